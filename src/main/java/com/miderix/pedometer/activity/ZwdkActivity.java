/*
 * Runs a morning and evening check-in screen. On open it reads the signed-in user, asks the server
 * for the current check-in state, then fills in the date header, the greeting, the reward and a
 * sideways list of people who already checked in. The fields step, status and distanceTime come
 * from that status reply and drive both the check-in button and the headcount text. While
 * distanceTime is positive the button is disabled and a Counter counts down on it, and when the
 * Counter finishes it reloads the status. A click signs in directly, or for a make-up check-in may
 * first play a rewarded video. A successful sign shows the returned coin total in a dialog and
 * reloads the status again.
 */
package com.miderix.pedometer.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miderix.modle.been.User;
import com.miderix.modle.been.ZwdkCoinBeen;
import com.miderix.modle.been.ZwdkStatusBeen;
import com.miderix.modle.been.ZwdkTongjiBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.adapter.ZqdkPersonAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.util.WeekUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc:早晚打卡
 **/
public class ZwdkActivity extends BaseDataActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_day)
    TextView txtDay;
    @BindView(R.id.txt_month)
    TextView txtMonth;
    @BindView(R.id.txt_week)
    TextView txtWeek;
    @BindView(R.id.txt_top_notify)
    TextView txtTopNotify;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.list_persons)
    RecyclerView listPersons;
    @BindView(R.id.txt_person_num)
    TextView txtPersonNum;
    @BindView(R.id.txt_coin)
    TextView txtCoin;
    @BindView(R.id.btn_dk)
    TextView btnDk;
    @BindView(R.id.img_load)
    ImageView imgLoad;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    /**
     * Set from the status reply; 1 picks the early-rise wording for the countdown and any other
     * value the early-sleep wording, and it also flips the headcount label.
     */
    int step = 1;
    long distanceTime = 0;//距离打卡时间还有多久(毫秒), 0 表示已到点

    /**
     * Name from the status reply; it is compared against the two reward labels when setting the
     * button, and checked for "补卡" on click to decide whether a video comes first.
     */
    String status;
    /**
     * At most one countdown is kept; every place that replaces or ends it cancels it and sets the
     * field to null first.
     */
    Counter counter;

    ZqdkPersonAdapter zqdkPersonAdapter;
    VedioAd vedioAd;

    /**
     * Signed-in user, set in initData; the greeting and the video call read its result's name and
     * id.
     */
    User  user;

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();

        // The list scrolls horizontally, so the checked-in users run left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        listPersons.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void initData() {
        super.initData();
        // The loading GIF stays visible until zwdkTongji succeeds and swaps it for layoutMain.
        Glide.with(this).asGif().load(R.drawable.loading).into(imgLoad);

         user = getLoginUser();
        // With no signed-in user the screen closes before any request is sent.
        if(user == null){
            finish();
            return;
        }

        zwdkStatus();

        vedioAd = VedioAd.getInstance(this,"YOUR_AD_CODE_ID");
    }



    /**
     * Fetches the check-in state; it runs on open, when a countdown finishes and after a
     * successful sign. A null reply, a non-200 code, a null result or a network error each closes
     * the screen. On success it stores step, status and distanceTime, fills the date and reward,
     * refreshes the greeting, starts the headcount request, then sets up the button.
     */
    private void zwdkStatus(){
        NetRequestSubscriber requestSubscriber = new NetRequestSubscriber(new NetRequestCallback<ZwdkStatusBeen>() {

            @Override
            public void onSuccess(ZwdkStatusBeen success) {
                super.onSuccess(success);
                if (success == null) {
                    finish();
                    return;
                }
                if (success.getCode() != 200) {
                    showToast(success.getMessage());
                    finish();
                    return;
                }
                ZwdkStatusBeen.Result result = success.getResult();
                if (result == null){
                    finish();
                    return;
                }

                step = result.getStep();
                status = result.getName();
                distanceTime = result.getDistance_time();
                String day = result.getDay();
                setDay(day);

                        txtCoin.setText("+"+result.getMoney());
                        setTimeUI();
                        zwdkTongji();

                        // A positive distanceTime means check-in is not open yet, so the button is
                        // greyed out, disabled and counts down from distanceTime in 1000 ms ticks.
                        if(distanceTime > 0){
                            btnDk.setBackgroundResource(R.drawable.bg_btn_zwdk_gray);
                            btnDk.setEnabled(false);
                            btnDk.setClickable(false);

                            // Cancelling the earlier Counter keeps repeated status reloads from
                            // leaving two timers writing to the same button.
                            if(counter != null){
                                counter.cancel();
                                counter = null;
                            }
                            if(step == 1){
                                counter =new Counter(distanceTime,1000,"早起打卡");
                            }else{
                                counter =new Counter(distanceTime,1000,"早睡打卡");
                            }

                            counter.start();

                        }else{
                            // Check-in is open: the button shows the status name when it is one of
                            // the two reward labels, otherwise the make-up text.
                            btnDk.setEnabled(true);
                            btnDk.setClickable(true);
                            btnDk.setBackgroundResource(R.drawable.btn_zqdk_select);
                            if(status.equals("早起打卡奖励") || status.equals("早睡打卡奖励")){

                                btnDk.setText(status);
                            }else{
                                btnDk.setText("补卡+180兔币");
                            }
                        }







            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }
        }, this);
        ApiService apiService = BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, this);
        BaseController.sendRequest(this, requestSubscriber, apiService.getZwdkStatus());
    }

    /**
     * 根据时间设置页面
     */
    private void setTimeUI(){
        // "HH" gives the local hour as 00 to 23.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        String date = simpleDateFormat.format(new Date());

        // Any exception thrown in these steps is ignored, and the header keeps whatever it showed
        // before.
        try {
            int time = Integer.parseInt(date);
            // Hour bands are 4–8 morning, 9–11 forenoon and 12–17 afternoon, all with the day
            // background; every other hour, 0–3 and 18–23, gets the night background and text. For
            // example, 03:30 parses to 3 and shows the night greeting.
            if(time >= 4 && time < 9){
                layoutTop.setBackgroundResource(R.drawable.bg_zwdk_top_day);
                imgState.setImageResource(R.drawable.icon_zwdk_smile);
                txtState.setText("早上好,"+user.getResult().getName());
                txtTopNotify.setText("我们走过的城市山川,都化成了我们的生命。");
            }else if(time >= 9 && time < 12){
                layoutTop.setBackgroundResource(R.drawable.bg_zwdk_top_day);
                imgState.setImageResource(R.drawable.icon_zwdk_smile);
                txtState.setText("上午好,"+user.getResult().getName());
                txtTopNotify.setText("我们走过的城市山川,都化成了我们的生命。");
            }else if(time >= 12 && time < 18){
                layoutTop.setBackgroundResource(R.drawable.bg_zwdk_top_day);
                imgState.setImageResource(R.drawable.icon_zwdk_smile);
                txtState.setText("下午好,"+user.getResult().getName());
                txtTopNotify.setText("我们走过的城市山川,都化成了我们的生命。");
            }else{
                layoutTop.setBackgroundResource(R.drawable.bg_zwdk_top_night);
                imgState.setImageResource(R.drawable.icon_zwdk_noon);
                txtState.setText("晚安,"+user.getResult().getName());
                txtTopNotify.setText("从童年起，我便独自一人，照顾着，历代的星辰。");
            }
        }catch (Exception e){

        }


    }

    /**
     * 打卡统计
     */
    private void zwdkTongji(){
        // Fetches the users who already checked in, plus their count. It closes the screen on the
        // same failures as zwdkStatus, and on success hides the loader and shows the main layout.
        NetRequestSubscriber requestSubscriber = new NetRequestSubscriber(new NetRequestCallback<ZwdkTongjiBeen>() {

            @Override
            public void onSuccess(ZwdkTongjiBeen success) {
                super.onSuccess(success);
                if (success == null) {
                    finish();
                    return;
                }
                if (success.getCode() != 200) {
                    showToast(success.getMessage());
                    finish();
                    return;
                }
                List<ZwdkTongjiBeen.UserList> data = success.getResult().getList();
                if (data == null){
                    showToast(success.getMessage());
                    finish();
                    return;
                }

                imgLoad.setVisibility(View.GONE);
                layoutMain.setVisibility(View.VISIBLE);

                // The label depends on step and on whether the countdown is running. With step 1
                // and a positive distanceTime it reads as an early-sleep count, and with step 1 at
                // check-in time as early-rise. Any other step reverses the two.
                int count = success.getResult().getCount();
                if(step == 1){
                    if(distanceTime > 0){
                        txtPersonNum.setText("已有"+count+"人早睡");
                    }else{
                        txtPersonNum.setText("已有"+count+"人早起");
                    }
                }else{
                    if(distanceTime > 0){
                        txtPersonNum.setText("已有"+count+"人早起");
                    }else{
                        txtPersonNum.setText("已有"+count+"人早睡");
                    }
                }
                // The adapter is created once; later reloads pass the new list to the same
                // adapter.
                if(zqdkPersonAdapter == null){
                    zqdkPersonAdapter = new ZqdkPersonAdapter(ZwdkActivity.this,data);
                    listPersons.setAdapter(zqdkPersonAdapter);
                }else{
                    zqdkPersonAdapter.setData(data);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }
        }, this);
        ApiService apiService = BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, this);
        BaseController.sendRequest(this, requestSubscriber, apiService.getZwdkTongji());
    }
    /**
     * Handles clicks on both views that the binding class wires up.
     */
    @OnClick({R.id.btn_dk,R.id.img_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The check-in click is refused with a toast while distanceTime is positive; otherwise a
        // status containing "补卡" takes the make-up path and any other status signs right away.
        if(id == R.id.btn_dk){
            //未到点
            if(distanceTime > 0){
                showToast("打卡时间未到哦!再等等");
                return;
            }
            //是否是补卡
            if(status.contains("补卡")){
                // When isShowAd is true, sign only runs from playState after the video. A play
                // error dismisses the loading indicator and does not sign. When ads are off, it
                // signs directly.
                if(isShowAd()){
                    showgetCoinLoading();
                    // The 180 passed here is the same amount shown on the make-up button label
                    // "补卡+180兔币".
                    vedioAd.playAd(180, user.getResult().getId(), "YOUR_AD_SLOT_ID", ZwdkActivity.this, new VedioAd.PlayCallBack() {

                        @Override
                        public void showState(boolean showState) {
                        }

                        @Override
                        public void erro(String msgError) {
                            disgetCoinLoading();
                            showToast("视频播放失败,请稍后再试");
                        }

                        @Override
                        public void playState(boolean isClick, int coinNum) {
                            disgetCoinLoading();
                            sign();
                        }

                        @Override
                        public void clickVedio() {

                        }
                    },false);
                }else{
                    disgetCoinLoading();
                    sign();
                }
            }else{
                sign();
            }

        }else if(id == R.id.img_back){
            finish();
        }
    }

    /**
     * Sends the check-in request with signed headers. A 36-character random nonce and a timestamp
     * go through PsdUtil.getRequestParm to make the signature, and all three reach createService
     * as a header map. Unlike the two fetches, a failure here does not close the screen: a null
     * reply is ignored and a non-200 code only shows its message.
     */
    private void sign(){
        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String,String> params = new HashMap<>();
        params.put("timestamp",timestamp);
        params.put("nonce",nonce);
        String sign = PsdUtil.getRequestParm(params);

        Map<String,String> map = PsdUtil.getHeaderMap(timestamp,nonce,sign);

        NetRequestSubscriber requestSubscriber = new NetRequestSubscriber(new NetRequestCallback<ZwdkCoinBeen>() {

            @Override
            public void onSuccess(ZwdkCoinBeen success) {
                super.onSuccess(success);
                if(success == null)return;
                if(success.getCode() != 200){
                    showToast(success.getMessage());
                    return;
                }

                String userCoinNum = success.getResult().getTu_money();

                GetMonneyNoDoubleDialog getMonneyNoDoubleDialog = new GetMonneyNoDoubleDialog(ZwdkActivity.this,ZwdkActivity.this,userCoinNum);
                getMonneyNoDoubleDialog.show();

                // Reloading the status turns the button back into a countdown for the next
                // check-in or a new label.
                zwdkStatus();
            }
        }, this, true, "");

        ApiService apiService = BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", map, this);
        BaseController.sendRequest(this, requestSubscriber, apiService.getZwdkCoin());
    }

    /**
     * Expects a three-part dash-separated date: the third part goes to txtDay, the first two show
     * as "year.month" and the weekday comes from WeekUtils. Any other part count leaves the fields
     * unchanged, and an exception, such as split on a null time, is shown as a toast.
     */
    private void setDay(String time){
        try {
            String[] split = time.split("-");
            if(split.length == 3){
                String year = split[0];
                String month = split[1];
                String day = split[2];
                txtDay.setText(day);
                txtMonth.setText(year+"."+month);

                String week = WeekUtils.getWeek(time);
                txtWeek.setText(week);

            }
        }catch (Exception e){
            showToast(e.getLocalizedMessage());
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_zwdk;
    }
    /**
     * Whole seconds left at the latest tick, written by Counter.onTick.
     */
    private long first = 0L;
    /**
     * SECONDS is the seconds in a minute (60) and MINUTES the seconds in an hour (3600).
     */
    private static final int SECONDS = 60;// 秒
    private static final int MINUTES = SECONDS * 60;
    /**
     * twice, mtmp, third and mtmp2 hold the remainders and quotients from the latest tick; only
     * Counter writes them.
     */
    private long twice = 0L;
    private long mtmp = 0L;
    private long third = 0L;
    private long mtmp2 = 0L;
    /**
     * Countdown shown on the check-in button; state is the label placed after "距离".
     */
    class Counter extends CountDownTimer{
        String state = "";
        public Counter(long millisInFuture, long countDownInterval,String state) {
            super(millisInFuture, countDownInterval);
            this.state = state;
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the time left as hh:mm:ss with zero padding. For example, 3725000 ms gives
            // first 3725; since 3725 is at least 3600, twice = 3725 % 3600 = 125 and mtmp = 1; 125
            // is at least 60, so third = 5 and mtmp2 = 2, giving "01:02:05".
            first = millisUntilFinished / 1000;
            if (first < SECONDS) {
                //秒
                btnDk.setText("距离"+ state+" 00:00:" + (first < 10 ? "0" + first : first));
            } else if (first < MINUTES) {
                //分钟
                twice = first % SECONDS;
                // For example, first 125 gives twice 5 and mtmp 2, which shows "00:02:05".
                mtmp = first / (SECONDS);
                if (twice == 0) {
                    btnDk.setText("距离"+ state+" 00:" + (mtmp < 10 ? "0" + mtmp : mtmp) + ":00");
                } else {
                    btnDk.setText("距离"+ state+" 00:" + (mtmp < 10 ? "0" + mtmp : mtmp) + ":" + (twice < 10 ? "0" + twice : twice));
                }
            }else{
                //时
                twice = first % MINUTES;
                mtmp = first / MINUTES;
                if (twice == 0) {
                    btnDk.setText("距离"+ state+" " + (mtmp < 10 ? "0" + mtmp : mtmp) + ":00:00");
                } else if (twice < SECONDS) {
                    btnDk.setText("距离"+ state+" " + (mtmp < 10 ? "0" + mtmp : mtmp) + ":00:" + (twice < 10 ? "0" + twice : twice));
                } else {
                    third = twice % SECONDS;
                    mtmp2 = twice / SECONDS;
                    if (third == 0) {
                        btnDk.setText("距离"+ state+" " + (mtmp < 10 ? "0" + mtmp : mtmp) + ":" + (mtmp2 < 10 ? "0" + mtmp2 : mtmp2) + ":00");
                    } else {
                        btnDk.setText("距离"+ state+" " + (mtmp < 10 ? "0" + mtmp : mtmp) + ":" + (mtmp2 < 10 ? "0" + mtmp2 : mtmp2) + ":" + (third < 10 ? "0" + third : third));
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            // Reloading the status lets the server say check-in is open, which enables the button;
            // the Counter field is then cleared.
            zwdkStatus();

            if (counter != null) {
                counter.cancel();
                counter = null;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps ticks from writing to the button after the screen is
        // destroyed.
        if (counter != null) {
            counter.cancel();
            counter = null;
        }
    }
}
