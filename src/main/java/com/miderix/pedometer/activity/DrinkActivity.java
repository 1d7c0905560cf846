/*
 * Drives a water-drinking check-in screen: it loads the day's cup list and the current cup's step
 * status from the server, then lets the user claim coins for a cup, sometimes after a rewarded
 * video. initData starts getCurrentStatus, which on every non-null response builds the horizontal
 * cup list and then chains to getStepStatus. getStepStatus either enables the check-in button or
 * starts a Counter countdown, and the countdown's end asks for the step status again. Claims go
 * through the signed drink request, which refreshes both statuses and shows a reward dialog; for
 * the current step that dialog offers a video-doubled claim through drinkDouble. The fields
 * result, steps, thisDrinkCoin and counter carry state between these asynchronous callbacks.
 */
package com.miderix.pedometer.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miderix.modle.been.DrinkCurrentStatusBeen;
import com.miderix.modle.been.DrinkGetMoneyBeen;
import com.miderix.modle.been.DrinkSignGetMoneyBeen;
import com.miderix.modle.been.DrinkStepStatusBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.adapter.DrinkAdapter;
import com.miderix.pedometer.adapter.DrinkRuleAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.dialog.GetMonneyDialog;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.dialog.HsgzDialog;
import com.miderix.pedometer.weight.MyPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MyPopupWindow.ViewClickListener so that the drinking-schedule popup built in
 * onViewClicked calls back getChildView to fill its content view.
 */
public class DrinkActivity extends BaseDataActivity implements MyPopupWindow.ViewClickListener {

    @BindView(R.id.img_load)
    ImageView imgLoad;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_hsdk)
    TextView txtHsdk;
    @BindView(R.id.txt_num_drink)
    TextView txtNumDrink;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.layout_hssj)
    LinearLayout layoutHssj;
    @BindView(R.id.txt_count_time)
    TextView txtCountTime;
    @BindView(R.id.layout_hdgz)
    LinearLayout layoutHdgz;
    @BindView(R.id.list_drinks)
    RecyclerView listDrinks;
    @BindView(R.id.txt_drink)
    TextView txtDrink;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.img_drink)
    ImageView imgDrink;

    private int height;//屏幕高度（包含状态栏高度）
    private int width;
    /**
     * Status bar height in pixels, read once in initView and used to push the back button and
     * title below the status bar.
     */
    private int statuHeight;

    DrinkAdapter drinkAdapter;

    /**
     * Step number of the cup that can currently be checked in, taken from getStepStatus; it is 1
     * until the first response arrives. The check-in button claims this step, and drink compares
     * against it to decide which reward dialog to show.
     */
    int steps = 1;
    /**
     * Coin amount from the last successful drink claim; drinkDouble shows it again in its dialog
     * because its own response is not read for an amount.
     */
    int thisDrinkCoin = 0;

    GetMonneyDialog getMonneyDialog;//菜币领取弹框
    GetMonneyNoDoubleDialog getMonneyNoDoubleDialog;//菜币领取弹框（无翻倍）

    /**
     * Cup list from the most recent getCurrentStatus response, assigned even when the server
     * returns null. The adapter callbacks and the schedule popup both read this field.
     */
    List<DrinkCurrentStatusBeen.Result> result;

    private User user;
    /**
     * Each is built once in initData with its own code id and reused for every video played on
     * this screen.
     */
    private VedioAd vedioAd1, vedioAd2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_drink;
    }

    @Override
    public void initView() {
        super.initView();

        init();

        setStatusBgColorWhite();

        // The loading animation stays visible until getStepStatus's onFinish hides it and reveals
        // layoutMain.
        Glide.with(context)
                .asGif()
                .load(R.drawable.loading)
                .into(imgLoad);

        user = getLoginUser();

        statuHeight = getStatusBarHeight(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 2340 px display and a 72 px status bar give height = 2412.
        height = dm.heightPixels + statuHeight;//整个屏幕的高度加上顶部工具栏高度
        width = dm.widthPixels;

        Glide.with(this)
                .asGif()
                .load(R.drawable.img_drink_gif)
                .into(imgDrink);

        // The back button is pinned top-left and offset by the status bar height plus 10 px, so a
        // 72 px status bar gives an 82 px top margin. The title below uses the same offset so the
        // two line up.
        RelativeLayout.LayoutParams paramsHsdk = (RelativeLayout.LayoutParams) imgBack.getLayoutParams();
        paramsHsdk.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsHsdk.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsHsdk.topMargin = statuHeight+10;
        imgBack.setLayoutParams(paramsHsdk);

        RelativeLayout.LayoutParams paramsHsdk2 = (RelativeLayout.LayoutParams) txtHsdk.getLayoutParams();
        paramsHsdk2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsHsdk2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsHsdk2.topMargin = statuHeight+10;
        txtHsdk.setLayoutParams(paramsHsdk2);

        // Cup number text is centred under the title with a fixed 20 px gap.
        RelativeLayout.LayoutParams paramsHsdk3 = (RelativeLayout.LayoutParams) txtNumDrink.getLayoutParams();
        paramsHsdk3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsHsdk3.addRule(RelativeLayout.BELOW, txtHsdk.getId());
        paramsHsdk3.topMargin = 20;
        txtNumDrink.setLayoutParams(paramsHsdk3);

        // Cups are laid out in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listDrinks.setLayoutManager(layoutManager);

    }

    @Override
    public void initData() {
        super.initData();

        vedioAd1 = VedioAd.getInstance(this, "YOUR_CSJ_CODE_ID_1");//喝水列表补领时的视频
        vedioAd2 = VedioAd.getInstance(this, "YOUR_CSJ_CODE_ID_2");//领取后翻倍的广告位

        // getCurrentStatus chains to getStepStatus, so the loading image is only hidden after both
        // requests have been made.
        getCurrentStatus();

    }

    /**
     * Fetches the cup list and rebuilds the list adapter. It runs at start-up and again after
     * every successful claim or doubled claim, so the list and button reflect the new state.
     */
    private void getCurrentStatus() {
        BaseController.sendRequest(
                DrinkActivity.this,
                new NetRequestSubscriber<>(new NetRequestCallback<DrinkCurrentStatusBeen>() {
                    @Override
                    public void onSuccess(DrinkCurrentStatusBeen drinkCurrentStatusBeen) {
                        super.onSuccess(drinkCurrentStatusBeen);
                        if (drinkCurrentStatusBeen == null) {//若获取数据失败，则直接退出
                            showToast("数据获取失败");
                            finish();
                        } else {
                            result = drinkCurrentStatusBeen.getResult();

                            // A null result returns without an adapter, but still requests the
                            // step status, whose onFinish hides the loading image and shows
                            // layoutMain. The message is toasted unless it is the "today's task is
                            // done" text.
                            if (result == null) {
                                if (!drinkCurrentStatusBeen.getMessage().equals("今日任务已完成"))
                                    showToast(drinkCurrentStatusBeen.getMessage());
                                getStepStatus();
                                return;
                            } else {
                                // An empty list likewise returns here without an adapter, after
                                // the step status request.
                                if (result.size() == 0) {
                                    getStepStatus();
                                    return;
                                }
                            }

                            int makeUpPosition = -1;

                            // No break, so makeUpPosition ends as the last index whose status is
                            // "补领", or -1 if none has it.
                            for (int i=0;i<result.size();i++){
                                if (result.get(i).getStatus().equals("补领"))
                                    makeUpPosition = i;
                            }

                            // The adapter is given the last make-up index and a callback whose
                            // position is used to look up the tapped cup's step and money in
                            // result.
                            drinkAdapter = new DrinkAdapter(DrinkActivity.this, result, makeUpPosition, new DrinkAdapter.DrinkCallBack() {
                                @Override
                                public void drinkState(int position) {
                                    // When isShowAd() is true, the claim is made only after the
                                    // video reports playback through playState. A playback error
                                    // just hides the loading indicator and toasts, so no claim is
                                    // sent.
                                    if (isShowAd()) {//需要显示广告
                                        showgetCoinLoading();
                                        // The cup's money and the logged-in user's id are passed
                                        // to the ad. The isClick and coinNum values that come back
                                        // are ignored.
                                        vedioAd1.playAd(result.get(position).getMoney(), user.getResult().getId(), "YOUR_AD_SLOT_ID_1", DrinkActivity.this, new VedioAd.PlayCallBack() {
                                            @Override
                                            public void playState(boolean isClick, int coinNum) {
                                                disgetCoinLoading();
                                                drink(result.get(position).getStep());
                                            }

                                            @Override
                                            public void clickVedio() {

                                            }

                                            @Override
                                            public void showState(boolean isShow) {

                                            }

                                            @Override
                                            public void erro(String s) {
                                                disgetCoinLoading();
                                                showToast("视频播放失败,请稍后再试");
                                            }
                                        }, false);
                                    } else {
                                        // No video is required, so the tapped cup's step is
                                        // claimed at once.
                                        drink(result.get(position).getStep());
                                    }
                                }
                            });

                            // A new adapter replaces the old one on every refresh instead of
                            // updating it in place.
                            listDrinks.setAdapter(drinkAdapter);

                            getStepStatus();

                        }

                    }
                }, DrinkActivity.this),
                BaseServiceUtil.createService(
                        ApiService.class,
                        "https://api.app.example/api/",
                        null,
                        getApplicationContext())
                        .getDrinkCurrentStatus());
    }

    /**
     * Fetches the current cup's step and time window, then sets the check-in button. With a null
     * result it disables the button and shows the server message. With a non-zero wait it disables
     * the button and counts down; with zero wait it enables the button.
     */
    private void getStepStatus() {
        BaseController.sendRequest(
                DrinkActivity.this,
                new NetRequestSubscriber<>(new NetRequestCallback<DrinkStepStatusBeen>() {
                    @Override
                    public void onSuccess(DrinkStepStatusBeen drinkStepStatusBeen) {
                        super.onSuccess(drinkStepStatusBeen);
                        if (drinkStepStatusBeen == null) {//若获取数据失败，则直接退出
                            showToast("数据获取失败");
                            finish();
                        } else {
                            // With no step data, the button is disabled and shows the server
                            // message. Only the "today's task is done" message also hides the time
                            // range and cup number lines; any other message is toasted as well.
                            if (drinkStepStatusBeen.getResult() == null) {
                                if (!drinkStepStatusBeen.getMessage().equals("今日任务已完成"))
                                    showToast(drinkStepStatusBeen.getMessage());
                                else {
                                    txtTime.setVisibility(View.GONE);
                                    txtNumDrink.setVisibility(View.GONE);
                                }
                                txtDrink.setEnabled(false);
                                txtDrink.setClickable(false);
                                txtDrink.setText(drinkStepStatusBeen.getMessage());
                                return;
                            } else {
                                // This updates the step that the check-in button claims.
                                steps = drinkStepStatusBeen.getResult().getStep();

                                txtNumDrink.setText(drinkStepStatusBeen.getResult().getName());//获取第几杯
                                txtTime.setText(drinkStepStatusBeen.getResult().getStart_time() + "-" + drinkStepStatusBeen.getResult().getEnd_time());

                                // The value goes straight to CountDownTimer as millisInFuture, so
                                // it is in milliseconds; 0 means the cup can be claimed now.
                                long distance_time = drinkStepStatusBeen.getResult().getDistance_time();

                                if (distance_time == 0) {
                                    //可领取
                                    txtDrink.setEnabled(true);
                                    txtDrink.setClickable(true);
                                    txtDrink.setText("喝水打卡");
                                    txtCountTime.setVisibility(View.GONE);
                                } else {
                                    //不可领取，开始倒计时
                                    txtDrink.setEnabled(false);
                                    txtDrink.setClickable(false);
                                    txtCountTime.setVisibility(View.VISIBLE);

                                    txtDrink.setText("喝水时间未到");

                                    // getStepStatus runs many times (after claims and when a
                                    // countdown ends), so any running countdown is cancelled
                                    // first. This keeps a single timer writing to txtCountTime.
                                    if (counter != null) {
                                        counter.cancel();
                                        counter = null;
                                    }

                                    // Ticks once per second; the label "喝水" is inserted into the
                                    // countdown text.
                                    counter = new Counter(distance_time, 1000, "喝水");
                                    counter.start();

                                }
                            }
                        }
                    }

                    // This is where the initial loading state ends: the loading image is hidden
                    // and the main layout is revealed.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        imgLoad.setVisibility(View.GONE);
                        layoutMain.setVisibility(View.VISIBLE);
                    }
                }, DrinkActivity.this),
                BaseServiceUtil.createService(
                        ApiService.class,
                        "https://api.app.example/api/",
                        null,
                        getApplicationContext())
                        .getDrinkStepStatus());
    }

    /**
     * One ButterKnife handler serves all four clickable views, switching on the view id.
     */
    @OnClick({R.id.img_back, R.id.layout_hdgz, R.id.txt_drink, R.id.layout_hssj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_hssj:
                // The schedule needs the cup list; with none (e.g. all cups done) it does nothing.
                if (result == null) {
                    return;
                }
                MyPopupWindow.newBuilder()
                        .setView(R.layout.popup_hssj)
                        .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popwin_anim_style)
                        .setViewOnClickListener(this)
                        .setBackgroundAlpha(0.5f)
                        .setBackgroundDarkEnable(true)
                        .build(this)
                        .showAsBottom(view);
                break;
            // Opens the rules dialog. It needs no server data.
            case R.id.layout_hdgz:
                HsgzDialog hsgzDialog = new HsgzDialog(this);
                hsgzDialog.show();
                break;
            // Claims the step from the last step status. The button is only clickable when that
            // status reported no remaining wait.
            case R.id.txt_drink:
                drink(steps);
                break;
        }
    }

    /**
     * Sends the signed claim for one step, then refreshes the screen and shows a reward dialog.
     * Each call builds a fresh 36-character nonce and timestamp. These, together with the step, go
     * into the map that PsdUtil turns into the request headers; the step is also sent as the
     * call's argument.
     */
    private void drink(int step) {
        showgetCoinLoading();

        final String nonceStr = PsdUtil.getRandomTxt(36);
        final String timeStamp = PsdUtil.getTimeStamp();

        Map<String, String> map = new HashMap<>();

        map.put("timestamp", timeStamp);
        map.put("nonce", nonceStr);
        map.put("step", step + "");

        Map<String, String> header = PsdUtil.getHeaderMap(timeStamp, nonceStr, PsdUtil.getRequestParm(map));

        BaseController.sendRequest(
                DrinkActivity.this,
                new NetRequestSubscriber<>(new NetRequestCallback<DrinkSignGetMoneyBeen>() {
                    @Override
                    public void onSuccess(DrinkSignGetMoneyBeen drinkSignGetMoneyBeen) {
                        super.onSuccess(drinkSignGetMoneyBeen);
                        disgetCoinLoading();
                        // Unlike the status requests, a null response here closes the screen
                        // without a toast.
                        if (drinkSignGetMoneyBeen == null) {//若获取数据失败，则直接退出
                            finish();
                        } else {
                            // Any code other than 200 toasts the server message and stops. The
                            // loading indicator was already hidden above, and no refresh happens.
                            if (drinkSignGetMoneyBeen.getCode() != 200) {
                                showToast(drinkSignGetMoneyBeen.getMessage());
                                return;
                            }

                            DrinkSignGetMoneyBeen.Result result = drinkSignGetMoneyBeen.getResult();

                            // A missing result ends here: there is no refresh, no dialog, and
                            // thisDrinkCoin keeps its previous value.
                            if (result==null)
                                return;
                            else
                                thisDrinkCoin = result.getTu_money();//获取当杯喝水菜币
                            // Refreshes the cup list and step status while the dialog is shown, so
                            // the button and list reflect the claim.
                            getCurrentStatus();
                            // Only a claim for the current step gets the dialog with a doubling
                            // option. A make-up claim from the list gets the plain dialog.
                            // Example: with steps = 3, claiming step 1 from the list shows "喝第1杯水
                            // 获得" and the coin amount.
                            if (step==steps) {
                                getMonneyDialog = new GetMonneyDialog(DrinkActivity.this, DrinkActivity.this, "喝水奖励", drinkSignGetMoneyBeen.getResult().getTu_money() + "", new GetMonneyDialog.DoubleCallBack() {
                                    @Override
                                    public void clickListener() {//翻倍领取
                                        showgetCoinLoading();
                                        // Doubling plays the second video. When playback reports
                                        // back, the first dialog is dismissed and drinkDouble is
                                        // sent for the same step.
                                        vedioAd2.playAd(drinkSignGetMoneyBeen.getResult().getTu_money(), user.getResult().getId(), "YOUR_AD_SLOT_ID_2", DrinkActivity.this, new VedioAd.PlayCallBack() {
                                            @Override
                                            public void playState(boolean isClick, int coinNum) {
                                                if (getMonneyDialog != null) {
                                                    getMonneyDialog.dismiss();
                                                }
                                                showgetCoinLoading();
                                                drinkDouble(step);
                                            }

                                            @Override
                                            public void clickVedio() {

                                            }

                                            @Override
                                            public void showState(boolean isShow) {

                                            }

                                            @Override
                                            public void erro(String s) {
                                                // On a playback error the reward dialog is left
                                                // open, and nothing is claimed.
                                                disgetCoinLoading();
                                                showToast("视频播放失败,请稍后再试");
                                            }
                                        }, false);
                                    }
                                });
                                getMonneyDialog.show();
                            } else {
                                getMonneyNoDoubleDialog = new GetMonneyNoDoubleDialog(DrinkActivity.this, DrinkActivity.this, "喝第" + step + "杯水 获得", drinkSignGetMoneyBeen.getResult().getTu_money() + "");
                                getMonneyNoDoubleDialog.show();
                            }
                        }
                    }
                }, DrinkActivity.this),
                BaseServiceUtil.createService(
                        ApiService.class,
                        "https://api.app.example/api/",
                        header,
                        getApplicationContext())
                        .getDrinkSignGetMoney(step + ""));
    }

    /**
     * Sends the signed doubling request for a step, using the same nonce, timestamp and header
     * scheme as drink but a different endpoint. On success it refreshes the screen and shows the
     * plain dialog.
     */
    private void drinkDouble(int step) {
        showgetCoinLoading();

        final String nonceStr = PsdUtil.getRandomTxt(36);
        final String timeStamp = PsdUtil.getTimeStamp();

        Map<String, String> map = new HashMap<>();

        map.put("timestamp", timeStamp);
        map.put("nonce", nonceStr);
        map.put("step", step + "");

        Map<String, String> header = PsdUtil.getHeaderMap(timeStamp, nonceStr, PsdUtil.getRequestParm(map));

        BaseController.sendRequest(
                DrinkActivity.this,
                new NetRequestSubscriber<>(new NetRequestCallback<DrinkGetMoneyBeen>() {
                    @Override
                    public void onSuccess(DrinkGetMoneyBeen drinkSignGetMoneyBeen) {
                        super.onSuccess(drinkSignGetMoneyBeen);
                        disgetCoinLoading();
                        // A null response closes the screen without a toast, as in drink.
                        if (drinkSignGetMoneyBeen == null) {//若获取数据失败，则直接退出
                            finish();
                        } else {
                            if (drinkSignGetMoneyBeen.getCode() != 200) {
                                showToast(drinkSignGetMoneyBeen.getMessage());
                                return;
                            }
                            getCurrentStatus();
                            // The amount shown is thisDrinkCoin, stored by the preceding drink
                            // call, not a value read from this response.
                            getMonneyNoDoubleDialog = new GetMonneyNoDoubleDialog(DrinkActivity.this, DrinkActivity.this, thisDrinkCoin+"");
                            getMonneyNoDoubleDialog.show();
                        }
                    }
                }, DrinkActivity.this),
                BaseServiceUtil.createService(
                        ApiService.class,
                        "https://api.app.example/api/",
                        header,
                        getApplicationContext())
                        .getDrinkVedioDouble(step + ""));
    }

    /**
     * Called by MyPopupWindow when the schedule popup's view is built. It fills the list and wires
     * the close button to dismiss the popup.
     */
    @Override
    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        showPopUp(view, popupWindow);//显示喝水时段
        final ImageView img_close = (ImageView) view.findViewById(R.id.img_close);//弹窗内的关闭按钮
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//关闭弹窗
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds a new DrinkRuleAdapter over result each time the popup opens. The adapter's getCoin
     * callback only dismisses the popup.
     */
    private void showPopUp(View view, PopupWindow popupWindow) {
        //列表
        ListView listView = (ListView) view.findViewById(R.id.list_hssj);

        // result is whatever the last getCurrentStatus stored. The click only opens this popup
        // when it is not null.
        drinkRuleAdapter = new DrinkRuleAdapter(result, context, new DrinkRuleAdapter.GetCoinCallBack() {
            @Override
            public void getCoin() {
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(drinkRuleAdapter);
    }

    DrinkRuleAdapter drinkRuleAdapter;

    /**
     * The single running countdown. It is set to null when it finishes, before a replacement is
     * created, and in onDestroy.
     */
    Counter counter;
    /**
     * Number of seconds in a minute, used by Counter to split the remaining time.
     */
    private static final int SECONDS = 60;
    /**
     * Number of seconds in an hour, despite the name.
     */
    private static final int MINUTES = 60 * 60;
    /**
     * Scratch values for Counter.onTick, overwritten on every tick. They are kept as activity
     * fields rather than locals.
     */
    private long remainingSeconds = 0;
    private long remainder = 0;
    private long wholeUnits = 0;
    private long remainder2 = 0;
    private long wholeUnits2 = 0;

    /**
     * A countdown that writes the remaining time to txtCountTime as HH:MM:SS inside a message that
     * includes name. When it ends, it asks for the step status again.
     */
    class Counter extends CountDownTimer {

        String name;

        public Counter(long millisInFuture, long countDownInterval, String name) {
            super(millisInFuture, countDownInterval);
            this.name = name;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the milliseconds, so 59,999 ms shows as 59 s.
            remainingSeconds = millisUntilFinished / 1000;

            // Under a minute, only the seconds field is non-zero, for example 7 s becomes
            // "00:00:07".
            if (remainingSeconds < SECONDS) {
                txtCountTime.setText("再过00:00:" + (remainingSeconds < 10 ? "0" + remainingSeconds : remainingSeconds) + "领取" + name + "补贴");
            } else if (remainingSeconds < MINUTES) {
                remainder = (remainingSeconds % SECONDS);
                wholeUnits = (remainingSeconds / SECONDS);
                if (remainder == 0) {
                    txtCountTime.setText("再过00:" + (wholeUnits < 10 ? "0" + wholeUnits : wholeUnits) + ":00领取" + name + "补贴");
                } else {
                    txtCountTime.setText("再过00:" + (wholeUnits < 10 ? "0" + wholeUnits : wholeUnits) + ":" + (remainder < 10 ? "0" + remainder : remainder) + "领取" + name + "补贴");
                }
            } else {
                // An hour or more: wholeUnits is the hours and remainder is the seconds left
                // within the hour. Example: 3725 s gives 1 h with 125 s left; remainder2 is 5 and
                // wholeUnits2 is 2, so the text is "01:02:05". 3605 s takes the remainder <
                // SECONDS branch and gives "01:00:05".
                remainder = (remainingSeconds % MINUTES);
                wholeUnits = (remainingSeconds / MINUTES);
                if (remainder == 0) {
                    txtCountTime.setText("再过" + (wholeUnits < 10 ? "0" + wholeUnits : wholeUnits) + ":00:00领取" + name + "补贴");
                } else {
                    if (remainder < SECONDS) {
                        txtCountTime.setText("再过" + (wholeUnits < 10 ? "0" + wholeUnits : wholeUnits) + ":00:" + (remainder < 10 ? "0" + remainder : remainder) + "领取" + name + "补贴");
                    } else {
                        remainder2 = remainder % SECONDS;
                        wholeUnits2 = (remainder / SECONDS);
                        if (remainder2 == 0) {
                            txtCountTime.setText("再过" + (wholeUnits < 10 ? "0" + wholeUnits : wholeUnits)
                                    + ":" + (wholeUnits2 < 10 ? "0" + wholeUnits2 : wholeUnits2) + ":00领取" + name + "补贴");
                        } else {
                            txtCountTime.setText("再过" + (wholeUnits < 10 ? "0" + wholeUnits : wholeUnits)
                                    + ":" + (wholeUnits2 < 10 ? "0" + wholeUnits2 : wholeUnits2) + ":" + (remainder2 < 10 ? "0" + remainder2 : remainder2) + "领取" + name + "补贴");
                        }
                    }
                }
            }


        }

        @Override
        public void onFinish() {
            // When the wait is over, the step status is requested again so the button can become
            // claimable. The finished timer is then released.
            getStepStatus();
            if (counter != null) {
                counter.cancel();
                counter = null;
            }
        }
    }

    /**
     * Cancelling stops further ticks from writing to txtCountTime after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (counter != null) {
            counter.cancel();
            counter = null;
        }
    }

}
