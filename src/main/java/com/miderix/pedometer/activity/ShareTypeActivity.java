/*
 * A screen that uses the inherited layout id and, during view setup, runs init and sets a white
 * status bar.
 */
package com.miderix.pedometer.activity;

import com.miderix.pedometer.base.BaseDataActivity;

public class ShareTypeActivity extends BaseDataActivity {

    @Override
    public int getContentViewId() {
        return super.getContentViewId();
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
    }
}
