/*
 * Runs a prize-wheel screen with eight prize slots. On data load it fetches the prize list, labels
 * the wheel, and only then fetches the user's draw counts; a winners notice list is fetched
 * alongside. The field canLuckys holds the remaining draws and decides what the start button does.
 * At zero, the button plays a rewarded video when ads are on and then asks the server for more
 * draws. Otherwise it asks the server for a draw and spins the wheel to the slot whose id matches
 * the returned prize. Draw and reward requests carry a header built from a fresh timestamp, a
 * nonce and a signature.
 */
package com.miderix.pedometer.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.LuckyCanTimeBeen;
import com.miderix.modle.been.LuckyConfigBeen;
import com.miderix.modle.been.LuckyLogBeen;
import com.miderix.modle.been.LuckyNoticeBeen;
import com.miderix.modle.been.LuckyVedioBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.InformationAd;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.adapter.MarqueeRecyclerAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.dialog.LuckyRuleDialog;
import com.miderix.pedometer.weight.LuckyPanView;
import com.miderix.pedometer.weight.MarqueeRecyclerView;
import com.miderix.pedometer.weight.MyFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleLuckyActivity extends BaseDataActivity {
    @BindView(R.id.express_container)
    MyFrameLayout expressContainer;
    @BindView(R.id.layout_ad)
    RelativeLayout layoutAd;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.view_pan)
    LuckyPanView viewPan;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_rule)
    LinearLayout layoutRule;

    @BindView(R.id.txt_times)
    TextView txtTimes;
    @BindView(R.id.txt_person)
    TextView txt_person;


    /**
     * Obtained once in initView and reused for every rewarded video played from the start button.
     */
    private VedioAd vedioAd;
    /**
     * Logged-in user read in initView; its result id is passed to the video ad when it plays.
     */
    private User user;
    @BindView(R.id.txt_cj)
    TextView txt_cj;
    @BindView(R.id.img_vedio)
    ImageView img_vedio;

    @BindView(R.id.dzp)
    RelativeLayout dzp;
    @BindView(R.id.list_notice)
    MarqueeRecyclerView list_notice;

    /**
     * Set by getConfig, and only kept when it holds exactly eight entries; list index i is wheel
     * slot i, which startLucky uses to turn a prize id into a slot.
     */
    List<LuckyConfigBeen.Result> luckyConfigBeenResult;

    /**
     * Remaining draws as last reported by the server, updated by getCanTimes, getVedioTimes and
     * startLucky; zero switches the start button to the video path.
     */
    int canLuckys = 0;
    /**
     * Name of the prize from the latest draw; the delayed dialog in startLucky compares it with
     * the treasure-box name to pick its title.
     */
    String goodsName = "";
    /**
     * Width of the ad container, measured once and cached in preferences under lucky_ad_width.
     */
    int adWidth = 0;
    MarqueeRecyclerAdapter marqueeRecyclerAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_circle_lucky;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        vedioAd = VedioAd.getInstance(this, "YOUR_LUCKY_VIDEO_CODE_ID");
        user = getLoginUser();
        //初始化公告recycleview
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_notice.setLayoutManager(mLayoutManager);
        loadAd();
    }

    @Override
    public void initData() {
        super.initData();
        // The loading indicator shown here is dismissed by getCanTimes' onFinish, which is only
        // reached after getConfig succeeds; on a config failure the screen finishes instead.
        showgetCoinLoading();
        getConfig();
        luckyNotice();
    }

    /**
     * Every failure path (null body, non-200 code, null list, a list size other than eight, or a
     * network error) shows a toast and closes the screen. Success labels the wheel first and then
     * chains getCanTimes, so draw counts are only shown once the wheel exists.
     */
    private void getConfig() {
        BaseController.sendRequest(this, new NetRequestSubscriber<LuckyConfigBeen>(new NetRequestCallback<LuckyConfigBeen>() {
            @Override
            public void onSuccess(LuckyConfigBeen luckyConfigBeen) {
                super.onSuccess(luckyConfigBeen);
                if (luckyConfigBeen == null) {
                    showToast("获取奖品配置失败");
                    finish();
                    return;
                }
                if (luckyConfigBeen.getCode() == 200) {
                    luckyConfigBeenResult = luckyConfigBeen.getResult();
                    if (luckyConfigBeenResult == null) {
                        showToast("获取奖品配置失败");
                        finish();
                        return;
                    }
                    // The wheel has exactly eight slots, so a list of, say, seven prizes is
                    // rejected here rather than drawn partially.
                    if (luckyConfigBeenResult.size() != 8) {
                        showToast("获取奖品配置失败");
                        finish();
                        return;
                    }
                    setLuckyDate(luckyConfigBeenResult);
                    getCanTimes();
                } else {
                    showToast("获取奖品配置失败");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取奖品配置失败");
                finish();
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/", null, getApplicationContext()).getLuckyConfig());
    }

    /**
     * Sets the start button from three server counts. Examples: used 10 of a daily max of 10 gives
     * the come-back-tomorrow label and a disabled button; used 3 with 0 remaining shows the video
     * icon and the get-5 label; 2 remaining shows the remaining-count label.
     */
    private void getCanTimes() {
        log("getCanTimes():");
        BaseController.sendRequest(this, new NetRequestSubscriber<LuckyCanTimeBeen>(new NetRequestCallback<LuckyCanTimeBeen>() {
            @Override
            public void onSuccess(LuckyCanTimeBeen luckyCanTimeBeen) {
                super.onSuccess(luckyCanTimeBeen);
                if (luckyCanTimeBeen == null) {
                    showToast("获取奖品配置失败");
                    finish();
                    return;
                }
                if (luckyCanTimeBeen.getCode() == 200) {
                    LuckyCanTimeBeen.Result result = luckyCanTimeBeen.getResult();
                    if (result == null) {
                        showToast("获取奖品配置失败");
                        finish();
                        return;
                    }
                    canLuckys = result.getRemain_count();
                    int used_count = result.getUsed_count();
                    int today_max_num = result.getToday_max_num();

                    // The daily cap is checked before the remaining count, so a used-up day
                    // disables the button even when remain_count is above zero.
                    if (used_count >= today_max_num) {
                        txt_cj.setVisibility(View.VISIBLE);
                        img_vedio.setVisibility(View.GONE);

                        txtTimes.setText("明日再来");
                        imgStart.setEnabled(false);
                        imgStart.setClickable(false);
                    } else {
                        //先判断是还能继续抽奖
                        imgStart.setEnabled(true);
                        imgStart.setClickable(true);

                        if (canLuckys == 0) {
                            //显示看广告抽奖
                            txt_cj.setVisibility(View.GONE);
                            img_vedio.setVisibility(View.VISIBLE);
                            txtTimes.setText("获取5次");
                        } else {
                            txt_cj.setVisibility(View.VISIBLE);
                            img_vedio.setVisibility(View.GONE);
                            txtTimes.setText("剩余" + canLuckys + "次");
                        }
                    }

                } else {
                    showToast("获取奖品配置失败");
                    finish();
                }
            }

            // There is no onError override, so errors fall to the base callback; onFinish still
            // clears the loading shown in initData.
            @Override
            public void onFinish() {
                super.onFinish();
                disgetCoinLoading();
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/", null, getApplicationContext()).canTimes());
    }

    /**
     * Unlike the config and count requests, a failure here only shows a toast and leaves the
     * screen open.
     */
    private void luckyNotice() {
        BaseController.sendRequest(this, new NetRequestSubscriber<LuckyNoticeBeen>(new NetRequestCallback<LuckyNoticeBeen>() {
            @Override
            public void onSuccess(LuckyNoticeBeen luckyNoticeBeen) {
                super.onSuccess(luckyNoticeBeen);
                if (luckyNoticeBeen == null) {
                    showToast("获取中奖公告失败");
                    return;
                }
                if (luckyNoticeBeen.getCode() == 200) {
                    LuckyNoticeBeen.Result result = luckyNoticeBeen.getResult();
                    if (result == null) {
                        showToast("获取中奖公告失败");
                        return;
                    }
                    List<LuckyNoticeBeen.HistoryList> historyList = result.getHistory_list();
                    log("historyList:"+historyList.size());
                    // Concatenating with an empty string passes a String to setText, not the int
                    // overload that treats its argument as a resource id.
                    txt_person.setText("" + result.getTotal_num());
                    marqueeRecyclerAdapter = new MarqueeRecyclerAdapter(historyList, CircleLuckyActivity.this);
                    list_notice.setAdapter(marqueeRecyclerAdapter);
                    // Returning true consumes every touch event, so the user cannot scroll or
                    // fling the auto-scrolling notice list by hand.
                    list_notice.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });

                } else {
                    showToast("获取中奖公告失败");
                }
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/", null, getApplicationContext()).noticeData());
    }

    /**
     * Builds a title array and an image array in slot order for the wheel. A prize named exactly
     * as the treasure box gets the box image and every other prize gets the coin image; for
     * example, if only entry 3 is the box, then img_luckys[3] is the box and the other seven are
     * coins.
     */
    private void setLuckyDate(List<LuckyConfigBeen.Result> resultList) {
        int size = resultList.size();
        if (size != 8) {
            showToast("获取奖品配置失败");
            finish();
            return;
        }

        // A fixed length of 8 is safe only because the size check above has already returned for
        // any other size.
        int[] img_luckys = new int[8];
        String[] mTitle = new String[size];
        for (int i = 0; i < resultList.size(); i++) {
            mTitle[i] = resultList.get(i).getName();
            if (resultList.get(i).getName().equals("兔币宝箱")){
                img_luckys[i] = R.drawable.img_lucky_box;
            }else {
                img_luckys[i] = R.drawable.img_lucky_three_coin;
            }

        }
        viewPan.setNameAndImg(mTitle, img_luckys);
    }

    @OnClick({R.id.img_back, R.id.img_start, R.id.layout_rule})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.img_start) {
            //判断是否可以抽奖
            if (!isFastClick(1000)) return;
            // With no draws left, a tap earns more draws instead of spinning: it plays a video
            // when ads are enabled, or asks the server directly when they are not.
            if (canLuckys == 0) {
                //看视频
                if (isShowAd()) {
                    showgetCoinLoading();
                    vedioAd.playAd(0, user.getResult().getId(), "YOUR_LUCKY_VIDEO_REWARD_ID"
                            , this, new VedioAd.PlayCallBack() {
                        @Override
                        public void playState(boolean isClick, int coinNum) {
                            disgetCoinLoading();
                            // Any completed playback asks the server for more draws; isClick and
                            // coinNum are not consulted.
                            getVedioTimes();
                        }

                        @Override
                        public void erro(String erro) {
                            disgetCoinLoading();
                            showToast("视频播放失败,请稍后再试");
                        }

                        @Override
                        public void showState(boolean isShow) {

                        }

                        @Override
                        public void clickVedio() {

                        }
                    }, false);
                } else {
                    getVedioTimes();
                }

            } else {
                // A new draw is not requested while viewPan.isShouldEnd() is true.
                if (viewPan.isShouldEnd()) return;
                startLucky();
            }

        } else if (view.getId() == R.id.layout_rule) {
            new LuckyRuleDialog(this).show();
        }
    }

    /**
     * Asks the server to grant draws after a video. A null body or null result is ignored
     * silently, a non-200 code closes the screen, and success refreshes canLuckys and the labels.
     * Only remain_count is read here, not the daily cap.
     */
    private void getVedioTimes() {
        showgetCoinLoading();
        // Each call builds a new 36-character nonce and a timestamp, signs them through PsdUtil,
        // and sends all three in the request headers.
        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String,String> params = new HashMap<>();
        params.put("timestamp",timestamp);
        params.put("nonce",nonce);
        String sign = PsdUtil.getRequestParm(params);
        Map<String,String> header = PsdUtil.getHeaderMap(timestamp,nonce,sign);
        BaseController.sendRequest(this, new NetRequestSubscriber<LuckyVedioBeen>(new NetRequestCallback<LuckyVedioBeen>() {
            @Override
            public void onSuccess(LuckyVedioBeen luckyVedioBeen) {
                super.onSuccess(luckyVedioBeen);
                if (luckyVedioBeen == null) return;
                if (luckyVedioBeen.getCode() == 200) {
                    if (luckyVedioBeen.getResult() == null) return;
                    canLuckys = luckyVedioBeen.getResult().getRemain_count();
                    if (canLuckys==0) {
                        //显示看广告抽奖
                        txt_cj.setVisibility(View.GONE);
                        img_vedio.setVisibility(View.VISIBLE);
                        txtTimes.setText("获取5次");
                    } else {
                        txt_cj.setVisibility(View.VISIBLE);
                        img_vedio.setVisibility(View.GONE);
                        txtTimes.setText("剩余" + canLuckys + "次");
                    }

                } else {
                    showToast("获取奖品配置失败");
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                disgetCoinLoading();
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/",header, getApplicationContext()).getVedioTimes());
    }

    /**
     * Requests a draw; the server picks the prize and returns the updated counts. After the slot
     * is found and the wheel starts, a chain of delays runs: 1 s later the wheel ends, 2 s after
     * that the prize dialog opens, and 1 s after that the button is re-enabled, about 4 s in
     * total.
     */
    private void startLucky() {
        showgetCoinLoading();
        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String,String> params = new HashMap<>();
        params.put("timestamp",timestamp);
        params.put("nonce",nonce);
        String sign = PsdUtil.getRequestParm(params);
        Map<String,String> header = PsdUtil.getHeaderMap(timestamp,nonce,sign);
        BaseController.sendRequest(this, new NetRequestSubscriber<LuckyLogBeen>(new NetRequestCallback<LuckyLogBeen>() {
            @Override
            public void onSuccess(LuckyLogBeen luckyLogBeen) {
                super.onSuccess(luckyLogBeen);
                // The loading is cleared as soon as the response arrives, so the spinning wheel is
                // visible; onFinish clears it again.
                disgetCoinLoading();
                if (luckyLogBeen == null) {
                    finish();
                    return;
                }
                if (luckyLogBeen.getCode() == 200) {
                    if (luckyLogBeen.getResult() == null) return;
                    LuckyLogBeen.Good good = luckyLogBeen.getResult().getGood();
                    LuckyLogBeen.NumInfo numInfo = luckyLogBeen.getResult().getNum_info();
                    if (good == null) return;
                    if (numInfo == null) return;

                    goodsName = good.getName();

                    // The button stays disabled during the spin and is re-enabled only by the last
                    // delayed step below.
                    imgStart.setEnabled(false);
                    imgStart.setClickable(false);

                    // The prize is matched to a slot by id. If no slot matches, no spin starts and
                    // the labels are not changed, but the delayed steps below still run.
                    for (int i = 0; i < luckyConfigBeenResult.size(); i++) {
                        if (good.getId() == luckyConfigBeenResult.get(i).getId()) {
                            viewPan.luckyStart(i);

                            txtTimes.setText("剩余" + numInfo.getRemain_count() + "次");
                            canLuckys = numInfo.getRemain_count();
                            // With 0 remaining, the daily cap decides the label. For example, used
                            // 4 of a max of 10 offers the video, while used 10 of 10 shows the
                            // come-back-tomorrow label and keeps the button disabled.
                            if (canLuckys==0) {
                                int today_max_num = numInfo.getToday_max_num();
                                int used_count = numInfo.getUsed_count();
                                if (used_count < today_max_num) {
                                    //显示看广告抽奖
                                    txt_cj.setVisibility(View.GONE);
                                    img_vedio.setVisibility(View.VISIBLE);
                                    txtTimes.setText("获取5次");
                                } else {
                                    txt_cj.setVisibility(View.VISIBLE);
                                    img_vedio.setVisibility(View.GONE);
                                    txtTimes.setText("明日再来");
                                    imgStart.setEnabled(false);
                                    imgStart.setClickable(false);
                                }

                            } else {
                                txt_cj.setVisibility(View.VISIBLE);
                                img_vedio.setVisibility(View.GONE);
                                txtTimes.setText("剩余" + canLuckys + "次");
                            }


                        }

                    }

                    // The delays give the wheel time to end its spin before the dialog opens.
                    sHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPan.luckyEnd();
                            sHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 显示弹框
                                    if (goodsName.equals("兔币宝箱")) {
                                        new GetMonneyNoDoubleDialog(CircleLuckyActivity.this, CircleLuckyActivity.this
                                                , "恭喜抽中兔币宝箱", "" + good.getMoney()).show();
                                    } else {
                                        new GetMonneyNoDoubleDialog(CircleLuckyActivity.this, CircleLuckyActivity.this
                                                , "恭喜中奖", "" + good.getMoney()).show();
                                    }
                                    sHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The label text is the only record of a reached daily
                                            // cap at this point, so this string must stay
                                            // identical to the one set above and in getCanTimes.
                                            if (txtTimes.getText().toString().equals("明日再来")) {
                                                imgStart.setEnabled(false);
                                                imgStart.setClickable(false);
                                            } else {
                                                imgStart.setEnabled(true);
                                                imgStart.setClickable(true);
                                            }

                                        }
                                    }, 1000);

                                }
                            }, 2000);
                        }
                    }, 1000);
                } else {
                    finish();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                disgetCoinLoading();
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/", header,getApplicationContext()).addLog());
    }


    InformationAd informationAd;

    /**
     * Hides the ad area when ads are off. Otherwise it loads a feed ad sized to the container,
     * using the width cached in preferences when present, or measuring and caching it on first
     * use.
     */
    private void loadAd() {
        if (!isFastClick(1000)) return;
        if (isShowAd()) {
            layoutAd.setVisibility(View.VISIBLE);
        } else {
            layoutAd.setVisibility(View.GONE);
            return;
        }
        int savedAdWidth = PreferenceUtil.getPrefrenceInt("lucky_ad_width", this);
        // A saved width of 0 is treated as not yet measured.
        if (savedAdWidth == 0) {
            // Waits one second before reading the container width, so it is read after the screen
            // has been laid out; the value is saved so later visits skip the wait.
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adWidth = expressContainer.getLayoutWidth();
                    log("adWidth:" + adWidth);
                    PreferenceUtil.setPrefrenceInt("lucky_ad_width", adWidth, CircleLuckyActivity.this);
                    informationAd = InformationAd.getInstance(CircleLuckyActivity.this).loadAd
                            (expressContainer, adWidth, 0, "YOUR_INFORMATION_CODE_ID", "YOUR_LUCKY_INFORMATION_ID", 0);
                }
            }, 1000);

        } else {
            informationAd = InformationAd.getInstance(CircleLuckyActivity.this).loadAd
                    (expressContainer, savedAdWidth, 0, "YOUR_INFORMATION_CODE_ID", "YOUR_LUCKY_INFORMATION_ID", 0);
        }


    }

}
