/*
 * Lists phone brands, and tapping one opens CourseActivity to show that brand's setup guide. The
 * brand passed on is the tapped row's tag, sent as the "type" extra.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;
import android.view.View;

import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;

/**
 * 权限设置：按手机品牌打开 CourseActivity 的设置教程，品牌即各行的 tag(CourseActivity 的 "type")
 */
public class PermissionSetActivity extends BaseDataActivity {

    /**
     * Every id here must exist in the layout, or setOnClickListener in the loop fails on a null
     * view. Each row's tag is cast to String, so a row without a tag passes null.
     */
    private static final int[] BRAND_IDS = {R.id.txt_huawei, R.id.txt_xiaomi, R.id.txt_oppo,
            R.id.txt_vivo, R.id.txt_samsung, R.id.txt_meizu};

    @Override
    public int getContentViewId() {
        return R.layout.activity_permission_set;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One listener serves every brand row. It tells them apart only by the tag of the clicked
        // view.
        View.OnClickListener brandClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PermissionSetActivity.this, CourseActivity.class);
                intent.putExtra("type", (String) view.getTag());
                startActivity(intent);
            }
        };
        for (int id : BRAND_IDS) {
            findViewById(id).setOnClickListener(brandClick);
        }
    }
}
