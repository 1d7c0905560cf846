/*
 * Runs a daily task screen with six task rows, a score area and a claim button, all filled from
 * server replies. initView asks for the current status through getWytjStatus. That reply sets the
 * score area and, through setCurrentState, each row's look and stored step. Tapping a row either
 * plays a video ad in place or opens an ad activity for a result. When that finishes, getWytjCoins
 * sends the row's stored step and redraws the same views from the reply. Once the score reaches
 * 100 and the status allows it, the claim button calls getCompleteCoin, which shows the reward
 * dialog and locks the button.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.User;
import com.miderix.modle.been.WytjCompleteBeen;
import com.miderix.modle.been.WytjCurrentStatusBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.weight.ItemYzView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WytjActivity extends BaseDataActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.view_cf)
    ItemYzView viewCf;
    @BindView(R.id.view_hs)
    ItemYzView viewHs;
    @BindView(R.id.view_xz)
    ItemYzView viewXz;
    @BindView(R.id.view_ws)
    ItemYzView viewWs;
    @BindView(R.id.view_yd)
    ItemYzView viewYd;
    @BindView(R.id.view_gz)
    ItemYzView viewGz;
    @BindView(R.id.txt_lqjl)
    TextView txtLqjl;
    @BindView(R.id.layout_pb)
    LinearLayout layoutPb;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.txt_yjz)
    TextView txtYjz;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    /**
     * Obtained in initEvent and shared by the two rows that play a video ad without leaving this
     * screen.
     */
    VedioAd vedioAd;
    /**
     * Read once in initView; both direct-ad handlers call user.getResult().getId(), so a null user
     * or result would throw there.
     */
    User user;

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        user = getLoginUser();
        // The loading indicator stays up until the status reply arrives; only the success path in
        // getWytjStatus dismisses it explicitly.
        showgetCoinLoading();
        getWytjStatus();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wytj;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // One helper instance serves both playCsjAd and playGdtAd below.
        vedioAd = VedioAd.getInstance(this, "YOUR_VIDEO_AD_CODE_ID");
        viewCf.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by isFastClick(1000) stop here, before any loading indicator or ad
                // is started.
                if (!isFastClick(1000)) {
                    return;
                }
                // Loading is shown before the ad and removed in showState, while the reward
                // request is sent only from playState.
                showgetCoinLoading();
                vedioAd.playCsjAd(0, user.getResult().getId(), "YOUR_VIDEO_PLACEMENT_ID", WytjActivity.this, new VedioAd.PlayCallBack() {
                    @Override
                    public void playState(boolean isClick, int coinNum) {

                        // The step is read when the callback fires, so it is whatever
                        // setCurrentState last stored for this row. playState's isClick and coinNum
                        // are not consulted.
                        getWytjCoins(viewCf.getStep() + "");

                    }

                    @Override
                    public void showState(boolean isShow) {
                        // Dismisses the loading shown before the ad, whatever isShow is.
                        disgetCoinLoading();

                    }

                    @Override
                    public void clickVedio() {

                    }

                    @Override
                    public void erro(String msg) {

                    }
                }, false);

            }
        });

        // Same flow as the viewCf row, but through playGdtAd, and the step sent comes from viewXz.
        viewXz.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(1000)) {
                    return;
                }
                showgetCoinLoading();
                vedioAd.playGdtAd(0, user.getResult().getId(), "YOUR_VIDEO_PLACEMENT_ID", WytjActivity.this, new VedioAd.PlayCallBack() {
                    @Override
                    public void playState(boolean isClick, int coinNum) {


                        getWytjCoins(viewXz.getStep() + "");

                    }

                    @Override
                    public void showState(boolean isShow) {
                        disgetCoinLoading();

                    }

                    @Override
                    public void clickVedio() {

                    }

                    @Override
                    public void erro(String msg) {

                    }
                }, false);

            }
        });

        viewHs.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(1000)) {
                    return;
                }

                // The other four rows hand off to a separate ad activity, and request codes 1 to 4
                // tell onActivityResult which row finished.
                Intent intent = new Intent(WytjActivity.this, LookInfoAdActivity.class);
                // This row and viewWs pass isLook true with one title, while viewYd and viewGz
                // pass false with another, so each of the two ad screens serves two rows.
                intent.putExtra("isLook", true);
                intent.putExtra("tittle", "观看广告");
                // Request code 1 maps back to viewHs.
                startActivityForResult(intent, 1);

            }
        });

        viewWs.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(1000)) {
                    return;
                }

                Intent intent = new Intent(WytjActivity.this, LookBannerAdActivity.class);
                intent.putExtra("isLook", true);
                intent.putExtra("tittle", "观看广告");
                // Request code 2 maps back to viewWs.
                startActivityForResult(intent, 2);


            }
        });

        viewYd.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(1000)) {
                    return;
                }


                Intent intent = new Intent(WytjActivity.this, LookInfoAdActivity.class);
                intent.putExtra("isLook", false);
                intent.putExtra("tittle", "点击广告");
                // Request code 3 maps back to viewYd.
                startActivityForResult(intent, 3);

            }
        });

        viewGz.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(1000)) {
                    return;
                }

                Intent intent = new Intent(WytjActivity.this, LookBannerAdActivity.class);
                intent.putExtra("isLook", false);
                intent.putExtra("tittle", "点击广告");
                // Request code 4 maps back to viewGz.
                startActivityForResult(intent, 4);

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // request codes match the ad tasks started in initEvent
            if (requestCode == 1) {
                getWytjCoins(viewHs.getStep() + "");
            } else if (requestCode == 2) {

                getWytjCoins(viewWs.getStep() + "");
            } else if (requestCode == 3) {

                getWytjCoins(viewYd.getStep() + "");
            } else if (requestCode == 4) {

                getWytjCoins(viewGz.getStep() + "");
            }

        }
    }

    /**
     * Reports one finished task by its step and applies the returned status the same way
     * getWytjStatus does, except that failures keep the screen open and layoutMain is not touched.
     */
    private void getWytjCoins(String step) {
        // Callers coming from onActivityResult have no loading indicator showing yet, so it is
        // shown here.
        showgetCoinLoading();
        String content = null;

        // The 36-character random nonce and the timestamp, together with step, make up the content
        // passed to getHeaderMap for the headers; step is also passed to getWytjCoin itself.
        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("timestamp", timestamp);
        stringStringMap.put("nonce", nonce);
        stringStringMap.put("step", step);
        content = PsdUtil.getRequestParm(stringStringMap);
        Map map = PsdUtil.getHeaderMap(timestamp, nonce, content);


        BaseController.sendRequest(WytjActivity.this, new NetRequestSubscriber<>(new NetRequestCallback<WytjCurrentStatusBeen>() {

            @Override
            public void onSuccess(WytjCurrentStatusBeen statusBeen) {
                super.onSuccess(statusBeen);
                // Dismissed before any check, so every success reply clears the loading, including
                // a null or error one.
                disgetCoinLoading();
                if (statusBeen == null) {
                    return;
                }

                // A non-200 code shows the server message and leaves every view as it was.
                if (statusBeen.getCode() != 200) {
                    showToast(statusBeen.getMessage());
                    return;
                }

                WytjCurrentStatusBeen.Result result = statusBeen.getResult();
                if (result == null) {
                    return;
                }

                int score = result.getScore();

                // At 100 or more the progress area is swapped for the claim button; below that,
                // for example at score 40, the bar gets 40 and the label reads 经验值40.
                if (score >= 100) {
                    layoutPb.setVisibility(View.GONE);
                    txtLqjl.setVisibility(View.VISIBLE);

                    // Only the status 待领取 enables the button, and any other value shows 今日已完成 and
                    // disables it; a null status would throw a NullPointerException here.
                    if (result.getStatus().equals("待领取")) {

                        txtLqjl.setClickable(true);
                        txtLqjl.setEnabled(true);
                        txtLqjl.setText("领取奖励");

                    } else {
                        txtLqjl.setClickable(false);
                        txtLqjl.setEnabled(false);
                        txtLqjl.setText("今日已完成");
                    }

                } else {

                    txtLqjl.setVisibility(View.GONE);
                    layoutPb.setVisibility(View.VISIBLE);
                    pb.setProgress(score);
                    txtYjz.setText("经验值" + score);
                }

                // A missing detail list leaves the six rows as they were.
                List<WytjCurrentStatusBeen.Detail> list = result.getDetail();
                if (list == null) {
                    return;
                }
                setCurrentState(list);

            }

        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", map, this).getWytjCoin(step));
    }


    /**
     * Loads the screen's first state. Unlike getWytjCoins, a null reply, a non-200 code or a
     * network error closes the activity, and layoutMain is made visible only on success with a
     * result.
     */
    public void getWytjStatus() {

        String content = null;

        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("timestamp", timestamp);
        stringStringMap.put("nonce", nonce);
        // No step is added here, so the content holds only the timestamp and nonce.
        content = PsdUtil.getRequestParm(stringStringMap);
        Map map = PsdUtil.getHeaderMap(timestamp, nonce, content);

        BaseController.sendRequest(WytjActivity.this, new NetRequestSubscriber<>(new NetRequestCallback<WytjCurrentStatusBeen>() {

            @Override
            public void onSuccess(WytjCurrentStatusBeen statusBeen) {
                super.onSuccess(statusBeen);
                disgetCoinLoading();
                if (statusBeen == null) {
                    finish();
                    return;
                }

                if (statusBeen.getCode() != 200) {
                    showToast(statusBeen.getMessage());
                    finish();
                    return;
                }

                WytjCurrentStatusBeen.Result result = statusBeen.getResult();
                // A 200 reply without a result returns without finishing, so layoutMain's
                // visibility stays unchanged and the activity stays open.
                if (result == null) {
                    return;
                }

                layoutMain.setVisibility(View.VISIBLE);

                int score = result.getScore();

                if (score >= 100) {
                    layoutPb.setVisibility(View.GONE);
                    txtLqjl.setVisibility(View.VISIBLE);

                    if (result.getStatus().equals("待领取")) {

                        txtLqjl.setClickable(true);
                        txtLqjl.setEnabled(true);
                        txtLqjl.setText("领取奖励");

                    } else {
                        txtLqjl.setClickable(false);
                        txtLqjl.setEnabled(false);
                        txtLqjl.setText("今日已完成");
                    }

                } else {

                    txtLqjl.setVisibility(View.GONE);
                    layoutPb.setVisibility(View.VISIBLE);
                    pb.setProgress(score);
                    txtYjz.setText("经验值" + score);
                }

                List<WytjCurrentStatusBeen.Detail> list = result.getDetail();
                if (list == null) {
                    return;
                }
                setCurrentState(list);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // With no status to show, a failed request closes the screen.
                finish();
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", map, this).getWytjStatus());
    }

    /**
     * Maps list positions 0 to 5 onto the six rows in a fixed order. A list with fewer than six
     * entries updates nothing, and entries past index 5 are ignored.
     */
    private void setCurrentState(List<WytjCurrentStatusBeen.Detail> list) {

        if (list.size() < 6) {
            return;
        }


        WytjCurrentStatusBeen.Detail cf = list.get(0);
        // Status "finish" passes 0 as the last setData argument and any other status passes 1; a
        // null status would throw here, and the same holds for each row below.
        if (cf.getStatus().equals("finish")) {
            viewCf.setData(R.drawable.icon_wytj_chifan, cf.getName(), "经验+" + cf.getScore(), 0);
        } else {
            viewCf.setData(R.drawable.icon_wytj_chifan, cf.getName(), "经验+" + cf.getScore(), 1);
        }
        // This stored step is what the row's tap handler later sends to getWytjCoins.
        viewCf.setStep(cf.getStep());


        WytjCurrentStatusBeen.Detail hs = list.get(1);
        if (hs.getStatus().equals("finish")) {
            viewHs.setData(R.drawable.icon_wytj_heshui, hs.getName(), "经验+" + hs.getScore(), 0);
        } else {
            viewHs.setData(R.drawable.icon_wytj_heshui, hs.getName(), "经验+" + hs.getScore(), 1);
        }
        viewHs.setStep(hs.getStep());


        WytjCurrentStatusBeen.Detail xz = list.get(2);
        if (xz.getStatus().equals("finish")) {
            viewXz.setData(R.drawable.icon_wytj_xizao, xz.getName(), "经验+" + xz.getScore(), 0);
        } else {
            viewXz.setData(R.drawable.icon_wytj_xizao, xz.getName(), "经验+" + xz.getScore(), 1);
        }
        viewXz.setStep(xz.getStep());


        WytjCurrentStatusBeen.Detail ws = list.get(3);
        if (ws.getStatus().equals("finish")) {
            viewWs.setData(R.drawable.icon_wytj_wanshua, ws.getName(), "经验+" + ws.getScore(), 0);
        } else {
            viewWs.setData(R.drawable.icon_wytj_wanshua, ws.getName(), "经验+" + ws.getScore(), 1);
        }
        viewWs.setStep(ws.getStep());

        WytjCurrentStatusBeen.Detail yd = list.get(4);
        if (yd.getStatus().equals("finish")) {
            viewYd.setData(R.drawable.icon_wytj_yundong, yd.getName(), "经验+" + yd.getScore(), 0);
        } else {
            viewYd.setData(R.drawable.icon_wytj_yundong, yd.getName(), "经验+" + yd.getScore(), 1);
        }
        viewYd.setStep(yd.getStep());

        WytjCurrentStatusBeen.Detail gz = list.get(5);
        if (gz.getStatus().equals("finish")) {
            viewGz.setData(R.drawable.icon_wytj_gongzuo, gz.getName(), "经验+" + gz.getScore(), 0);
        } else {
            viewGz.setData(R.drawable.icon_wytj_gongzuo, gz.getName(), "经验+" + gz.getScore(), 1);
        }
        viewGz.setStep(gz.getStep());
    }

    @OnClick({R.id.img_back, R.id.txt_lqjl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_lqjl:

                if (!isFastClick(1000)) {
                    return;
                }

                getCompleteCoin();
                break;
        }
    }


    /**
     * Claims the day's reward. On success it shows the amount and remark in a dialog and locks the
     * claim button, while onError only defers to the base callback and leaves the button as it
     * was.
     */
    private void getCompleteCoin() {
        showgetCoinLoading();
        String content = null;

        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("timestamp", timestamp);
        stringStringMap.put("nonce", nonce);
        content = PsdUtil.getRequestParm(stringStringMap);
        Map map = PsdUtil.getHeaderMap(timestamp, nonce, content);


        BaseController.sendRequest(WytjActivity.this, new NetRequestSubscriber<>(new NetRequestCallback<WytjCompleteBeen>() {

            @Override
            public void onSuccess(WytjCompleteBeen completeBeen) {
                super.onSuccess(completeBeen);
                disgetCoinLoading();
                if (completeBeen == null) {
                    return;
                }

                if (completeBeen.getCode() != 200) {
                    showToast(completeBeen.getMessage());
                    return;
                }

                WytjCompleteBeen.Result result = completeBeen.getResult();
                if (result == null) {
                    return;
                }

                // The amount is handed to the dialog as text, so 30 becomes "30".
                int money = result.getTu_money();
                String msg = result.getRemark();

                new GetMonneyNoDoubleDialog(WytjActivity.this, WytjActivity.this, msg, money + "").show();
                // Locks the button locally without fetching the status again, matching how a
                // status reply without 待领取 draws it.
                txtLqjl.setText("今日已完成");
                txtLqjl.setEnabled(false);
                txtLqjl.setClickable(false);


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", map, this).getWytjCompleteCoin());

    }


}
