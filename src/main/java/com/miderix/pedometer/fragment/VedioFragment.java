/*
 * Hosts a short-video fragment from a video SDK inside this page and passes lifecycle and
 * visibility changes on to it. The child is created and placed in the short_content container in
 * onActivityCreated. onHiddenChanged checks for a missing child, but onPause and onResume use it
 * without a check. onDestroy unregisters the SDK's player callback.
 */
package com.miderix.pedometer.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataFragment;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.little.YLLittleVideoFragment;

//精彩短视频
public class VedioFragment extends BaseDataFragment {

    YLLittleVideoFragment fragment;
    private FragmentManager manager;

    @Override
    public void initView() {
        super.initView();
        setHasOptionsMenu(true);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_vedio;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        manager = getChildFragmentManager();
        fragment = YLLittleVideoFragment.newInstance();
        // commitAllowingStateLoss lets the replace run even after state has been saved; the cost
        // is that the change may be lost on restore.
        manager.beginTransaction().replace(R.id.short_content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (fragment != null) {
            // Hide and show of this fragment are forwarded to the child by hand. Before
            // onActivityCreated there is no child, so nothing is sent.
            fragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fragment.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragment.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LittleVideoConfig.getInstance().unRegisterPlayerCallback();
    }
}
