/*
 * Shows a static layout whose only behaviour is a back arrow that closes the screen.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;

public class ZqglActivity extends BaseDataActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    public int getContentViewId() {
        return R.layout.layout_zqgl;
    }

    @Override
    public void initView() {
        super.initView();
        this.init();
        setStatusBgColorWhite();
        // Only the field is bound here, so the back arrow's listener is set by hand.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
