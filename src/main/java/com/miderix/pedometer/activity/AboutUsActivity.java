/*
 * Shows a static about screen. After the base setup, the back arrow closes it and the version text
 * is filled from the installed app's version name, for example "版本号 v1.2.0".
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.TextView;

import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.util.AppUtil;

/**
 * 关于我们：应用名和版本号
 */
public class AboutUsActivity extends BaseDataActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        // super.initView and init run before any view is touched, as in the other activities here.
        super.initView();
        init();
        setStatusBgColorWhite();
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.txt_version)).setText("版本号 v" + AppUtil.getAppVersionName(this));
    }
}
