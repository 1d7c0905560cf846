/*
 * Drives a meal-time reward screen. initData fetches the day's meal list into result and then the
 * current meal's state; that state either enables the claim button or starts a Counter that shows
 * the time left on the button and refreshes the state when it ends. Tapping the button sends a
 * claim with timestamp and nonce headers, shows a reward dialog whose video-ad option requests a
 * doubled reward for the same step, and refreshes the state again. The fields step, coin, result
 * and counter carry data between these callbacks, and each refresh overwrites them.
 */
package com.miderix.pedometer.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miderix.modle.been.EatCurrentStatusBeen;
import com.miderix.modle.been.EatSignGetMoneyBeen;
import com.miderix.modle.been.EatStepStatusBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.dialog.GetMonneyDialog;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.dialog.HdgzDialog;
import com.miderix.pedometer.weight.MyPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EatActivity extends BaseDataActivity implements MyPopupWindow.ViewClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_hdgz)
    ImageView imgHdgz;
    @BindView(R.id.img_kfsj)
    ImageView imgKfsj;
    @BindView(R.id.txt_jykfl)
    TextView txtJykfl;
    @BindView(R.id.txt_eat_msg)
    TextView txtEatMsg;
    @BindView(R.id.img_eat_top)
    ImageView imgEatTop;
    @BindView(R.id.img_eat_bottom)
    ImageView imgEatBottom;
    @BindView(R.id.img_eat_state)
    ImageView imgEatState;
    @BindView(R.id.txt_get_coin)
    TextView txtGetCoin;
    @BindView(R.id.img_load)
    ImageView imgLoad;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.layout_parent)
    RelativeLayout layoutParent;
    /**
     * Screen measurements, recomputed by every setViewUI call and used only to size and place the
     * views there.
     */
    private int statuHeight;
    private int height;
    private int width;
    /**
     * Holds at most one running countdown; isCanEat, onFinish and onDestroy cancel it and set it
     * to null before it is replaced or dropped.
     */
    Counter counter;
    /**
     * Meal step from the latest step-status response (1 to 4 map to the four meal names); the
     * claim button sends it, and each refresh overwrites it.
     */
    int step;
    /**
     * Meal list from getCurrentStatus; the rule dialog and the schedule popup read it and stay
     * closed while it is null.
     */
    List<EatCurrentStatusBeen.Result> result;
    /**
     * Reward of the current step, shown in the claim dialog; getStepStatus overwrites it after
     * every claim.
     */
    int coin = 0;
    private User user;
    private VedioAd vedioAd;

    /**
     * The loading gif in imgLoad stays on screen until getStepStatus gets a response and swaps it
     * for layoutMain.
     */
    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        /**
         * 加载gif图片的方式
         */
        Glide.with(this).asGif().load(R.drawable.loading)
                .into(imgLoad);
        user = getLoginUser();
        vedioAd = VedioAd.getInstance(this, "YOUR_CSJ_CODE_ID");
    }

    /**
     * Sizes the views from the screen height plus the status bar height. Example: heightPixels
     * 1860 and status bar 60 give height 1920, so each background image is 1920*4/7 = 1097 px and
     * the two overlap by 274 px; the title sits 60 + 192 = 252 px from the top and the claim
     * button 160 px from the bottom.
     */
    private void setViewUI() {
        statuHeight = getStatusBarHeight(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels + statuHeight;
        width = dm.widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgEatTop.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The top and bottom images are both 4/7 of the height, so together they cover more than
        // the screen and overlap in the middle.
        params.height = height * 4 / 7;
        imgEatTop.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) imgEatBottom.getLayoutParams();
        params2.height = height * 4 / 7;
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgEatBottom.setLayoutParams(params2);
        //距离顶部的概念
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) txtJykfl.getLayoutParams();
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The title is pushed below the status bar first, then down a tenth of the height.
        params1.topMargin = statuHeight + height / 10;
        txtJykfl.setLayoutParams(params1);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) txtEatMsg.getLayoutParams();
        params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params5.addRule(RelativeLayout.BELOW,txtJykfl.getId());
        params5.topMargin=20;
        txtEatMsg.setLayoutParams(params5);

        RelativeLayout.LayoutParams params2_state = (RelativeLayout.LayoutParams) imgEatState.getLayoutParams();
        params2_state.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2_state.addRule(RelativeLayout.BELOW, txtJykfl.getId());
        // Example: height 1920 and width 1080 give a 147 px top margin and 108 px side margins for
        // the state image.
        params2_state.topMargin = height / 13;
        params2_state.leftMargin = width / 10;
        params2_state.rightMargin = width / 10;
        imgEatState.setLayoutParams(params2_state);

        //距离底部的概念
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) txtGetCoin.getLayoutParams();
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params3.bottomMargin = height / 12;
        txtGetCoin.setLayoutParams(params3);

        //返回图片,距离顶部状态栏高度
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) imgBack.getLayoutParams();
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The back image is placed just below the status bar so the bar does not cover it.
        params4.topMargin = statuHeight;
        imgBack.setLayoutParams(params4);


        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) imgHdgz.getLayoutParams();
        params6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params6.addRule(RelativeLayout.BELOW,txtEatMsg.getId());
        params6.topMargin = 20;
        params6.rightMargin = 20;
        imgHdgz.setLayoutParams(params6);

        RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) imgKfsj.getLayoutParams();
        params7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params7.addRule(RelativeLayout.BELOW,imgHdgz.getId());
        params7.topMargin = 30;
        params7.rightMargin = 20;
        imgKfsj.setLayoutParams(params7);

    }

    /**
     * Starts the request chain: getCurrentStatus runs first and always calls getStepStatus once it
     * has a non-null response.
     */
    @Override
    public void initData() {
        super.initData();
        getCurrentStatus();
    }

    /**
     * Loads the state of the current meal and redraws the page from it. It is called after the
     * meal list loads, after each successful claim and when a countdown ends.
     */
    private void getStepStatus() {
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<EatStepStatusBeen>() {
            @Override
            public void onSuccess(EatStepStatusBeen eatStepStatusBeen) {
                super.onSuccess(eatStepStatusBeen);
                // A null response leaves the page with nothing to show, so the activity closes.
                if (eatStepStatusBeen == null) {
                    showToast("数据获取失败");
                    finish();
                } else {
                    // The loading image is hidden and the content shown before the result check,
                    // so the page also appears when the day has no meal left.
                    imgLoad.setVisibility(View.GONE);
                    layoutMain.setVisibility(View.VISIBLE);
                    EatStepStatusBeen.Result result = eatStepStatusBeen.getResult();
                    if (result == null) {
                        // Every message except that one fixed text is also shown as a toast; the
                        // message always goes onto the disabled button.
                        if (!eatStepStatusBeen.getMessage().equals("今日任务已全部完成")) {
                            showToast(eatStepStatusBeen.getMessage());
                        }
                        txtGetCoin.setEnabled(false);
                        txtGetCoin.setClickable(false);
                        txtGetCoin.setBackgroundResource(R.drawable.bg_get_eat_coin);
                        txtGetCoin.setText(eatStepStatusBeen.getMessage());
                        setViewUI();
                        imgEatState.setImageResource(R.drawable.img_no_eat);
                        return;
                    }
                    txtGetCoin.setEnabled(true);
                    txtGetCoin.setClickable(true);
                    int distance_time = result.getDistance_time();

                    // Stored in fields because the claim button and the reward dialog read them
                    // later, after this callback has returned.
                    step = result.getStep();
                    coin = result.getMoney();
                    String name = "早餐";
                    if (step == 1) {
                        name = "早餐";
                    } else if (step == 2) {
                        name = "午餐";
                    } else if (step == 3) {
                        name = "晚餐";
                    } else if (step == 4) {
                        name = "夜宵";
                    }
                    // A positive distance_time means the meal window has not opened yet, so a
                    // countdown runs. Zero or less makes the button claimable. Example: 90000
                    // gives a 90 s countdown shown as 00:01:30.
                    if (distance_time > 0) {
                        isCanEat(false, name, "" + result.getMoney(), result.getStart_time() + "-" + result.getEnd_time(), distance_time);
                    } else {
                        isCanEat(true, name, "" + result.getMoney(), result.getStart_time() + "-" + result.getEnd_time(), distance_time);
                    }

                }

            }

        }, EatActivity.this), BaseServiceUtil.createService(ApiService.class, "https://api.stepapp.example/api/", null, getApplicationContext()).getStepStatus());
    }

    /**
     * First request. The meal list is stored in result before getStepStatus runs, so the rule
     * dialog and the popup have data once the page is shown. When result is null, getStepStatus
     * still runs, so the loading image is hidden and the button shows its message.
     */
    private void getCurrentStatus() {
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<EatCurrentStatusBeen>() {
            @Override
            public void onSuccess(EatCurrentStatusBeen eatCurrentStatusBeen) {
                super.onSuccess(eatCurrentStatusBeen);
                if (eatCurrentStatusBeen == null) {
                    showToast("数据获取失败");
                    finish();
                } else {
                    // Kept even when null, so the two click handlers can tell that no list has
                    // loaded yet.
                    result = eatCurrentStatusBeen.getResult();
                    if (result == null) {
                        if (!eatCurrentStatusBeen.getMessage().equals("今日任务已全部完成")) {
                            showToast(eatCurrentStatusBeen.getMessage());
                        }
                        getStepStatus();
                        return;
                    }
                    getStepStatus();
                }

            }

        }, EatActivity.this), BaseServiceUtil.createService(ApiService.class, "https://api.stepapp.example/api/", null, getApplicationContext()).getCurrentStatus());
    }

    /**
     * Binds the four clickable views; the claim button sends the step field as it stands at the
     * moment of the tap.
     */
    @OnClick({R.id.img_back, R.id.img_hdgz, R.id.img_kfsj,R.id.txt_get_coin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_hdgz:
                // The rule dialog is built from the meal list, so taps before the list has loaded
                // are ignored.
                if(result==null){
                    return;
                }
                HdgzDialog hdgzDialog = new HdgzDialog(EatActivity.this,result);
                hdgzDialog.show();
                break;
            case R.id.img_kfsj:
                // The schedule popup fills its rows from result, so it waits for it too.
                if(result==null){
                    return;
                }
                // The popup hands its inflated view back through getChildView, where showPopUp
                // fills it.
                MyPopupWindow myPopupWindow1 = MyPopupWindow.newBuilder()
                        .setView(R.layout.popup_kfsj)//设置弹出窗口的布局
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置弹出窗口的大小
                        .setAnimationStyle(R.style.popwin_anim_style)//设置动画
                        .setViewOnClickListener(EatActivity.this)//设置窗口内部控件点击事件
                        .build(this);//构建一个popupWindow
                myPopupWindow1.showAsBottom(view);
                break;
            case R.id.txt_get_coin:
                getMoney(step);
                break;
        }
    }

    GetMonneyDialog getMonneyDialog;

    /**
     * Claims the reward for one step. A fresh random text and timestamp go into the request
     * parameter string, and PsdUtil turns these three values into the headers sent with the
     * request.
     */
    private void getMoney(int step) {
        String randomTxt = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();

        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("step", step + "");
        stringStringMap.put("timestamp", timeStamp);
        stringStringMap.put("nonce", randomTxt);
        String requestParm = PsdUtil.getRequestParm(stringStringMap);
        Map headerMap = PsdUtil.getHeaderMap(timeStamp, randomTxt, requestParm);

        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<EatSignGetMoneyBeen>() {
            @Override
            public void onSuccess(EatSignGetMoneyBeen eatSignGetMoneyBeen) {
                super.onSuccess(eatSignGetMoneyBeen);
                if (eatSignGetMoneyBeen == null) {
                    showToast("领取失败");
                } else {
                    // Only code 200 counts as a claim; any other code shows the server message and
                    // leaves the page as it is.
                    if (eatSignGetMoneyBeen.getCode() == 200) {
                        String name = "早餐";
                        if (step == 1) {
                            name = "早餐";
                        } else if (EatActivity.this.step == 2) {
                            name = "午餐";
                        } else if (EatActivity.this.step == 3) {
                            name = "晚餐";
                        } else if (EatActivity.this.step == 4) {
                            name = "夜宵";
                        }
                        // The dialog offers a doubled reward through a video ad, and the ad
                        // callback then requests the double for the same step. The claimed amount
                        // is kept, because the getStepStatus below moves coin to the next meal.
                        final int claimedCoin = coin;
                        // The coin field still holds the claimed amount here, because the refresh
                        // at the end of this branch has not run yet.
                        getMonneyDialog = new GetMonneyDialog(EatActivity.this, EatActivity.this, "已领取" + name + "补贴", "" + coin, new GetMonneyDialog.DoubleCallBack() {
                            @Override
                            public void clickListener() {
                                showgetCoinLoading();
                                // Playing the ad shows a loading state first, and both playState
                                // and erro clear it.
                                vedioAd.playAd(claimedCoin, user.getResult().getId(), "YOUR_AD_ID", EatActivity.this, new VedioAd.PlayCallBack() {
                                    @Override
                                    public void playState(boolean isClick, int coinNum) {
                                        // The doubled reward is requested whatever isClick holds,
                                        // and it uses the step parameter of getMoney, so it
                                        // targets the claimed step even if the refresh has already
                                        // moved the step field on.
                                        disgetCoinLoading();
                                        if (getMonneyDialog != null) {
                                            getMonneyDialog.dismiss();
                                        }
                                        getMoneyDouble(step, claimedCoin);
                                    }

                                    @Override
                                    public void clickVedio() {

                                    }

                                    @Override
                                    public void erro(String erroMsg) {
                                        disgetCoinLoading();
                                        // A failed video leaves the reward dialog open, so the
                                        // user can try again.
                                        showToast("视频播放失败,请稍后再试");
                                    }

                                    @Override
                                    public void showState(boolean show) {

                                    }
                                }, false);

                            }
                        });
                        getMonneyDialog.show();
                        // Refreshes right after showing the dialog, so the button moves on to the
                        // next meal while the dialog is still open.
                        getStepStatus();
                    } else {
                        showToast(eatSignGetMoneyBeen.getMessage());
                    }
                }

            }

        }, EatActivity.this, true, ""), BaseServiceUtil.createService(ApiService.class, "https://api.stepapp.example/api/", headerMap, getApplicationContext()).getSignGetMoney("" + step));

    }

    GetMonneyNoDoubleDialog getMonneyNoDoubleDialog;

    /**
     * Requests the doubled reward for a step, signing it the same way as getMoney. On success it
     * shows the given coin amount (the one claimed for that step) and refreshes the step state.
     */
    private void getMoneyDouble(int step, int coin) {
        String randomTxt = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();

        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("step", step + "");
        stringStringMap.put("timestamp", timeStamp);
        stringStringMap.put("nonce", randomTxt);
        String requestParm = PsdUtil.getRequestParm(stringStringMap);
        Map headerMap = PsdUtil.getHeaderMap(timeStamp, randomTxt, requestParm);

        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<EatSignGetMoneyBeen>() {
            @Override
            public void onSuccess(EatSignGetMoneyBeen eatSignGetMoneyBeen) {
                super.onSuccess(eatSignGetMoneyBeen);
                if (eatSignGetMoneyBeen == null) {
                    showToast("领取失败");
                } else {
                    if (eatSignGetMoneyBeen.getCode() == 200) {
                        // Uses the coin parameter, not the field, because the field may already
                        // belong to the next meal.
                        getMonneyNoDoubleDialog = new GetMonneyNoDoubleDialog(EatActivity.this, EatActivity.this, "" + coin);
                        getMonneyNoDoubleDialog.show();
                        getStepStatus();
                    } else {
                        showToast(eatSignGetMoneyBeen.getMessage());
                    }
                }

            }

        }, EatActivity.this, true, ""), BaseServiceUtil.createService(ApiService.class, "https://api.stepapp.example/api/", headerMap, getApplicationContext()).getSignDoubleMoney("" + step));

    }

    /**
     * Unit sizes in seconds, used by Counter.onTick to split the remaining time into hours,
     * minutes and seconds.
     */
    private static final int SECONDS = 60;//1分钟=60秒
    private static final int MINUTES = 60 * SECONDS;
    /**
     * Scratch fields written on each tick; they are shared by all Counter instances, so only one
     * counter may run at a time.
     */
    private long totalSeconds = 0;//传入的秒数
    private long lowerRemainder = 0;//低位的秒数
    private long seconds = 0;//最终秒
    private long upperUnits = 0;//高位单位
    private long middleUnits = 0;//中位单位

    /**
     * Sets the texts, images and button state for one meal. isCan true makes the button claimable;
     * false disables it and starts a countdown of timeTemp milliseconds. The layout is reapplied
     * at the end in both cases.
     */
    private void isCanEat(boolean isCan, String eatName, String coin, String parms, int timeTemp) {

        if (isCan) {
            //可以签到了
            imgEatState.setImageResource(R.drawable.img_eat);
            txtJykfl.setText(eatName + "时间到咯");
            txtEatMsg.setText("按时吃饭 值得奖励");
            txtEatMsg.setBackground(null);
            txtGetCoin.setBackgroundResource(R.drawable.bg_get_eat_coin_can);
            txtGetCoin.setText("吃" + eatName + "咯");
            txtGetCoin.setEnabled(true);
            txtGetCoin.setClickable(true);
            // When claimable, each meal gets its own top background: the first three names map to
            // bg_eat_top, bg_eat_top1 and bg_eat_top2, and any other name falls to bg_eat_top3.
            if (eatName.equals("早餐")) {
                imgEatTop.setBackgroundResource(R.drawable.bg_eat_top);
            } else if (eatName.equals("午餐")) {
                imgEatTop.setBackgroundResource(R.drawable.bg_eat_top1);
            } else if (eatName.equals("晚餐")) {
                imgEatTop.setBackgroundResource(R.drawable.bg_eat_top2);
            } else {
                imgEatTop.setBackgroundResource(R.drawable.bg_eat_top3);
            }


        } else {
            //还不可以签到
            if (eatName.equals("早餐")) {
                imgEatTop.setBackgroundResource(R.drawable.bg_eat_top3);
            } else if (eatName.equals("午餐")) {
                imgEatTop.setBackgroundResource(R.drawable.bg_eat_top);
            } else if (eatName.equals("晚餐")) {
                imgEatTop.setBackgroundResource(R.drawable.bg_eat_top1);
            } else {
                imgEatTop.setBackgroundResource(R.drawable.bg_eat_top2);
            }
            imgEatState.setImageResource(R.drawable.img_no_eat);
            txtJykfl.setText("就要开饭喽!再等等");
            txtEatMsg.setText(parms + "是" + eatName + "时间");
            txtEatMsg.setBackgroundResource(R.drawable.bg_msg_eat_top);
            txtGetCoin.setBackgroundResource(R.drawable.bg_get_eat_coin);
            txtGetCoin.setEnabled(false);
            txtGetCoin.setClickable(false);
            // Cancels any earlier countdown first, so two timers never write to the button text at
            // once.
            if (counter != null) {
                counter.cancel();//这里需要关闭定时器
                counter = null;//对象置空
            }
            // timeTemp is passed as milliseconds with one tick per second.
            counter = new Counter(timeTemp, 1000, eatName);
            counter.start();
        }
        // Runs after the texts are set, so the margins are applied to the views as they now stand.
        setViewUI();
    }

    /**
     * Inner class so that its ticks write to the activity's button and shared fields; onFinish
     * triggers a fresh state load.
     */
    class Counter extends CountDownTimer {
        String name;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public Counter(long millisInFuture, long countDownInterval, String name) {
            super(millisInFuture, countDownInterval);
            this.name = name;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3725000 ms gives 3725 seconds, so upperUnits = 1 hour, lowerRemainder =
            // 125, then middleUnits = 2 and seconds = 5, shown as "01:02:05".
            totalSeconds = millisUntilFinished / 1000;
            // Under one minute only seconds are shown, zero-padded. Example: 7 s gives 00:00:07.
            if (totalSeconds < SECONDS) {//如果总秒数小于60秒时
                //直接显示00:00:00格式
                txtGetCoin.setText("再过"+"00:"+ "00:"+ (totalSeconds < 10 ? "0"+ totalSeconds : totalSeconds)+"领取"+name+"补贴");
            } else if (totalSeconds < MINUTES) {//如果总秒数大于60秒小于60分钟时
                //显示00:00:00格式
                lowerRemainder = totalSeconds % SECONDS;//秒
                // From one minute up to one hour, the time splits into minutes and seconds.
                // Example: 125 s gives 2 minutes and 5 seconds, shown as 00:02:05.
                upperUnits = totalSeconds / SECONDS;//分钟
                //如果余0秒
                if (lowerRemainder == 0) {
                    txtGetCoin.setText("再过"+"00:"+ (upperUnits < 10 ? "0"+ upperUnits : upperUnits)+":"+"00"+"领取"+name+"补贴");
                } else {
                    txtGetCoin.setText("再过"+"00:"+ (upperUnits < 10 ? "0"+ upperUnits : upperUnits)+":"+ (lowerRemainder < 10 ? "0"+ lowerRemainder : lowerRemainder)+"领取"+name+"补贴");

                }
            } else {//如果总秒数大于1小时
                // 显示00:00:00格式
                //得出低位有几秒钟
                lowerRemainder = totalSeconds % MINUTES;
                //得出有几个小时
                upperUnits = totalSeconds / MINUTES;
                // 整点的时候
                if (lowerRemainder == 0) {
                    // A whole number of hours, such as 7200 s, shows as 02:00:00 here.
                    txtGetCoin.setText("再过"+"0"+ (totalSeconds / MINUTES) +":"+"00"+":"+"00"+"领取"+name+"补贴");
                } else if (lowerRemainder < SECONDS) {
                    //  不足1分钟的时候,显示00:00:00格式
                    txtGetCoin.setText("再过"+ (upperUnits < 10 ? "0"+ upperUnits : upperUnits)+":"+"00:"+ (lowerRemainder < 10 ? "0"+ lowerRemainder : lowerRemainder)+"领取"+name+"补贴");
                } else {
                    // Splits the remainder under one hour into minutes and seconds. Example:
                    // remainder 125 gives 02 minutes and 05 seconds.
                    seconds = lowerRemainder % SECONDS;//得到秒
                    middleUnits = lowerRemainder / SECONDS;//得到分
                    //整分钟的时候
                    if (seconds == 0) {
                        txtGetCoin.setText("再过"+ (upperUnits < 10 ? "0"+ upperUnits : upperUnits)+":"+(middleUnits < 10 ? "0"+ middleUnits : middleUnits)+":"+"00"+"领取"+name+"补贴");
                    } else {
                        txtGetCoin.setText("再过"+ (upperUnits < 10 ? "0"+ upperUnits : upperUnits)+":"+(middleUnits < 10 ? "0"+ middleUnits : middleUnits)+":"+(seconds < 10 ? "0"+ seconds : seconds)+"领取"+name+"补贴");
                    }
                }

            }

        }


        @Override
        public void onFinish() {
            // Reloads the step state from the server instead of just enabling the button, so the
            // server decides whether the meal is open.
            getStepStatus();
            // counter is this same timer; clearing it lets the next isCanEat start a new one
            // without cancelling a stale reference.
            if (counter != null) {
                counter.cancel();//这里需要关闭定时器
                counter = null;//对象置空
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks, which would otherwise keep writing to views after the activity is gone.
        if (counter != null) {
            counter.cancel();//这里需要关闭定时器
            counter = null;//对象置空
        }
    }

    @Override
    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {
        //在这里找到子View的控件，然后进行操作
        showPopUp(view);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Reads indexes 0 to 3 of result, so the list must hold at least four meals. Each row shows
     * name, reward, time window and status; only the status text "去领取" leaves its button enabled
     * and red, and "补领" is shown as "已错过" on a grey, disabled button.
     */
    private int showPopUp(View view) {
        TextView name1 = (TextView) view.findViewById(R.id.name1);
        TextView name2 = (TextView) view.findViewById(R.id.name2);
        TextView name3 = (TextView) view.findViewById(R.id.name3);
        TextView name4 = (TextView) view.findViewById(R.id.name4);
        TextView money1 = (TextView) view.findViewById(R.id.coin1);
        TextView money2 = (TextView) view.findViewById(R.id.coin2);
        TextView money3 = (TextView) view.findViewById(R.id.coin3);
        TextView money4 = (TextView) view.findViewById(R.id.coin4);
        TextView time1 = (TextView) view.findViewById(R.id.time1);
        TextView time2 = (TextView) view.findViewById(R.id.time2);
        TextView time3 = (TextView) view.findViewById(R.id.time3);
        TextView time4 = (TextView) view.findViewById(R.id.time4);
        TextView btn1 = (TextView) view.findViewById(R.id.status1);
        TextView btn2 = (TextView) view.findViewById(R.id.status2);
        TextView btn3 = (TextView) view.findViewById(R.id.status3);
        TextView btn4 = (TextView) view.findViewById(R.id.status4);
        name1.setText(result.get(0).getName());
        name2.setText(result.get(1).getName());
        name3.setText(result.get(2).getName());
        name4.setText(result.get(3).getName());
        money1.setText("+" + result.get(0).getMoney());
        money2.setText("+" + result.get(1).getMoney());
        money3.setText("+" + result.get(2).getMoney());
        money4.setText("+" + result.get(3).getMoney());
        time1.setText(result.get(0).getStart_time() + "-" + result.get(0).getEnd_time());
        time2.setText(result.get(1).getStart_time() + "-" + result.get(1).getEnd_time());
        time3.setText(result.get(2).getStart_time() + "-" + result.get(2).getEnd_time());
        time4.setText(result.get(3).getStart_time() + "-" + result.get(3).getEnd_time());
        String status1 = result.get(0).getStatus();
        String status2 = result.get(1).getStatus();
        String status3 = result.get(2).getStatus();
        String status4 = result.get(3).getStatus();
        // Every other status disables the button and turns it grey; only "补领" has its text
        // replaced.
        if (status1.equals("去领取")) {
            btn1.setClickable(true);
            btn1.setEnabled(true);
            btn1.setTextColor(Color.parseColor("#ff6d6d"));

        } else {
            btn1.setTextColor(Color.parseColor("#999999"));
            btn1.setClickable(false);
            btn1.setEnabled(false);
            if (status1.equals("补领")) {
                status1 = "已错过";
            }
        }
        btn1.setText(status1);
        if (status2.equals("去领取")) {
            btn2.setClickable(true);
            btn2.setEnabled(true);
            btn2.setTextColor(Color.parseColor("#ff6d6d"));
        } else {
            btn2.setTextColor(Color.parseColor("#999999"));
            btn2.setClickable(false);
            btn2.setEnabled(false);
            if (status2.equals("补领")) {
                status2 = "已错过";
            }
        }
        btn2.setText(status2);
        if (status3.equals("去领取")) {
            btn3.setClickable(true);
            btn3.setEnabled(true);
            btn3.setTextColor(Color.parseColor("#ff6d6d"));
        } else {
            btn3.setTextColor(Color.parseColor("#999999"));
            btn3.setClickable(false);
            btn3.setEnabled(false);
            if (status3.equals("补领")) {
                status3 = "已错过";
            }
        }
        btn3.setText(status3);
        if (status4.equals("去领取")) {
            btn4.setClickable(true);
            btn4.setEnabled(true);
            btn4.setTextColor(Color.parseColor("#ff6d6d"));
        } else {
            btn4.setTextColor(Color.parseColor("#999999"));
            btn4.setClickable(false);
            btn4.setEnabled(false);
            if (status4.equals("补领")) {
                status4 = "已错过";
            }
        }
        btn4.setText(status4);

        // The return value is the id of the view passed in; getChildView does not use it.
        return view.getId();
    }

    @Override
    public int getContentViewId() {
        // Layout inflated by the base activity; the views bound at the top of the class must all
        // exist in it.
        return R.layout.activity_eat;
    }
}
