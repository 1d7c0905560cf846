/*
 * Stand-in for the draralio short-video SDK: the video feed screen, here a plain placeholder with
 * no video.
 */
package com.draralio.sdk.ui.little;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YLLittleVideoFragment extends Fragment {

    public static YLLittleVideoFragment newInstance() {
        return new YLLittleVideoFragment();
    }

    /**
     * There is nothing to load ahead of time.
     */
    public static void preloadVideo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("Video");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
