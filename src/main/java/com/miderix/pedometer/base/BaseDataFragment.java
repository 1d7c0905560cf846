/*
 * Gives fragments shared helpers. It passes step events from the event bus on to a registered
 * callback, reads today's step count from the local database, and checks whether the step-counting
 * service is running. It keeps the logged-in user, chart caches and a daily sign-in mark as JSON
 * or plain strings in preferences. It also shows a custom toast, a short coin sound and a loading
 * dialog that Back can't close. initKnife() must run once the content view exists and before
 * showToast(), because it inflates the toast view.
 */
package com.miderix.pedometer.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.miderix.modle.base.BaseFragment;
import com.miderix.modle.been.ChartsBeen;
import com.miderix.modle.been.SignDayBeen;
import com.miderix.modle.been.TotalGetMoneyBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.dialog.NotifyDialog;
import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.LoginActivity;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.StepBeen;
import com.miderix.pedometer.dialog.GetCoinDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseDataFragment extends BaseFragment {

    /**
     * 步数传递
     */
    public interface StepCallBack {
        /**
         * Receives the step count carried by each StepBeen event, on the main thread, once a
         * callback has been set through setStepData().
         */
        public void getStep(long step);
    }


    /**
     * 计步服务
     */
    public static final String SERVICE_NAME = "com.miderix.pedometer.service.RunStepService";

    /**
     * @about
     * Toast
     */
    private Toast mToast = null;
    /**
     * Inflated once in initKnife() and reused as the view of every toast; txt_msg is its text
     * field.
     */
    private View toastView;
    private TextView txt_msg;

    /**
     * @about
     * 收集金币音效
     */
    private MediaPlayer mPlayer = null;
    /**
     * Opened in collectRadio() and read by startPlayer(); if it is still null there, the resulting
     * NullPointerException is caught and logged.
     */
    private AssetFileDescriptor fileDescriptor;
    private AssetManager assetManager;

    /**
     * @about
     * Knife
     */
    private Unbinder unbinder;

    /**
     * 步数回调
     */
    private StepCallBack stepCallBack;

    /**
     * 领取金币加载框
     */
    private GetCoinDialog getCoinDialog;


    /**
     * 初始化Knife,注意摆放位置
     */
    public void initKnife() {
        // Binds views found in mContentView, so this needs that view to exist already; the
        // unbinder is released in onDestroyView().
        unbinder = ButterKnife.bind(this, mContentView);


        // Inflated with no parent because the view is handed to Toast.setView rather than placed
        // in a layout.
        toastView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_toast,null);
        txt_msg = (TextView) toastView.findViewById(R.id.txt_msg);
    }


    /**
     * The handler already runs on the main thread, yet it posts again through sHandler, so the
     * callback fires on a later pass of the loop. removeCallbacks then clears only this runnable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStep(final StepBeen stepBeen) {

        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // When no callback is registered, the event is dropped.
                if (stepCallBack != null) {
                    log("stepBeen:" + stepBeen.getStep());
                    stepCallBack.getStep(stepBeen.getStep());
                }
                sHandler.removeCallbacks(this);
            }
        });
    }

    public MainActivity getParentActivity() {
        // The cast is unchecked, so this only works while the fragment is attached to a
        // MainActivity.
        return (MainActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder stays null if initKnife() was never called.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * @return
     * @about 获取当天步数
     */
    public long getRunNum() {

        // Queries by today's date from DataUtils.getSystemDay(). No rows means 0 steps; otherwise
        // the step count of the first row is used.
        List<StepBeen> stepBeenList = DBManager.getInstance(getActivity().getApplicationContext()).queryTodayStep(DataUtils.getSystemDay());
        if (stepBeenList.size() == 0) {
            return 0;
        } else {
            StepBeen been = stepBeenList.get(0);
            return been.getStep();
        }
    }

    public void setStepData(StepCallBack stepCallBack) {
        this.stepCallBack = stepCallBack;
    }

    /**
     * 判断Service是否开启
     *
     * @return
     */
    public boolean isRunServiceRunning() {
        if (TextUtils.isEmpty(SERVICE_NAME)) {
            return false;
        }
        // 通过activity获取activityManager的实例
        ActivityManager myManager = (ActivityManager) getActivity()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获取当前获得的running service
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        // Only the first 30 running services are scanned; the match is on the service's full class
        // name.
        for (int i = 0; i < runningService.size(); i++) {
            // 找到匹配的service
            if (runningService.get(i).service.getClassName().toString()
                    .equals(SERVICE_NAME)) {
                return true;
            }
        }
        return false;
    }


    /**
     * @return
     * @about 获取用户登录信息
     */
    public User getUser() {
        // A missing or malformed JSON string ends up as null: Gson gives null for empty input, and
        // parse errors are caught.
        String userJson = PreferenceUtil.getPrefrence("user", getActivity());
        Gson gson = new Gson();
        User user = null;
        try {
            user = gson.fromJson(userJson, User.class);
        } catch (Exception e) {
            return null;
        }
        if (user == null) {
            return null;
        }
        return user;
    }

    /**
     * @param user
     * @about 保存登录信息
     */
    public void saveUser(User user) {
        Gson gson = new Gson();
        String s = gson.toJson(user);
        // user.getResult() must not be null; the token is stored separately from the full user JSON.
        PreferenceUtil.setPrefrence("token", user.getResult().getToken(), getActivity());
        PreferenceUtil.setPrefrence("user", s, getActivity());
    }

    /**
     * @about 退出登录
     */
    public void exitLogin() {
        // Blank strings are written rather than removing the keys, so getUser() then parses an
        // empty string and returns null.
        PreferenceUtil.setPrefrence("user", "", getActivity());
        PreferenceUtil.setPrefrence("token", "", getActivity());
    }

    /**
     * 回收背景图，回收内存
     */
    private void unbindDrawables(View view) {
        // Clears each background's callback depth-first and then empties every ViewGroup.
        // AdapterView is skipped because it does not support removeAllViews().
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0;
                 i < ((ViewGroup) view).getChildCount();
                 i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * 自定义Toast
     * @param msg
     */
    public void showToast(String msg) {
        // A new Toast each call, but all share the one toastView, so the text is set on txt_msg
        // rather than through makeText. The context comes from toastView, which outlives a detach.
        mToast = Toast.makeText(toastView.getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(toastView);
        txt_msg.setText(msg);
        // The toast is built in every case but shown only while the fragment is attached.
        if (getActivity() != null) {
            mToast.show();
        }
    }

    /**
     * 是否登录
     * @return
     */
    public boolean isLogin() {
        // Logged in only when the stored JSON parses and carries a non-null result. For example,
        // after exitLogin() the value is empty, getUser() returns null and the answer is false.
        User user = getUser();
        if (user == null) {
            return false;
        } else if (user.getResult() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示登录对话框
     */
    public void showLoginDialog(){

        // The right-hand button clears the stored login, opens LoginActivity and finishes the host
        // activity; the left button does nothing here.
        new NotifyDialog(getActivity(), "用户未登录,是否登录", "取消", "登录", new NotifyDialog.SelectCallBack() {
            @Override
            public void where(boolean is_left, boolean is_right) {
                if (is_right){
                    exitLogin();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }
        }).show();
    }

    /**
     * @about 判断是广点通还是穿山甲
     * @return
     */
    public boolean isGdtOrCsjVideo(){

        // Flips the stored flag on each call and returns its old value. If true is stored, this
        // returns true and stores false, so the next call returns false.
        boolean isGdtVideo = PreferenceUtil.getPrefrenceBool("is_gdt_video",getActivity());
        if(isGdtVideo){
            PreferenceUtil.setPrefrenceBool("is_gdt_video",false,getActivity());
        }else{
            PreferenceUtil.setPrefrenceBool("is_gdt_video",true,getActivity());
        }
        return isGdtVideo;
    }

    /**
     * @about 是否显示广告
     * @return
     */
    public boolean isShowAd(){

        return PreferenceUtil.getPrefrenceBool("is_show_ad",getActivity());
    }

    /**
     * 显示加载中
     */
    public void showgetCoinLoading(){

        // Any dialog still open is cancelled first, so the field only ever refers to the newest
        // one.
        if (getCoinDialog != null) {
            getCoinDialog.cancel();
            getCoinDialog = null;
        }
        getCoinDialog = new GetCoinDialog(getActivity());
        getCoinDialog.show();

        // Consumes Back key presses so the user can't close the dialog; disgetCoinLoading() is
        // what closes it.
        getCoinDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * @about 结束loading
     */
    public void disgetCoinLoading(){

        if (getCoinDialog != null) {
            getCoinDialog.dismiss();
            getCoinDialog = null;
        }
    }

    /**
     * 资源播放
     */
    public void collectRadio() {
        // Each call makes a new player, after releasing any earlier one; playback is cut after
        // 2000 ms by stopPlayer().
        stopPlayer();
        mPlayer = new MediaPlayer();
        assetManager = getActivity().getAssets();
        try {
            mPlayer.reset();
            fileDescriptor = assetManager.openFd("music_coin.mp3");
            startPlayer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The delayed stop acts on whatever mPlayer holds when it fires, so if this method runs
        // again within 2000 ms, the earlier timer cuts the newer sound.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopPlayer();
                sHandler.removeCallbacks(this);
            }
        }, 2000);
    }

    /**
     * 开启
     */
    public void startPlayer() {
        try {
            // Plays only the range of the asset given by the descriptor's offset and length,
            // because an asset descriptor can point into a larger packaged file.
            mPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束
     */
    public void stopPlayer() {
        // Stop if still playing, reset, then release, also when the sound has already ended; a
        // released player cannot be reused, so the field is cleared.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 判断activity是否存活
     */
    public boolean isActivityLive() {
        // getActivity() must not be null here, so call this only while the fragment is attached.
        return !getActivity().isDestroyed();
    }

    /**
     * @about 缓存周日线数据
     * @param data
     */
    public void saveStepChart(ChartsBeen data){

        Gson gson = new Gson();
        String s = gson.toJson(data);
        PreferenceUtil.setPrefrence("step_list",s,getActivity());
    }

    /**
     * @about 获取步数缓存
     */
    public ChartsBeen getStepChartCache(){

        // An empty or unparsable cache gives null, so callers must handle a missing chart.
        String s = PreferenceUtil.getPrefrence("step_list",getActivity());
        if(TextUtils.isEmpty(s)){
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(s,ChartsBeen.class);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * @about 缓存金币图表数据
     * @param data
     */
    public void saveCoinChart(TotalGetMoneyBeen data){

        Gson gson = new Gson();
        String s = gson.toJson(data);
        PreferenceUtil.setPrefrence("coin_list",s,getActivity());
    }

    /**
     * @about 获取金币缓存
     */
    public TotalGetMoneyBeen getCoinChartCache(){

        // Same rule as the step chart cache: an empty or broken value gives null.
        String s = PreferenceUtil.getPrefrence("coin_list",getActivity());
        if(TextUtils.isEmpty(s)){
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(s,TotalGetMoneyBeen.class);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * @about 缓存签到数据
     * @param data
     */
    public void saveSignDayCache(SignDayBeen data){

        Gson gson = new Gson();
        String s = gson.toJson(data);
        PreferenceUtil.setPrefrence("signday",s,getActivity());
    }

    /**
     * @about 获取签到数据
     */
    public SignDayBeen getSignDayCache(){
        // There is no empty check here. Gson returns null for empty input anyway, and parse errors
        // also give null.
        String s = PreferenceUtil.getPrefrence("signday",getActivity());
        try {
            Gson gson = new Gson();
            return gson.fromJson(s,SignDayBeen.class);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * @about 记录今天已签到
     */
    public void signCache(){

        // Stores today's date string, which todayIsSign() compares against, so the mark lapses
        // once the date changes.
        PreferenceUtil.setPrefrence("makesign",DataUtils.getSystemDay(),getActivity());
    }

    /**
     * @about 今天是否签到
     * @return
     */
    public boolean todayIsSign(){

        String today = DataUtils.getSystemDay();
        String s = PreferenceUtil.getPrefrence("makesign",getActivity());
        // An exact string match is needed. Any other stored day, or a missing value, gives false.
        if(today.equals(s)){
            return true;
        }
        return false;
    }
}
