package com.miderix.modle.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miderix.modle.util.MyHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every fragment: inflates setLayoutResourceID() into mContentView, then runs initView,
 * initData and initListener. The fragment is registered with EventBus from onCreate to onDestroy,
 * so subclasses must hold at least one @Subscribe method.
 */
public class BaseFragment extends Fragment {

    public View mContentView;
    public MyHandler sHandler = new MyHandler(null, null);

    private static long lastClickTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        initView();
        initData();
        initListener();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        sHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public int setLayoutResourceID() {
        return 0;
    }

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    /**
     * True when at least interval ms passed since the previous call, that is when the action may
     * proceed. Every call, allowed or not, restarts the interval.
     */
    public static boolean isFastClick(int interval) {
        boolean allowed = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= interval) {
            allowed = true;
        } else {
            allowed = false;
        }
        lastClickTime = currentClickTime;
        return allowed;
    }

    public void log(String value) {
    }
}
