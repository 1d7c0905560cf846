/*
 * Shows six task tiles plus a score, and lets the user claim a reward once the server reports a
 * score of 100 or more. Opening the screen calls getZpgsStatus. Its response fills the progress
 * bar or the claim button and, through setCurrentState, gives each tile its label, done flag and a
 * step value. Tapping a tile either plays a video ad directly or opens an ad activity for a
 * result. Both paths end in getZpgsCoins with that tile's stored step, and its response redraws
 * the same views. The claim button calls getCompleteCoin, which shows the payout dialog and
 * disables the button.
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

/**
 * Each ItemYzView field keeps the step value that setCurrentState last gave it, and that tile's
 * click path reads it back. All view fields are filled by ZpgsActivity_ViewBinding.
 */
public class ZpgsActivity extends BaseDataActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_yjz)
    TextView txtYjz;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.view_zs)
    ItemYzView viewZs;
    @BindView(R.id.view_js)
    ItemYzView viewJs;
    @BindView(R.id.view_qc)
    ItemYzView viewQc;
    @BindView(R.id.view_st)
    ItemYzView viewSt;
    @BindView(R.id.view_rs)
    ItemYzView viewRs;
    @BindView(R.id.view_sh)
    ItemYzView viewSh;
    @BindView(R.id.txt_lqjl)
    TextView txtLqjl;
    @BindView(R.id.layout_pb)
    LinearLayout layoutPb;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;


    /**
     * One ad player is fetched in initEvent and shared by the first two tiles.
     */
    VedioAd vedioAd;
    /**
     * The logged-in user is read in initView. Its result id is passed to every direct ad play
     * call.
     */
    User user;

    @Override
    public int getContentViewId() {
        return R.layout.activity_zpgs;
    }

    @Override
    public void initView() {
        super.initView();
        this.init();
        setStatusBgColorWhite();
        user = getLoginUser();
        // The loading indicator shown here is hidden by the status request's success callback. A
        // failed request closes the screen instead.
        showgetCoinLoading();
        getZpgsStatus();
    }


    @Override
    public void initEvent() {
        super.initEvent();
        vedioAd = VedioAd.getInstance(this, "CSJ_CODE_ID_PLACEHOLDER");
        viewZs.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every handler continues only when isFastClick(1000) returns true, which limits
                // how often a tile can start an ad or a request.
                if (!isFastClick(1000)) {
                    return;
                }
                // The indicator stays up until the ad player calls showState, which hides it.
                showgetCoinLoading();
                // The first tile plays through playCsjAd, and the tile's step reaches the server
                // from playState. The clickVedio and erro callbacks have empty bodies.
                vedioAd.playCsjAd(0, user.getResult().getId(), "AD_CODE_ID_PLACEHOLDER", ZpgsActivity.this, new VedioAd.PlayCallBack() {
                    @Override
                    public void playState(boolean isClick, int coinNum) {
                        // Every playState callback reports this tile's step, whatever isClick and
                        // coinNum hold. The int step is turned into the string the request takes.
                        getZpgsCoins(viewZs.getStep() + "");
                    }

                    @Override
                    public void showState(boolean isShow) {
                        disgetCoinLoading();

                    }

                    @Override
                    public void clickVedio() {

                    }

                    @Override
                    public void erro(String s) {

                    }
                }, false);
            }
        });

        viewJs.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick(1000)) {
                    return;
                }
                showgetCoinLoading();
                // This follows the same flow as the first tile but uses playGdtAd and viewJs's
                // step.
                vedioAd.playGdtAd(0, user.getResult().getId(), "AD_CODE_ID_PLACEHOLDER", ZpgsActivity.this, new VedioAd.PlayCallBack() {
                    @Override
                    public void playState(boolean isClick, int coinNum) {
                        getZpgsCoins(viewJs.getStep() + "");
                    }

                    @Override
                    public void showState(boolean isShow) {
                        disgetCoinLoading();

                    }

                    @Override
                    public void clickVedio() {

                    }

                    @Override
                    public void erro(String s) {

                    }
                }, false);

            }
        });
        viewQc.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick(1000)) {
                    return;
                }
                // The other four tiles open an ad activity for a result. The isLook extra and the
                // title pick watch or click mode, and request codes 1 to 4 tell onActivityResult
                // which tile to credit.
                Intent intent = new Intent(ZpgsActivity.this, LookInfoAdActivity.class);
                intent.putExtra("isLook", true);
                intent.putExtra("tittle", "观看广告");
                startActivityForResult(intent, 1);
            }
        });
        viewSt.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick(1000)) {
                    return;
                }
                // Request code 2 opens the banner-ad activity in watch mode.
                Intent intent = new Intent(ZpgsActivity.this, LookBannerAdActivity.class);
                intent.putExtra("isLook", true);
                intent.putExtra("tittle", "观看广告");
                startActivityForResult(intent, 2);
            }
        });
        viewRs.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick(1000)) {
                    return;
                }
                // Request code 3 opens the info-ad activity with isLook false and the click-ad
                // title.
                Intent intent = new Intent(ZpgsActivity.this, LookInfoAdActivity.class);
                intent.putExtra("isLook", false);
                intent.putExtra("tittle", "点击广告");
                startActivityForResult(intent, 3);
            }
        });
        viewSh.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick(1000)) {
                    return;
                }
                // Request code 4 opens the banner-ad activity in click mode.
                Intent intent = new Intent(ZpgsActivity.this, LookBannerAdActivity.class);
                intent.putExtra("isLook", false);
                intent.putExtra("tittle", "点击广告");
                startActivityForResult(intent, 4);

            }
        });
    }


    /**
     * Only RESULT_OK credits a tile. Any other result code, or a request code outside 1 to 4,
     * sends nothing. For example, an OK return from the activity started with code 3 sends
     * viewRs's step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                getZpgsCoins(viewQc.getStep() + "");
            } else if (requestCode == 2) {
                getZpgsCoins(viewSt.getStep() + "");
            } else if (requestCode == 3) {
                getZpgsCoins(viewRs.getStep() + "");
            } else if (requestCode == 4) {
                getZpgsCoins(viewSh.getStep() + "");
            }
        }
    }

    /**
     * Reports one tile's step to the server and redraws the screen from the status it returns. The
     * step is placed both in the map that PsdUtil turns into headers and in the getZpgsCoin call
     * itself.
     */
    private void getZpgsCoins(String step) {
        showgetCoinLoading();
        Map<String, String> headerMap = null;
        // A fresh nonce from getRandomTxt(36) and a fresh timestamp are made for each request.
        // They are used both as map entries and as separate arguments to getHeaderMap.
        final String nonce = PsdUtil.getRandomTxt(36);
        final String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        map.put("step", step);
        headerMap = PsdUtil.getHeaderMap(timestamp, nonce, PsdUtil.getRequestParm(map));
        BaseController.sendRequest(this, new NetRequestSubscriber<>(new NetRequestCallback<WytjCurrentStatusBeen>() {
            @Override
            public void onSuccess(WytjCurrentStatusBeen wytjCurrentStatusBeen) {
                super.onSuccess(wytjCurrentStatusBeen);
                disgetCoinLoading();
                // A null body or a null result returns silently, with the indicator already
                // hidden. A code other than 200 toasts the server's message.
                if (wytjCurrentStatusBeen == null) {
                    return;
                }
                if (wytjCurrentStatusBeen.getCode() != 200) {
                    showToast(wytjCurrentStatusBeen.getMessage());
                    return;
                }
                WytjCurrentStatusBeen.Result result = wytjCurrentStatusBeen.getResult();
                if (result == null) {
                    return;
                }
                int score = result.getScore();
                // At 100 or more, the progress bar is swapped for the claim button. The button is
                // enabled only while the status equals the to-be-claimed text, and any other
                // status shows the completed-today label. Below 100, the bar takes the score
                // directly: a score of 40 sets progress 40 and the label text 经验值40.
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
                // The tiles are redrawn only when a detail list comes back.
                List<WytjCurrentStatusBeen.Detail> detail = result.getDetail();
                if (detail == null) {
                    return;
                }
                setCurrentState(detail);
            }

        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/", headerMap, this).getZpgsCoin(
                step));
    }


    /**
     * Loads the status when the screen opens and does not show the indicator itself. Unlike
     * getZpgsCoins, it closes the screen on a null body, a non-200 code or a network error. It
     * makes layoutMain visible only once a result arrives; a null result returns and leaves
     * layoutMain as it was.
     */
    public void getZpgsStatus() {
        Map<String, String> headerMap = null;
        final String nonce = PsdUtil.getRandomTxt(36);
        final String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        // The headers here are built from the timestamp and nonce only, and the status call takes
        // no arguments.
        headerMap = PsdUtil.getHeaderMap(timestamp, nonce, PsdUtil.getRequestParm(map));
        BaseController.sendRequest(this, new NetRequestSubscriber<>(new NetRequestCallback<WytjCurrentStatusBeen>() {
            @Override
            public void onSuccess(WytjCurrentStatusBeen wytjCurrentStatusBeen) {
                super.onSuccess(wytjCurrentStatusBeen);
                disgetCoinLoading();
                if (wytjCurrentStatusBeen == null) {
                    finish();
                    return;
                }
                if (wytjCurrentStatusBeen.getCode() != 200) {
                    showToast(wytjCurrentStatusBeen.getMessage());
                    finish();
                    return;
                }
                WytjCurrentStatusBeen.Result result = wytjCurrentStatusBeen.getResult();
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
                List<WytjCurrentStatusBeen.Detail> detail = result.getDetail();
                if (detail == null) {
                    return;
                }
                setCurrentState(detail);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/", headerMap, this)
                .getZpgsStatus());
    }

    /**
     * Maps the detail list by position. Entries 0 to 5 go to viewZs, viewJs, viewQc, viewSt,
     * viewRs and viewSh, each with its own icon. A list shorter than six leaves every tile
     * unchanged, and entries past the sixth are ignored.
     */
    private void setCurrentState(List<WytjCurrentStatusBeen.Detail> list) {
        if (list.size() < 6) {
            return;
        }
        WytjCurrentStatusBeen.Detail detail = list.get(0);
        // A status of finish passes 0 as the last setData argument, and any other status passes 1.
        // The score becomes the label, so a score of 10 gives 经验+10. The stored step is what this
        // tile's click path later sends.
        if (detail.getStatus().equals("finish")) {
            viewZs.setData(R.drawable.icon_zpgs_zs, detail.getName(), "经验+" + detail.getScore(), 0);
        } else {
            viewZs.setData(R.drawable.icon_zpgs_zs, detail.getName(), "经验+" + detail.getScore(), 1);
        }
        viewZs.setStep(detail.getStep());
        detail = list.get(1);
        if (detail.getStatus().equals("finish")) {
            viewJs.setData(R.drawable.icon_zpgs_js, detail.getName(), "经验+" + detail.getScore(), 0);
        } else {
            viewJs.setData(R.drawable.icon_zpgs_js, detail.getName(), "经验+" + detail.getScore(), 1);
        }
        viewJs.setStep(detail.getStep());
        detail = list.get(2);
        if (detail.getStatus().equals("finish")) {
            viewQc.setData(R.drawable.icon_zpgs_qc, detail.getName(), "经验+" + detail.getScore(), 0);
        } else {
            viewQc.setData(R.drawable.icon_zpgs_qc, detail.getName(), "经验+" + detail.getScore(), 1);
        }
        viewQc.setStep(detail.getStep());
        detail = list.get(3);
        if (detail.getStatus().equals("finish")) {
            viewSt.setData(R.drawable.icon_zpgs_st, detail.getName(), "经验+" + detail.getScore(), 0);
        } else {
            viewSt.setData(R.drawable.icon_zpgs_st, detail.getName(), "经验+" + detail.getScore(), 1);
        }
        viewSt.setStep(detail.getStep());
        detail = list.get(4);
        if (detail.getStatus().equals("finish")) {
            viewRs.setData(R.drawable.icon_zpgs_rs, detail.getName(), "经验+" + detail.getScore(), 0);
        } else {
            viewRs.setData(R.drawable.icon_zpgs_rs, detail.getName(), "经验+" + detail.getScore(), 1);
        }
        viewRs.setStep(detail.getStep());
        detail = list.get(5);
        if (detail.getStatus().equals("finish")) {
            viewSh.setData(R.drawable.icon_zpgs_sh, detail.getName(), "经验+" + detail.getScore(), 0);
        } else {
            viewSh.setData(R.drawable.icon_zpgs_sh, detail.getName(), "经验+" + detail.getScore(), 1);
        }
        viewSh.setStep(detail.getStep());
    }


    /**
     * Bound to the back arrow and the claim button. The claim path adds its own isFastClick(1000)
     * check on top of the binding's debouncing listener.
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
     * Claims the reward. On a 200 response with a result, it shows GetMonneyNoDoubleDialog with
     * the remark and tu_money as text, then disables the button with the completed-today label. A
     * null body, a non-200 code or a null result only hides the indicator; for non-200 the
     * server's message is also toasted. onError adds nothing beyond the base callback.
     */
    private void getCompleteCoin() {
        showgetCoinLoading();
        Map<String, String> headerMap = null;
        final String nonce = PsdUtil.getRandomTxt(36);
        final String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        headerMap = PsdUtil.getHeaderMap(timestamp, nonce, PsdUtil.getRequestParm(map));
        BaseController.sendRequest(this, new NetRequestSubscriber<>(new NetRequestCallback<WytjCompleteBeen>() {
            @Override
            public void onSuccess(WytjCompleteBeen wytjCompleteBeen) {
                super.onSuccess(wytjCompleteBeen);
                disgetCoinLoading();
                if (wytjCompleteBeen == null) {
                    return;
                }
                if (wytjCompleteBeen.getCode() != 200) {
                    showToast(wytjCompleteBeen.getMessage());
                    return;
                }
                WytjCompleteBeen.Result result = wytjCompleteBeen.getResult();
                if (result == null) {
                    return;
                }
                int monney = result.getTu_money();
                String msg = result.getRemark();
                new GetMonneyNoDoubleDialog(ZpgsActivity.this, ZpgsActivity.this, msg, monney + "").show();
                txtLqjl.setText("今日已完成");
                txtLqjl.setEnabled(false);
                txtLqjl.setClickable(false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/", headerMap, this)
                .getZpgsCompleteCoin());
    }
}
