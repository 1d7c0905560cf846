/*
 * Drives the earn-coins screen: it shows the wallet balance and sign-in streak, keeps one status
 * int per task, and sends claim requests to the reward endpoints. initView binds views and paints
 * the cached balance and sign-day data. initData creates the three VedioAd instances, signs in
 * automatically when today has no sign yet, and asks getTaskData for the task statuses. A
 * successful claim goes through getTaskCoin, which parks the amount in taskCoin and asks
 * MainActivity.getUserInfo to reload the user. That reload arrives as a UserInfoEvent in
 * refreshData, which repaints the balance, re-queries the statuses and then shows either the sign
 * dialog from signResult or the reward dialog from taskCoin.
 */
package com.miderix.pedometer.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miderix.modle.been.BindPhoneBeen;
import com.miderix.modle.been.BindPhoneCoinBeen;
import com.miderix.modle.been.BindWechatCoinBeen;
import com.miderix.modle.been.CheckPhoneWechatCoinBeen;
import com.miderix.modle.been.CheckStepTargetBeen;
import com.miderix.modle.been.DrinkCompleteNumBeen;
import com.miderix.modle.been.EatCompleteBeen;
import com.miderix.modle.been.FirstCashCoinBeen;
import com.miderix.modle.been.FirstCashStatusBeen;
import com.miderix.modle.been.FirstGetCoinBeen;
import com.miderix.modle.been.FirstMoneyStatusBeen;
import com.miderix.modle.been.FirstShareBeen;
import com.miderix.modle.been.LuckyCanTimeBeen;
import com.miderix.modle.been.MultipleBeen;
import com.miderix.modle.been.SendMsgBeen;
import com.miderix.modle.been.SignBackBeen;
import com.miderix.modle.been.SignDayBeen;
import com.miderix.modle.been.StepTargetCoinBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.been.VedioCoinBeen;
import com.miderix.modle.been.VedioDownBeen;
import com.miderix.modle.been.VedioDownCoinBeen;
import com.miderix.modle.been.VedioNumBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.BindWxActivity;
import com.miderix.pedometer.activity.CashAdvanceActivity;
import com.miderix.pedometer.activity.CircleLuckyActivity;
import com.miderix.pedometer.activity.DayShareActivity;
import com.miderix.pedometer.activity.DayTargetActivity;
import com.miderix.pedometer.activity.DrinkActivity;
import com.miderix.pedometer.activity.EatActivity;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.activity.ZqglActivity;
import com.miderix.pedometer.ad.csj.ad.InformationAd;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.adapter.SignAdapter;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.been.UserInfoEvent;
import com.miderix.pedometer.constants.CoinConstance;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.dialog.IsShareDialog;
import com.miderix.pedometer.dialog.SignMonneyDialog;
import com.miderix.pedometer.dialog.SinghAndGetCoinDialog;
import com.miderix.pedometer.weight.MyLinearlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赚钱页：兔币余额、每日签到(进入时自动签到，看视频翻倍)、新手任务和每日任务。
 * 任务状态 0 去做任务，1 领取奖励，2 已完成；领到兔币后经 MainActivity.getUserInfo 刷新余额再弹奖励框。
 */
public class MakeMoneyFragment extends BaseDataFragment {

    /**
     * View references used throughout. Several network callbacks test one of them for null and
     * return, so a reply that arrives while that view is unset changes nothing on screen.
     */
    View viewTop;
    TextView txtZqgl;
    TextView txtCoin;
    TextView txtMoney;
    TextView txtSignDay;
    RecyclerView listSignDay;
    TextView txtTodayTask;
    LinearLayout layoutMain;
    SwipeRefreshLayout swip;
    FrameLayout layoutAd;
    TextView btnBindWx;
    TextView btnBindPhone;
    TextView btnFirstCash;
    TextView btnFirstGetCoin;
    TextView btnShare;
    TextView txtShareNum;
    TextView btnVedio;
    TextView txtVedioNum;
    TextView btnVedioDown;
    TextView txtVedioDownNum;
    TextView btnStepTask;
    TextView txtStepTarget;
    TextView txtDrink;
    LinearLayout layoutDrink;
    TextView btnDrink;
    TextView btnEat;
    TextView txtEatNum;
    LinearLayout layoutEat;
    TextView btnLucky;
    TextView txtLuckyNum;
    LinearLayout layoutLucky;
    MyLinearlayout layoutSign;
    RelativeLayout wdyeZqgl;
    LinearLayout layoutXzsp;
    LinearLayout layoutKsp;
    LinearLayout layoutAdP;

    /**
     * Base address for every ApiService that getApi builds, signed or not.
     */
    private static final String BASE_URL = "https://api.app.example/api/";

    /**
     * Latest user snapshot, first from getUser() and then from each UserInfoEvent. Its result
     * supplies the balance, the step target text and the id passed to the video ads.
     */
    private User user;
    private SignAdapter signAdapter;
    private InformationAd informationAd;
    /**
     * One VedioAd per placement, each created in initData with its own code id. vedioAd serves the
     * watch task, vedioDownAd the download task and vedioSignAd the sign-in doubling video.
     */
    private VedioAd vedioAd, vedioDownAd, vedioSignAd;
    /**
     * Held so the video callback in showSignDialog can dismiss the dialog once playback reports
     * back.
     */
    private SignMonneyDialog signMonneyDialog;
    /**
     * Held in a field because the dialog's own callback needs the instance to dismiss it.
     */
    private IsShareDialog isShareDialog;
    /**
     * Sign reward waiting to be shown. sign() sets it and showSignDialog reads and clears it, so
     * one sign shows at most one dialog even if more events arrive.
     */
    private SignBackBeen.Result signResult;
    /**
     * Reward amount waiting for its dialog. getTaskCoin sets it, and refreshData shows and clears
     * it when the TASK_SUCCESS reload lands.
     */
    private String taskCoin;

    /**
     * Per-task states written by getTaskData and read by onViewClicked. They start at 0, so a
     * click before the status replies arrive takes the go-do-task branch. The two video states are
     * only ever set to 0 or 2, and shareState holds the raw server status.
     */
    private int wxState, phoneState, firstCashState, firstCoinState, shareState, vedioState, vedioDownState, stepState;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_make_money;
    }

    @Override
    public void initView() {
        super.initView();
        // Views must be bound before any of the calls below touch them.
        initKnife();
        // 让顶部占住焦点，签到列表就不会把页面滚到中间
        viewTop.setFocusable(true);
        viewTop.setFocusableInTouchMode(true);
        viewTop.requestFocus();
        swip.setColorSchemeColors(getResources().getColor(R.color.home_top_line_morning));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Sign-day rewards are laid out in one sideways-scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listSignDay.setLayoutManager(manager);
        // Paints the cached balance and sign-day data at once, so the page is filled before any
        // request returns. With no cache the list stays empty until getSignDay succeeds.
        user = getUser();
        setCoin();
        SignDayBeen cache = getSignDayCache();
        if (cache != null) {
            setSignDay(cache);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The ad instances are only created here; playVedio and showSignDialog use them without a
        // null check.
        vedioAd = VedioAd.getInstance(getParentActivity(), "YOUR_CSJ_CODE_ID_TASK_VIDEO");
        vedioDownAd = VedioAd.getInstance(getParentActivity(), "YOUR_CSJ_CODE_ID_TASK_DOWNLOAD");
        vedioSignAd = VedioAd.getInstance(getParentActivity(), "YOUR_CSJ_CODE_ID_SIGN");
        // With ads off, layoutAdP, layoutKsp and layoutXzsp are hidden and loadAd never runs.
        // getTaskData also skips the two video status requests in that case.
        if (isShowAd()) {
            layoutAdP.setVisibility(View.VISIBLE);
            layoutKsp.setVisibility(View.VISIBLE);
            layoutXzsp.setVisibility(View.VISIBLE);
            loadAd();
        } else {
            layoutAdP.setVisibility(View.GONE);
            layoutKsp.setVisibility(View.GONE);
            layoutXzsp.setVisibility(View.GONE);
        }
        // Both branches end with a new sign-day list, because sign() calls getSignDay on success
        // and on error.
        if (todayIsSign()) {
            getSignDay();
        } else {
            sign();
        }
        // Runs alongside the sign request, with no ordering between the two. refreshData queries
        // the statuses again when the user reload arrives.
        getTaskData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Pull-to-refresh reloads two things. The first is the sign-day list, whose request stops
        // the spinner in onFinish. The second is the user, whose event brings the new balance and
        // task states.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSignDay();
                // 余额刷新后 refreshData 再刷新任务状态
                getParentActivity().getUserInfo(MainActivity.NORMAL_REFRESH);
            }
        });
    }

    /**
     * Receives each user reload. Although it is delivered on the main thread, the work is posted
     * to sHandler so it runs as a separate message. A null txtCoin means the views are not bound,
     * and the event is then dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(final UserInfoEvent userInfoEvent) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userInfoEvent.getUser() == null || txtCoin == null) {
                    return;
                }
                user = userInfoEvent.getUser();
                setCoin();
                getTaskData();
                // The sign dialog takes precedence. If an event carries both flags, taskCoin is
                // kept for a later TASK_SUCCESS event. Example: a claim of "30" sets taskCoin; the
                // TASK_SUCCESS reload shows its dialog and nulls the field, so a second event
                // cannot show it again.
                if (userInfoEvent.isSignSuccess()) {
                    showSignDialog();
                } else if (userInfoEvent.isTaskSuccess() && !TextUtils.isEmpty(taskCoin)) {
                    new GetMonneyNoDoubleDialog(getActivity(), getParentActivity(), taskCoin).show();
                    taskCoin = null;
                }
            }
        });
    }

    private void setCoin() {
        // Missing user data or an empty balance leaves the old text in place. The balance must be
        // a numeric string, since it goes through Double.parseDouble before
        // CoinConstance.coinTomoney converts it for the second label.
        if (user == null || user.getResult() == null) {
            return;
        }
        String amount = user.getResult().getWallet_balance_fee();
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        txtCoin.setText(amount);
        txtMoney.setText("≈" + CoinConstance.coinTomoney(Double.parseDouble(amount)) + "元");
    }

    public void onViewClicked(View view) {
        // Click dispatcher keyed on view id. The Wx, phone, first-cash and step tasks open their
        // task screen in state 0 and claim in state 1. First-coin, share and both video tasks act
        // in any state but 2. Drink, eat and lucky always open their screen.
        switch (view.getId()) {
            case R.id.wdye_zqgl:
                startActivity(new Intent(getActivity(), ZqglActivity.class));
                break;
            case R.id.btn_bind_wx:
                if (wxState == 0) {
                    startActivity(new Intent(getActivity(), BindWxActivity.class));
                } else if (wxState == 1) {
                    getBindWechatCoin();
                }
                break;
            case R.id.btn_bind_phone:
                if (phoneState == 0) {
                    showBindPhoneDialog();
                } else if (phoneState == 1) {
                    getBindPhoneCoin();
                }
                break;
            case R.id.btn_first_cash:
                if (firstCashState == 0) {
                    startActivity(new Intent(getActivity(), CashAdvanceActivity.class));
                } else if (firstCashState == 1) {
                    getFirstCashCoin();
                }
                break;
            case R.id.btn_first_get_coin:
                // This task has no separate task screen: any state but 2 claims at once.
                if (firstCoinState != 2) {
                    getFirstCoin();
                }
                break;
            case R.id.btn_share:
                if (shareState != 2) {
                    showShareDialog();
                }
                break;
            case R.id.btn_vedio:
                if (vedioState != 2) {
                    // false means the reward is requested as soon as playback reports back, with
                    // no click needed.
                    playVedio(vedioAd, "YOUR_REWARD_ID_TASK_VIDEO", false);
                }
                break;
            case R.id.btn_vedio_down:
                if (vedioDownState != 2) {
                    // true means the reward is only requested if the user clicked inside the
                    // video.
                    playVedio(vedioDownAd, "YOUR_REWARD_ID_TASK_DOWNLOAD", true);
                }
                break;
            case R.id.btn_step_task:
                if (stepState == 0) {
                    startActivity(new Intent(getActivity(), DayTargetActivity.class));
                } else if (stepState == 1) {
                    getStepTargetCoin();
                }
                break;
            case R.id.btn_drink:
                startActivity(new Intent(getActivity(), DrinkActivity.class));
                break;
            case R.id.btn_eat:
                startActivity(new Intent(getActivity(), EatActivity.class));
                break;
            case R.id.btn_lucky:
                startActivity(new Intent(getActivity(), CircleLuckyActivity.class));
                break;
        }
    }

    /**
     * 同 MakeMoneyTaskAdapter 的按钮样式
     */
    private void setBtnState(TextView btn, int state) {
        // Any state other than 1 or 2, including unknown server values, renders as go-do-task.
        // Disabling the button at 2 means completed buttons ignore taps.
        if (state == 1) {
            btn.setBackgroundResource(R.drawable.shap_btn_get_task);
            btn.setText("领取奖励");
        } else if (state == 2) {
            btn.setBackgroundResource(R.drawable.shap_btn_get_task_complete);
            btn.setText("已完成");
        } else {
            btn.setBackgroundResource(R.drawable.shap_btn_make_task);
            btn.setText("去做任务");
        }
        btn.setEnabled(state != 2);
    }

    /**
     * 领奖接口的签名头：timestamp、nonce 和参数一起签名
     */
    private Map<String, String> getHeader(Map<String, String> parm) {
        // Writes timestamp and nonce into the caller's map before signing, so the signature covers
        // them plus whatever the caller already put in (doubleSignCoin adds tu_money). The map
        // must be mutable; every caller passes a new HashMap.
        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        parm.put("timestamp", timeStamp);
        parm.put("nonce", nonce);
        return PsdUtil.getHeaderMap(timeStamp, nonce, PsdUtil.getRequestParm(parm));
    }

    /**
     * Builds a new service on each call. A null header is used for status reads, SMS and binding;
     * claim and sign requests pass a signed header from getHeader.
     */
    private ApiService getApi(Map<String, String> header) {
        return BaseServiceUtil.createService(ApiService.class, BASE_URL, header, getActivity().getApplicationContext());
    }

    //=====================签到==================================================================================

    private void setSignDay(SignDayBeen signDayBeen) {
        // A null result or config leaves the list as it was.
        SignDayBeen.Data data = signDayBeen.getResult();
        if (data == null || data.getConfig() == null) {
            return;
        }
        // 与 SignMonneyDialog 相同：config 的第一项不显示
        List<Integer> list = new ArrayList<>(data.getConfig());
        // The copy keeps the response's own list intact. For example, config [5, 10, 20] reaches
        // the adapter as [10, 20]. An empty config is passed on empty.
        if (list.size() != 0) {
            list.remove(0);
        }
        txtSignDay.setText("已连续签到" + data.getShow_day() + "天");
        // The adapter is made once and then fed new data, so the RecyclerView keeps the same
        // adapter across refreshes.
        if (signAdapter == null) {
            signAdapter = new SignAdapter(getActivity(), list, data.getShow_day());
            listSignDay.setAdapter(signAdapter);
        } else {
            signAdapter.setData(list, data.getShow_day());
        }
    }

    private void getSignDay() {
        // Only a 200 reply with a result is cached and shown, so a failed reload keeps the cached
        // or previous list. onFinish stops the pull-to-refresh spinner, with swip null-checked
        // before use.
        BaseController.sendRequest(this, new NetRequestSubscriber<SignDayBeen>(new NetRequestCallback<SignDayBeen>() {
            @Override
            public void onSuccess(SignDayBeen signDayBeen) {
                super.onSuccess(signDayBeen);
                if (signDayBeen == null || signDayBeen.getCode() != 200 || signDayBeen.getResult() == null) {
                    return;
                }
                saveSignDayCache(signDayBeen);
                setSignDay(signDayBeen);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (swip != null) {
                    swip.setRefreshing(false);
                }
            }
        }, getActivity()), getApi(null).getSignDay());
    }

    private void sign() {
        // Signs with an empty signed parameter set. getSignDay runs first on every reply, even a
        // null or failed one, so the streak display catches up with the server.
        BaseController.sendRequest(this, new NetRequestSubscriber<SignBackBeen>(new NetRequestCallback<SignBackBeen>() {
            @Override
            public void onSuccess(SignBackBeen signBackBeen) {
                super.onSuccess(signBackBeen);
                getSignDay();
                if (signBackBeen == null) {
                    return;
                }
                if (signBackBeen.getCode() != 200 || signBackBeen.getResult() == null) {
                    log("sign:" + signBackBeen.getMessage());
                    return;
                }
                // Order matters here. The sign is recorded locally, the reward is parked in
                // signResult, and then the user is reloaded with SIGN_SUCCESS, so refreshData
                // shows the dialog after the balance updates.
                signCache();
                signResult = signBackBeen.getResult();
                collectRadio();
                getParentActivity().getUserInfo(MainActivity.SIGN_SUCCESS);
            }

            @Override
            public void onError(Throwable e) {
                // A network error still refreshes the streak list.
                super.onError(e);
                getSignDay();
            }
        }, getActivity()), getApi(getHeader(new HashMap<String, String>())).sign());
    }

    /**
     * 签到奖励框；不显示广告时没有翻倍视频，只提示签到成功
     */
    private void showSignDialog() {
        // Nothing to show unless sign() has just stored a result.
        if (signResult == null) {
            return;
        }
        // Without ads there is no doubling video, so only the plain success dialog appears.
        if (!isShowAd()) {
            new SinghAndGetCoinDialog(getActivity()).show();
            signResult = null;
            return;
        }
        // Copies the result to a final local and clears the field first, so later events cannot
        // reopen this dialog while the callback still holds the amounts.
        final SignBackBeen.Result result = signResult;
        signResult = null;
        signMonneyDialog = new SignMonneyDialog(getActivity(), getParentActivity(), result.getTu_money(), new SignMonneyDialog.SignCallBack() {
            @Override
            public void doubleCoin() {
                showgetCoinLoading();
                // Video_add_moeny must be an integer string for Integer.parseInt. The same amount
                // is later passed to doubleSignCoin. user must be loaded here, since its id is
                // read without a check.
                vedioSignAd.playAd(Integer.parseInt(result.getVideo_add_moeny()), user.getResult().getId(), "YOUR_REWARD_ID_SIGN",
                        getActivity(), new VedioAd.PlayCallBack() {
                            @Override
                            public void playState(boolean isPlayFinish, int coinNum) {
                                // When playback reports back, the loading view and the sign dialog
                                // close, and then the extra amount is requested.
                                disgetCoinLoading();
                                if (signMonneyDialog != null) {
                                    signMonneyDialog.dismiss();
                                }
                                doubleSignCoin(result.getVideo_add_moeny());
                            }

                            @Override
                            public void showState(boolean isShowFinish) {
                            }

                            @Override
                            public void erro(String erroMsg) {
                                // A failed video keeps the sign dialog open, so the user can try
                                // again or close it.
                                disgetCoinLoading();
                                showToast("视频播放失败,请稍后再试");
                            }

                            @Override
                            public void clickVedio() {
                            }
                        }, false);
            }
        });
        signMonneyDialog.show();
    }

    private void doubleSignCoin(final String coin) {
        // tu_money goes into the signed parameters and into the call itself, so the signature
        // covers the amount sent.
        Map<String, String> parm = new HashMap<>();
        parm.put("tu_money", coin);
        BaseController.sendRequest(this, new NetRequestSubscriber<MultipleBeen>(new NetRequestCallback<MultipleBeen>() {
            @Override
            public void onSuccess(MultipleBeen multipleBeen) {
                super.onSuccess(multipleBeen);
                if (multipleBeen == null) {
                    return;
                }
                if (multipleBeen.getCode() != 200) {
                    showToast(multipleBeen.getMessage());
                    return;
                }
                // The dialog is shown here with the known amount. The reload uses NORMAL_REFRESH,
                // so refreshData shows no second dialog.
                new GetMonneyNoDoubleDialog(getActivity(), getParentActivity(), coin).show();
                collectRadio();
                getParentActivity().getUserInfo(MainActivity.NORMAL_REFRESH);
            }
        }, getActivity(), true, "请稍后"), getApi(getHeader(parm)).getSignCoinDouble(coin));
    }

    //=====================任务状态==================================================================================

    private void getTaskData() {
        // Skipped once the activity is no longer live.
        if (!isActivityLive()) {
            return;
        }
        // One unsigned service serves all the status requests below: eight always, plus two for
        // the video tasks when ads are on. Replies arrive independently, and each callback updates
        // only its own state and views. A failed or non-200 reply leaves the previous state in
        // place.
        ApiService api = getApi(null);
        BaseController.sendRequest(this, new NetRequestSubscriber<CheckPhoneWechatCoinBeen>(new NetRequestCallback<CheckPhoneWechatCoinBeen>() {
            @Override
            public void onSuccess(CheckPhoneWechatCoinBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || btnBindWx == null) {
                    return;
                }
                // Both bind states come from this one reply.
                wxState = been.getResult().getWechat_status();
                phoneState = been.getResult().getPhone_status();
                setBtnState(btnBindWx, wxState);
                setBtnState(btnBindPhone, phoneState);
            }
        }, getActivity()), api.checkPhoneWechatCoin());
        BaseController.sendRequest(this, new NetRequestSubscriber<FirstCashStatusBeen>(new NetRequestCallback<FirstCashStatusBeen>() {
            @Override
            public void onSuccess(FirstCashStatusBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || btnFirstCash == null) {
                    return;
                }
                firstCashState = been.getResult().getStatus();
                setBtnState(btnFirstCash, firstCashState);
            }
        }, getActivity()), api.getFirstCashStatus());
        BaseController.sendRequest(this, new NetRequestSubscriber<FirstMoneyStatusBeen>(new NetRequestCallback<FirstMoneyStatusBeen>() {
            @Override
            public void onSuccess(FirstMoneyStatusBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || btnFirstGetCoin == null) {
                    return;
                }
                firstCoinState = been.getResult().getStatus();
                setBtnState(btnFirstGetCoin, firstCoinState);
            }
        }, getActivity()), api.getFirstMoneyStatus());
        BaseController.sendRequest(this, new NetRequestSubscriber<FirstShareBeen>(new NetRequestCallback<FirstShareBeen>() {
            @Override
            public void onSuccess(FirstShareBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || btnShare == null) {
                    return;
                }
                // 1 还能领分享奖励，分享走 DayShareActivity，所以按钮显示"去做任务"
                shareState = been.getResult().getStatus();
                // Because shareState keeps the raw status, onViewClicked still opens the share
                // dialog in state 1.
                setBtnState(btnShare, shareState == 2 ? 2 : 0);
                txtShareNum.setText("今日已分享" + been.getResult().getShare_num() + "次");
            }
        }, getActivity()), api.getFirstShareStatus());
        BaseController.sendRequest(this, new NetRequestSubscriber<CheckStepTargetBeen>(new NetRequestCallback<CheckStepTargetBeen>() {
            @Override
            public void onSuccess(CheckStepTargetBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || btnStepTask == null) {
                    return;
                }
                stepState = been.getResult().getStatus();
                setBtnState(btnStepTask, stepState);
                // The target text needs a loaded user with a non-empty target; otherwise the label
                // keeps its previous text.
                if (user != null && user.getResult() != null && !TextUtils.isEmpty(user.getResult().getTaget_step())) {
                    txtStepTarget.setText("今日步数达到" + user.getResult().getTaget_step() + "步");
                }
            }
        }, getActivity()), api.checkStepTarget());
        BaseController.sendRequest(this, new NetRequestSubscriber<DrinkCompleteNumBeen>(new NetRequestCallback<DrinkCompleteNumBeen>() {
            @Override
            public void onSuccess(DrinkCompleteNumBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || txtDrink == null) {
                    return;
                }
                txtDrink.setText("今日已喝" + been.getResult().getNum() + "杯");
            }
        }, getActivity()), api.getDrinkCmpleteNum());
        BaseController.sendRequest(this, new NetRequestSubscriber<EatCompleteBeen>(new NetRequestCallback<EatCompleteBeen>() {
            @Override
            public void onSuccess(EatCompleteBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || txtEatNum == null) {
                    return;
                }
                txtEatNum.setText("今日已打卡" + been.getResult().getNum() + "次");
            }
        }, getActivity()), api.getEatCompleteNum());
        BaseController.sendRequest(this, new NetRequestSubscriber<LuckyCanTimeBeen>(new NetRequestCallback<LuckyCanTimeBeen>() {
            @Override
            public void onSuccess(LuckyCanTimeBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || txtLuckyNum == null) {
                    return;
                }
                txtLuckyNum.setText("今日剩余" + been.getResult().getRemain_count() + "次");
            }
        }, getActivity()), api.canTimes());
        // With ads off the video tasks are hidden, so their counts are not fetched.
        if (!isShowAd()) {
            return;
        }
        BaseController.sendRequest(this, new NetRequestSubscriber<VedioNumBeen>(new NetRequestCallback<VedioNumBeen>() {
            @Override
            public void onSuccess(VedioNumBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || btnVedio == null) {
                    return;
                }
                VedioNumBeen.Result result = been.getResult();
                // There is no claim state, because the reward is requested right after the video.
                // For example, finish 3 of total 5 gives state 0 and "3/5", while 5 of 5 gives
                // state 2 and disables the button.
                vedioState = result.getFinish_num() < result.getTotal_num() ? 0 : 2;
                setBtnState(btnVedio, vedioState);
                txtVedioNum.setText(result.getFinish_num() + "/" + result.getTotal_num());
            }
        }, getActivity()), api.getVedioNum());
        BaseController.sendRequest(this, new NetRequestSubscriber<VedioDownBeen>(new NetRequestCallback<VedioDownBeen>() {
            @Override
            public void onSuccess(VedioDownBeen been) {
                super.onSuccess(been);
                if (been == null || been.getCode() != 200 || been.getResult() == null || btnVedioDown == null) {
                    return;
                }
                VedioDownBeen.Result result = been.getResult();
                // Same rule for downloads: the task is done only when finish_num reaches
                // total_num.
                vedioDownState = result.getFinish_num() < result.getTotal_num() ? 0 : 2;
                setBtnState(btnVedioDown, vedioDownState);
                txtVedioDownNum.setText(result.getFinish_num() + "/" + result.getTotal_num());
            }
        }, getActivity()), api.getVedioDownNum());
    }

    //=====================领取任务兔币==================================================================================

    /**
     * 领到兔币：刷新余额，refreshData 里弹奖励框
     */
    private void getTaskCoin(int code, String message, String coin) {
        // A non-200 code or an empty amount only shows the server message. Otherwise the amount
        // waits in taskCoin, and the TASK_SUCCESS reload makes refreshData show it alongside the
        // new balance.
        if (code != 200 || TextUtils.isEmpty(coin)) {
            showToast(message);
            return;
        }
        taskCoin = coin;
        collectRadio();
        getParentActivity().getUserInfo(MainActivity.TASK_SUCCESS);
    }

    /**
     * 看视频任务和下载任务；下载任务须点击视频里的下载按钮
     */
    private void playVedio(VedioAd ad, String rewardId, final boolean isDown) {
        // Needs a loaded user for its id. The loading view stays up until playState or erro
        // reports back. The coin argument is 0; the amount shown later comes from the claim
        // reply's tu_money.
        if (user == null || user.getResult() == null) {
            return;
        }
        showgetCoinLoading();
        ad.playAd(0, user.getResult().getId(), rewardId, getActivity(), new VedioAd.PlayCallBack() {
            @Override
            public void playState(boolean isClick, int coinNum) {
                disgetCoinLoading();
                // For the watch task, any playback report leads to a claim. For the download task,
                // a claim follows only when the first flag is true; otherwise the user is told to
                // tap the in-video download button.
                if (!isDown) {
                    getVedioCoin();
                } else if (isClick) {
                    getVedioDownCoin();
                } else {
                    showToast("请点击视频中的按钮下载应用");
                }
            }

            @Override
            public void showState(boolean isShow) {
            }

            @Override
            public void clickVedio() {
            }

            @Override
            public void erro(String message) {
                disgetCoinLoading();
                showToast("视频播放失败,请稍后再试");
            }
        }, isDown);
    }

    private void getVedioCoin() {
        // This and the six claim methods below share one pattern: a signed header over an empty
        // parameter set, a loader showing "请稍后", and the reply's code, message and tu_money passed
        // to getTaskCoin. A null result becomes a null amount and ends as a toast.
        BaseController.sendRequest(this, new NetRequestSubscriber<VedioCoinBeen>(new NetRequestCallback<VedioCoinBeen>() {
            @Override
            public void onSuccess(VedioCoinBeen been) {
                super.onSuccess(been);
                if (been != null) {
                    getTaskCoin(been.getCode(), been.getMessage(), been.getResult() == null ? null : been.getResult().getTu_money());
                }
            }
        }, getActivity(), true, "请稍后"), getApi(getHeader(new HashMap<String, String>())).getVedioCoin());
    }

    private void getVedioDownCoin() {
        // Only reached after the user clicked inside the download video.
        BaseController.sendRequest(this, new NetRequestSubscriber<VedioDownCoinBeen>(new NetRequestCallback<VedioDownCoinBeen>() {
            @Override
            public void onSuccess(VedioDownCoinBeen been) {
                super.onSuccess(been);
                if (been != null) {
                    getTaskCoin(been.getCode(), been.getMessage(), been.getResult() == null ? null : been.getResult().getTu_money());
                }
            }
        }, getActivity(), true, "请稍后"), getApi(getHeader(new HashMap<String, String>())).getVedioDownCoin());
    }

    private void getStepTargetCoin() {
        // Reached from onViewClicked when stepState is 1.
        BaseController.sendRequest(this, new NetRequestSubscriber<StepTargetCoinBeen>(new NetRequestCallback<StepTargetCoinBeen>() {
            @Override
            public void onSuccess(StepTargetCoinBeen been) {
                super.onSuccess(been);
                if (been != null) {
                    getTaskCoin(been.getCode(), been.getMessage(), been.getResult() == null ? null : been.getResult().getTu_money());
                }
            }
        }, getActivity(), true, "请稍后"), getApi(getHeader(new HashMap<String, String>())).getStepTargetCoin());
    }

    private void getFirstCoin() {
        // Reached from any first-coin state but 2.
        BaseController.sendRequest(this, new NetRequestSubscriber<FirstGetCoinBeen>(new NetRequestCallback<FirstGetCoinBeen>() {
            @Override
            public void onSuccess(FirstGetCoinBeen been) {
                super.onSuccess(been);
                if (been != null) {
                    getTaskCoin(been.getCode(), been.getMessage(), been.getResult() == null ? null : been.getResult().getTu_money());
                }
            }
        }, getActivity(), true, "请稍后"), getApi(getHeader(new HashMap<String, String>())).getFirstCoin());
    }

    private void getFirstCashCoin() {
        // Reached when firstCashState is 1; state 0 opens CashAdvanceActivity instead.
        BaseController.sendRequest(this, new NetRequestSubscriber<FirstCashCoinBeen>(new NetRequestCallback<FirstCashCoinBeen>() {
            @Override
            public void onSuccess(FirstCashCoinBeen been) {
                super.onSuccess(been);
                if (been != null) {
                    getTaskCoin(been.getCode(), been.getMessage(), been.getResult() == null ? null : been.getResult().getTu_money());
                }
            }
        }, getActivity(), true, "请稍后"), getApi(getHeader(new HashMap<String, String>())).getFirstCashCoin());
    }

    private void getBindWechatCoin() {
        // Reached when wxState is 1; state 0 opens BindWxActivity instead.
        BaseController.sendRequest(this, new NetRequestSubscriber<BindWechatCoinBeen>(new NetRequestCallback<BindWechatCoinBeen>() {
            @Override
            public void onSuccess(BindWechatCoinBeen been) {
                super.onSuccess(been);
                if (been != null) {
                    getTaskCoin(been.getCode(), been.getMessage(), been.getResult() == null ? null : been.getResult().getTu_money());
                }
            }
        }, getActivity(), true, "请稍后"), getApi(getHeader(new HashMap<String, String>())).bindWechatCoin());
    }

    private void getBindPhoneCoin() {
        // Reached from phoneState 1, and also straight after a successful bindPhone.
        BaseController.sendRequest(this, new NetRequestSubscriber<BindPhoneCoinBeen>(new NetRequestCallback<BindPhoneCoinBeen>() {
            @Override
            public void onSuccess(BindPhoneCoinBeen been) {
                super.onSuccess(been);
                if (been != null) {
                    getTaskCoin(been.getCode(), been.getMessage(), been.getResult() == null ? null : been.getResult().getTu_money());
                }
            }
        }, getActivity(), true, "请稍后"), getApi(getHeader(new HashMap<String, String>())).bindPhoneCoin());
    }

    //=====================绑定手机号==================================================================================

    /**
     * 手机号 + 短信验证码(sendMsg)，bindPhone 成功后领取绑定奖励
     */
    private void showBindPhoneDialog() {
        // Built in code as a vertical layout holding the phone and code fields. The padding values
        // are pixels, since that is what setPadding takes.
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 24, 48, 0);
        final EditText editPhone = new EditText(getActivity());
        editPhone.setHint("请输入手机号");
        editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        final EditText editCode = new EditText(getActivity());
        editCode.setHint("请输入验证码");
        editCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(editPhone);
        layout.addView(editCode);
        // The buttons get null listeners here, and their real handlers are set in onShow.
        // getButton only returns them after show() has created them, and replacing the listener
        // stops the default close-on-click.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("绑定手机号")
                .setView(layout)
                .setNeutralButton("获取验证码", null)
                .setNegativeButton("取消", null)
                .setPositiveButton("绑定", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // 自己处理点击，发验证码和输入有误时对话框不关闭
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = editPhone.getText().toString().trim();
                        if (checkPhone(phone)) {
                            sendMsg(phone);
                        }
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = editPhone.getText().toString().trim();
                        String code = editCode.getText().toString().trim();
                        // Binding needs a valid phone and a non-empty code; either failure shows a
                        // toast and leaves the dialog open.
                        if (!checkPhone(phone)) {
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            showToast("请输入验证码");
                            return;
                        }
                        // The dialog is passed along so it closes only after the server accepts
                        // the binding.
                        bindPhone(phone, code, dialog);
                    }
                });
            }
        });
        dialog.show();
    }

    private boolean checkPhone(String phone) {
        // Whole-string match: a 1 followed by exactly ten digits. For example, "12345678901"
        // passes and "1234567890" fails. Callers trim first, so surrounding spaces are tolerated.
        if (!phone.matches("1\\d{10}")) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void sendMsg(String phone) {
        // Unsigned request. The toast shows either the sent notice or the server's message, and
        // nothing else changes.
        BaseController.sendRequest(this, new NetRequestSubscriber<SendMsgBeen>(new NetRequestCallback<SendMsgBeen>() {
            @Override
            public void onSuccess(SendMsgBeen been) {
                super.onSuccess(been);
                if (been != null) {
                    showToast(been.getCode() == 200 ? "验证码已发送" : been.getMessage());
                }
            }
        }, getActivity(), true, "请稍后"), getApi(null).sendMsg(phone));
    }

    private void bindPhone(String phone, String code, final AlertDialog dialog) {
        // A non-200 reply shows the message and keeps the dialog for another try. A 200 reply
        // closes the dialog and claims the phone reward at once.
        BaseController.sendRequest(this, new NetRequestSubscriber<BindPhoneBeen>(new NetRequestCallback<BindPhoneBeen>() {
            @Override
            public void onSuccess(BindPhoneBeen been) {
                super.onSuccess(been);
                if (been == null) {
                    return;
                }
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                dialog.dismiss();
                getBindPhoneCoin();
            }
        }, getActivity(), true, "请稍后"), getApi(null).bindPhone(phone, code));
    }

    //=====================分享==================================================================================

    public static final int SHARE_REQUEST = 2000;

    /**
     * 选微信好友或朋友圈后打开分享卡片页；type 非 0 时那里分享成功会领取分享兔币并返回 "coin"
     */
    private void showShareDialog() {
        // where 0 only closes the chooser. Any other value is passed as "type", and the screen is
        // started for a result under SHARE_REQUEST.
        isShareDialog = new IsShareDialog(getActivity(), new IsShareDialog.DialogCallBack() {
            @Override
            public void where(int where) {
                isShareDialog.dismiss();
                if (where != 0) {
                    Intent intent = new Intent(getActivity(), DayShareActivity.class);
                    intent.putExtra("type", where);
                    startActivityForResult(intent, SHARE_REQUEST);
                }
            }
        });
        isShareDialog.show();
    }

    /**
     * Only an OK result for SHARE_REQUEST that carries data counts. A positive "coin" extra such
     * as 50 is fed to getTaskCoin as code 200 and "50", as if a claim had answered. A 0 or missing
     * extra just refreshes the task states.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            int coin = data.getIntExtra("coin", 0);
            if (coin > 0) {
                getTaskCoin(200, "", coin + "");
            } else {
                getTaskData();
            }
        }
    }

    //=====================广告==================================================================================

    private void loadAd() {
        // The ad width is cached in dp under make_money_ad_width. A cached non-zero width loads
        // the ad at once; otherwise the container is measured after 1000 ms, once it has been laid
        // out.
        int width = PreferenceUtil.getPrefrenceInt("make_money_ad_width", getActivity());
        if (width != 0) {
            informationAd = InformationAd.getInstance(getActivity()).loadAd(layoutAd, width, 0, "YOUR_CSJ_AD_SLOT_ID", "YOUR_GDT_AD_SLOT_ID", 0);
            return;
        }
        // 布局完成后才有宽度，延迟测量并缓存(dp)
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutAd == null) {
                    return;
                }
                // Converts pixels to dp, rounded to nearest: 1080 px at density 3.0 gives 360.5,
                // stored as 360. A width that is still 0 stores 0, so the next load measures
                // again.
                int adWidth = (int) (layoutAd.getWidth() / getResources().getDisplayMetrics().density + 0.5f);
                PreferenceUtil.setPrefrenceInt("make_money_ad_width", adWidth, getActivity());
                informationAd = InformationAd.getInstance(getActivity()).loadAd(layoutAd, adWidth, 0, "YOUR_CSJ_AD_SLOT_ID", "YOUR_GDT_AD_SLOT_ID", 0);
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        if (informationAd != null) {
            informationAd.destoryAd();
        }
        super.onDestroyView();
    }
}
