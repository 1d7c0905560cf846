/*
 * Shows a daily checklist of six tasks with an experience score. The user finishes tasks by
 * watching or clicking ads and claims a reward once the score reaches 100. initView shows a
 * loading indicator and fetches the current state. getKxncCoins reports a finished task by its
 * step, and getCompleteCoin claims the reward. Both status responses render the same way: a
 * progress row below 100 or the claim button at 100 and above, then setCurrentState fills the six
 * item views and stores each item's step. All three requests are signed from a fresh nonce and
 * timestamp.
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

public class KxncActivity extends BaseDataActivity {

    @BindView(R.id.txt_yjz)
    TextView txtYjz;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * The six ItemYzView fields match detail entries by position in setCurrentState: viewCf is
     * index 0, then viewHs, viewXz, viewWs, viewYd, and viewGz is index 5.
     */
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
    /**
     * The claim button is shown only when the score is at least 100, and its enabled state follows
     * the returned status text.
     */
    @BindView(R.id.txt_lqjl)
    TextView txtLqjl;
    /**
     * This holds the progress bar and score label and is shown instead of txtLqjl while the score
     * is below 100.
     */
    @BindView(R.id.layout_pb)
    LinearLayout layoutPb;
    /**
     * Made visible only in getKxncStatus's success path, after a non-null result has arrived.
     */
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    @Override
    public int getContentViewId() {
        return R.layout.activity_kxnc;
    }

    @Override
    public void initView() {
        super.initView();

        init();

        setStatusBgColorWhite();

        // The two in-place ad items read user.getResult().getId() when tapped, so the user is
        // loaded here for them.
        user = getLoginUser();

        // This loading indicator is hidden only in getKxncStatus's onSuccess. If the status
        // request fails, the screen closes instead.
        showgetCoinLoading();
        getKxncStatus();
    }

    User user;

    /**
     * Cf and Xz play a video ad in place and report from the play callback. Hs, Ws, Yd and Gz open
     * an ad activity with request codes 1 to 4 and report from onActivityResult.
     */
    @Override
    public void initEvent() {
        super.initEvent();

        // Created before the listeners are attached so that their taps can use it; the field
        // itself is declared at the end of the class.
        vedioAd = VedioAd.getInstance(this, "YOUR_CSJ_CODE_ID");
        viewCf.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped unless isFastClick(1000) returns true; every tap handler in
                // this class uses the same guard.
                if (!isFastClick(1000)) {
                    return;
                }
                showgetCoinLoading();
                // The reward request is sent from playState whatever isClick holds. showState only
                // hides the loading indicator.
                vedioAd.playCsjAd(0, user.getResult().getId(), "YOUR_AD_POS_ID", KxncActivity.this, new VedioAd.PlayCallBack() {
                    @Override
                    public void playState(boolean isClick, int coinNum) {
                        //播放回调
                        getKxncCoins(viewCf.getStep() + "");
                    }

                    @Override
                    public void showState(boolean isShow) {
                        //显示回调
                        disgetCoinLoading();
                    }

                    @Override
                    public void clickVedio() {
                        //点击回调
                    }

                    @Override
                    public void erro(String erro) {

                    }
                },false);
            }
        });
        viewXz.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick(1000)) {
                    return;
                }
                showgetCoinLoading();
                // Same flow as the Cf item but through playGdtAd; the step sent is read from
                // viewXz when the play callback fires.
                vedioAd.playGdtAd(0, user.getResult().getId(), "YOUR_AD_POS_ID", KxncActivity.this, new VedioAd.PlayCallBack() {
                    @Override
                    public void playState(boolean isClick, int coinNum) {
                        //播放回调
                        getKxncCoins(viewXz.getStep() + "");
                    }

                    @Override
                    public void showState(boolean isShow) {
                        //显示回调
                        disgetCoinLoading();
                    }

                    @Override
                    public void clickVedio() {
                        //点击回调
                    }

                    @Override
                    public void erro(String erro) {

                    }
                },false);
            }
        });
        viewHs.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFastClick(1000)) {
                    return;
                }

                // The opened activity receives isLook and tittle, and request code 1 ties its
                // RESULT_OK return to viewHs's step in onActivityResult.
                Intent intent = new Intent(KxncActivity.this, LookInfoAdActivity.class);
                intent.putExtra("isLook", true);
                intent.putExtra("tittle", "观看广告");
                startActivityForResult(intent, 1);
            }
        });
        viewWs.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFastClick(1000)) {
                    return;
                }

                // Request code 2 maps the return back to viewWs.
                Intent intent = new Intent(KxncActivity.this, LookBannerAdActivity.class);
                intent.putExtra("isLook", true);
                intent.putExtra("tittle", "观看广告");
                startActivityForResult(intent, 2);
            }
        });
        viewYd.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFastClick(1000)) {
                    return;
                }

                // With isLook false and the click title, this opens the info ad screen; request
                // code 3 maps the return back to viewYd.
                Intent intent = new Intent(KxncActivity.this, LookInfoAdActivity.class);
                intent.putExtra("isLook", false);
                intent.putExtra("tittle", "点击广告");
                startActivityForResult(intent, 3);
            }
        });
        viewGz.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFastClick(1000)) {
                    return;
                }

                // Request code 4 maps the return back to viewGz.
                Intent intent = new Intent(KxncActivity.this, LookBannerAdActivity.class);
                intent.putExtra("isLook", false);
                intent.putExtra("tittle", "点击广告");
                startActivityForResult(intent, 4);
            }
        });

    }

    /**
     * Only a RESULT_OK return is reported, so a cancelled ad screen or an unknown request code
     * sends nothing. The step is read from the view at return time, so it is whatever the latest
     * setCurrentState stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                getKxncCoins(viewHs.getStep() + "");
            } else if (requestCode == 2) {
                getKxncCoins(viewWs.getStep() + "");
            } else if (requestCode == 3) {
                getKxncCoins(viewYd.getStep() + "");
            } else if (requestCode == 4) {
                getKxncCoins(viewGz.getStep() + "");
            }
        }
    }

    /**
     * Reports one finished task by its step and redraws the screen from the returned state. The
     * rendering matches getKxncStatus, but here a bad answer only toasts or returns and never
     * closes the screen.
     */
    private void getKxncCoins(String step) {
        showgetCoinLoading();

        // The 36-character nonce and the timestamp go into both the map passed to getRequestParm
        // and the headers; unlike the other two requests, step also joins that map.
        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("step", step);
        String sign = PsdUtil.getRequestParm(params);
        Map<String, String> headerMap = PsdUtil.getHeaderMap(timestamp, nonce, sign);

        // The step is also passed as the getKxncCoin argument. The loading shown above is hidden
        // at the top of onSuccess, before any check runs.
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<WytjCurrentStatusBeen>() {
            @Override
            public void onSuccess(WytjCurrentStatusBeen resultData) {
                super.onSuccess(resultData);
                disgetCoinLoading();

                // A null body, a non-200 code or a null result leaves the screen as it was; only
                // the non-200 case shows the server message.
                if (resultData == null) {
                    return;
                }

                if (resultData.getCode() != 200) {
                    showToast(resultData.getMessage());
                    return;
                }

                WytjCurrentStatusBeen.Result result = resultData.getResult();
                if (result == null) {
                    return;
                }

                int score = result.getScore();
                // For example, score 100 hides the progress row and shows the claim button, while
                // score 40 shows the row with progress 40 and the label 经验值40.
                if (score >= 100) {
                    layoutPb.setVisibility(View.GONE);
                    txtLqjl.setVisibility(View.VISIBLE);
                    // The button is enabled only when the status equals 待领取; any other status
                    // shows it disabled with the done-for-today text.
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

                // A null detail list keeps the six item views unchanged.
                List<WytjCurrentStatusBeen.Detail> details = result.getDetail();
                if (details == null) {
                    return;
                }

                setCurrentState(details);
            }
        }, this), BaseServiceUtil
                .createService(ApiService.class, "https://api.pedometer.example/api/", headerMap, this).getKxncCoin(step));
    }


    /**
     * This is the initial fetch. Unlike getKxncCoins, a null body, a non-200 code or a network
     * error closes the screen. It is also the only path that reveals layoutMain.
     */
    public void getKxncStatus() {
        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        // The signed map holds only timestamp and nonce here.
        String sign = PsdUtil.getRequestParm(params);
        Map<String, String> headerMap = PsdUtil.getHeaderMap(timestamp, nonce, sign);

        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<WytjCurrentStatusBeen>() {
            @Override
            public void onSuccess(WytjCurrentStatusBeen resultData) {
                super.onSuccess(resultData);
                disgetCoinLoading();

                if (resultData == null) {
                    finish();
                    return;
                }

                if (resultData.getCode() != 200) {
                    showToast(resultData.getMessage());
                    finish();
                    return;
                }

                WytjCurrentStatusBeen.Result result = resultData.getResult();
                // A null result returns before layoutMain is made visible and leaves the screen
                // open.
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

                List<WytjCurrentStatusBeen.Detail> details = result.getDetail();
                if (details == null) {
                    return;
                }

                setCurrentState(details);
            }

            // A network failure closes the screen too, the same as a bad response does.
            @Override
            public void onError(Throwable errorMsg) {
                super.onError(errorMsg);
                finish();
            }
        }, this), BaseServiceUtil
                .createService(ApiService.class, "https://api.pedometer.example/api/", headerMap, this).getKxncStatus());
    }

    /**
     * Details are mapped by position, index 0 to viewCf through index 5 to viewGz. Fewer than six
     * entries leaves every item untouched, and entries past index 5 are ignored. Status "finish"
     * passes 0 as setData's last argument; any other status passes 1.
     */
    private void setCurrentState(List<WytjCurrentStatusBeen.Detail> details) {
        if (details.size() < 6) {
            return;
        }

        WytjCurrentStatusBeen.Detail cf = details.get(0);
        if (cf.getStatus().equals("finish")) {
            viewCf.setData(R.drawable.icon_wytj_chifan, cf.getName(), "经验+" + cf.getScore(), 0);
        } else {
            viewCf.setData(R.drawable.icon_wytj_chifan, cf.getName(), "经验+" + cf.getScore(), 1);
        }
        // The step stored here is what this item's tap later sends to getKxncCoins, so every
        // redraw refreshes it.
        viewCf.setStep(cf.getStep());

        WytjCurrentStatusBeen.Detail hs = details.get(1);
        if (hs.getStatus().equals("finish")) {
            viewHs.setData(R.drawable.icon_wytj_heshui, hs.getName(), "经验+" + hs.getScore(), 0);
        } else {
            viewHs.setData(R.drawable.icon_wytj_heshui, hs.getName(), "经验+" + hs.getScore(), 1);
        }
        viewHs.setStep(hs.getStep());

        WytjCurrentStatusBeen.Detail xz = details.get(2);
        if (xz.getStatus().equals("finish")) {
            viewXz.setData(R.drawable.icon_wytj_xizao, xz.getName(), "经验+" + xz.getScore(), 0);
        } else {
            viewXz.setData(R.drawable.icon_wytj_xizao, xz.getName(), "经验+" + xz.getScore(), 1);
        }
        viewXz.setStep(xz.getStep());

        WytjCurrentStatusBeen.Detail ws = details.get(3);
        if (ws.getStatus().equals("finish")) {
            viewWs.setData(R.drawable.icon_wytj_wanshua, ws.getName(), "经验+" + ws.getScore(), 0);
        } else {
            viewWs.setData(R.drawable.icon_wytj_wanshua, ws.getName(), "经验+" + ws.getScore(), 1);
        }
        viewWs.setStep(ws.getStep());

        //运动起来
        WytjCurrentStatusBeen.Detail yd = details.get(4);
        if (yd.getStatus().equals("finish")) {
            viewYd.setData(R.drawable.icon_wytj_yundong, yd.getName(), "经验+" + yd.getScore(), 0);
        } else {
            viewYd.setData(R.drawable.icon_wytj_yundong, yd.getName(), "经验+" + yd.getScore(), 1);
        }
        viewYd.setStep(yd.getStep());

        //保持工作
        WytjCurrentStatusBeen.Detail gz = details.get(5);
        if (gz.getStatus().equals("finish")) {
            viewGz.setData(R.drawable.icon_wytj_gongzuo, gz.getName(), "经验+" + gz.getScore(), 0);
        } else {
            viewGz.setData(R.drawable.icon_wytj_gongzuo, gz.getName(), "经验+" + gz.getScore(), 1);
        }
        viewGz.setStep(gz.getStep());
    }

    /**
     * Reached through the view binding for the back icon and the claim button; only the claim path
     * has the fast-click guard.
     */
    @OnClick({R.id.img_back, R.id.txt_lqjl})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.txt_lqjl) {
            if (!isFastClick(1000)) {
                return;
            }

            getCompleteCoin();
        }
    }

    /**
     * Claims the reward. On success it shows the amount and remark in a dialog and disables the
     * button locally, without fetching the status again.
     */
    private void getCompleteCoin() {
        showgetCoinLoading();

        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        String sign = PsdUtil.getRequestParm(params);
        Map<String, String> headerMap = PsdUtil.getHeaderMap(timestamp, nonce, sign);

        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<WytjCompleteBeen>() {
            @Override
            public void onSuccess(WytjCompleteBeen resultData) {
                super.onSuccess(resultData);
                disgetCoinLoading();

                if (resultData == null) {
                    return;
                }

                if (resultData.getCode() != 200) {
                    showToast(resultData.getMessage());
                    return;
                }

                WytjCompleteBeen.Result result = resultData.getResult();
                if (result == null) {
                    return;
                }

                // tu_money is handed to the dialog as text, so 30 becomes "30".
                int tu_money = result.getTu_money();
                String remark = result.getRemark();
                new GetMonneyNoDoubleDialog(KxncActivity.this, KxncActivity.this, remark, tu_money + "").show();
                // Disabling the button here stops a second claim tap until a later redraw sets it
                // again.
                txtLqjl.setText("今日已完成");
                txtLqjl.setEnabled(false);
                txtLqjl.setClickable(false);
            }

            @Override
            public void onError(Throwable errorMsg) {
                super.onError(errorMsg);
            }
        }, this), BaseServiceUtil
                .createService(ApiService.class, "https://api.pedometer.example/api/", headerMap, this).getKxncCompleteCoin());
    }
    /**
     * Assigned in initEvent and used only by the Cf and Xz tap handlers.
     */
    VedioAd vedioAd;
}
