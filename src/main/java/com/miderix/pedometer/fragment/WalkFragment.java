/*
 * Runs the walking screen: it shows today's step count as animated progress toward the current
 * reward tier, offers up to four random coin bubbles and a claim button, and hosts today, week and
 * month chart pages. The step count arrives from the base class through getStep or at start-up
 * through getRunNum; setRunUI stores it, and refreshLoadStep picks the tier from the run config.
 * Server calls go through BaseController.sendRequest, and their callbacks update the buttons,
 * bubbles and cached results. EventBus events and pull-to-refresh re-run the bubble checks and the
 * step upload, and the progress count-up runs on a worker thread that posts to the handler.
 */
package com.miderix.pedometer.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.android.material.appbar.AppBarLayout;
import com.miderix.modle.been.CanGetMoneyBeen;
import com.miderix.modle.been.CancreateIconBeen;
import com.miderix.modle.been.GetCoin3Been;
import com.miderix.modle.been.MoneyStepBeen;
import com.miderix.modle.been.MultipleBeen;
import com.miderix.modle.been.RunConfigBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.MyHandler;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.modle.weight.ViewPagerForScrollView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.adapter.MyFragmentPagerAdapter;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.been.CanGetMoneyEvent;
import com.miderix.pedometer.been.OpenStepEvent;
import com.miderix.pedometer.been.RefreshRunConfigEvent;
import com.miderix.pedometer.been.UpdateFragmentBeen;
import com.miderix.pedometer.been.UserInfoEvent;
import com.miderix.pedometer.constants.CoinConstance;
import com.miderix.pedometer.dialog.GetCoinSuccessAdDialog;
import com.miderix.pedometer.util.AppUtil;
import com.miderix.pedometer.weight.CoinView;
import com.miderix.pedometer.weight.RunNumView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the base class's step callback, which initView registers through setStepData(this), and
 * as the handler's message callback for the progress count-up.
 */
public class WalkFragment extends BaseDataFragment implements BaseDataFragment.StepCallBack, MyHandler.HandleMessageCallBack {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.coin_view1)
    CoinView coinView1;
    @BindView(R.id.coin_view2)
    CoinView coinView2;
    @BindView(R.id.coin_view3)
    CoinView coinView3;
    @BindView(R.id.coin_view4)
    CoinView coinView4;
    @BindView(R.id.txt_getcoin)
    TextView txtGetcoin;
    @BindView(R.id.view_run)
    RunNumView viewRun;
    @BindView(R.id.view_page2)
    ViewPagerForScrollView viewPage2;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.magic_indicator_charts)
    MagicIndicator magicIndicatorCharts;
    private User user;
    private FragmentManager fm;
    private List<Fragment> fragmentList;
    private TodayChartsFragment todayChartsFragment;
    private WeekChartsFragment weekChartsFragment;
    private MonthChartsFragment monthChartsFragment;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private TTAdNative mTTAdNative;
    /**
     * Upper bound of the current step tier; starts at 1500 and is replaced by refreshLoadStep,
     * with 95000 when no config list is available.
     */
    private int maxRun = 1500;
    /**
     * Latest step count; it is read by the count-up thread, by refreshLoadStep and by uploadStep.
     */
    private long nowRun = 0;
    /**
     * Value the count-up thread last reached; it is reset to 0 in initListener before each run.
     */
    int runProgress = 0;
    /**
     * Step size of the count-up, about one thousandth of nowRun and at least 1.
     */
    int addNum = 1;
    private MyHandler handler;//用于设置跑步进度
    /**
     * Availability replies for bubbles 1 to 4; each stays null until its check succeeds, and a
     * click on a bubble whose reply is still null is ignored.
     */
    private CancreateIconBeen cancreateIconBeens1;
    private CancreateIconBeen cancreateIconBeens2;
    private CancreateIconBeen cancreateIconBeens3;
    private CancreateIconBeen cancreateIconBeens4;
    /**
     * Last successful random-coin reward, which doubleRandomCoin reads for its request amount.
     */
    GetCoin3Been.Result coinResult;
    /**
     * Last successful step-coin reward, which doubleStepCoin reads for its request amount.
     */
    MoneyStepBeen.Result stepCoinResult;
    int selectCoin = 1;//当前选择点击的块
    int doubleGetCoin = 0;//当前双倍领取的金币
    GetCoinSuccessAdDialog successAdDialog;
    CommonNavigator commonNavigator;
    /**
     * Tab titles; their count sets how many tabs the navigator builds, and it must match the three
     * chart pages in fragmentList.
     */
    private String[] tittles = new String[]{"今日", "本周", "本月"};
    /**
     * Reward shown for the next tier; refreshLoadStep passes it as the second argument to
     * viewRun.setMax.
     */
    private int nextCoin = 0;

    @Override
    public void initData() {
        super.initData();
        // Binds the tab indicator to viewPage2, so the pager must already be set up when this
        // runs.
        setTabView();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_walk;
    }

    @Override
    public void initView() {
        super.initView();
        // The handler gets this fragment as its callback, so each message from setRunView arrives
        // in messageCallBack.
        handler = new MyHandler(getActivity(), this);
        initKnife();
        swip.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Registers this fragment for step updates, which then arrive in getStep.
        setStepData(this);
        user = getUser();
        // maxRun is still at its field default here, so this guard passes on the first call.
        if (maxRun == 0) return;
        // Draws the first tier with 1500 as the bound and 70 as the reward before any config is
        // loaded.
        viewRun.setMax(maxRun, 70);
        // A limit of 3 keeps all three chart pages alive, so switching tabs does not rebuild them.
        viewPage2.setOffscreenPageLimit(3);
        fm = this.getChildFragmentManager();
        fragmentList = new ArrayList<Fragment>();
        todayChartsFragment = new TodayChartsFragment(viewPage2, 0);
        weekChartsFragment = new WeekChartsFragment();
        monthChartsFragment = new MonthChartsFragment();
        fragmentList.add(todayChartsFragment);
        fragmentList.add(weekChartsFragment);
        fragmentList.add(monthChartsFragment);
        // Child fragment manager, so the chart pages belong to this fragment's lifecycle and not
        // to the activity's.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(fm, fragmentList);
        viewPage2.setAdapter(myFragmentPagerAdapter);
        // The refresh spinner scales in and travels from -10 to 100 pixels.
        swip.setProgressViewOffset(true, -10, 100);
        // A logged-out user still gets an enabled button so the tap reaches onViewClicked, which
        // opens the login dialog; the bubble checks are skipped.
        if (!isLogin()) {
            txtGetcoin.setText("领取金币");
            txtGetcoin.setClickable(true);
            txtGetcoin.setEnabled(true);
            txtGetcoin.setBackgroundResource(R.drawable.select_login_btn);
            return;
        }
        // The stored value must be an integer string; when it is missing or empty the method
        // returns before the bubble checks and the button keeps its layout state.
        String canGetCoin = PreferenceUtil.getPrefrence("can_get_coin", getActivity());
        if (TextUtils.isEmpty(canGetCoin)) return;
        setBtnState(Integer.parseInt(canGetCoin));
        if (isShowAd()) {
            getHasCoinData1();//是否有刷新的金币-1
            getHasCoinData2();//是否有刷新的金币-2
            getHasCoinData3();//是否有刷新的金币-3
            getHasCoinData4();//是否有刷新的金币-4
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared after a fixed 1000 ms, whether or not the requests below
                // have answered.
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swip.setRefreshing(false);
                    }
                }, 1000);
                uploadStep();
                if (isShowAd()) {
                    getHasCoinData1();//是否有刷新的金币-1
                    getHasCoinData2();//是否有刷新的金币-2
                    getHasCoinData3();//是否有刷新的金币-3
                    getHasCoinData4();//是否有刷新的金币-4
                }
                // These calls use the chart fragments that initView creates, so a refresh needs
                // initView to have run past its guards.
                todayChartsFragment.initData();
                weekChartsFragment.initData();
                monthChartsFragment.initData();
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 only when the app bar is fully expanded; pull-to-refresh is
                // allowed only then, so a downward drag on a collapsed bar expands it instead of
                // refreshing.
                if (verticalOffset >= 0) {
                    swip.setEnabled(true);
                } else {
                    swip.setEnabled(false);
                }
            }
        });

        runProgress = 0;
        // The animation below needs a count, so a zero count leaves the progress view as initView
        // drew it.
        nowRun = getRunNum();
        if (nowRun == 0) return;
        // For example, 3500 steps give addNum 3 and 500 steps give 0, which becomes 1, so the
        // count-up takes about a thousand messages or fewer.
        addNum = (int) (nowRun / 1000);
        if (addNum == 0) addNum = 1;
        // Sets the tier before the count-up so that setMax is applied before the first progress
        // value arrives.
        setRunUI(nowRun);
        // The count-up sleeps between steps, so it runs off the main thread, and the handler
        // delivers each value to messageCallBack.
        new Thread() {
            @Override
            public void run() {
                super.run();
                setRunView();
            }
        }.start();
    }

    // Counts the progress up to nowRun in steps of addNum, posting each value to the handler; it
    // stops once onDestroy has released the handler
    private void setRunView() {
        try {
            Thread.sleep(1);
            Message msg = new Message();
            msg.arg1 = runProgress;
            msg.what = 1;
            // Copies the handler to a local so a null set by onDestroy between the check and the
            // send cannot throw; a null handler ends the count-up.
            MyHandler runHandler = handler;
            if (runHandler == null) return;
            runHandler.sendMessage(msg);
            runProgress += addNum;
            if (runProgress <= nowRun) {
                setRunView();
            } else if (runProgress > nowRun && runProgress < nowRun + addNum) {
                runProgress = (int) nowRun;
                setRunView();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.txt_getcoin, R.id.coin_view1, R.id.coin_view2, R.id.coin_view3, R.id.coin_view4})
    public void onViewClicked(View view) {
        // Drops the tap unless isFastClick(1000) lets it through.
        if (!isFastClick(1000)) return;
        if (!isLogin()) {
            showLoginDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.txt_getcoin:
                break;
            case R.id.coin_view1:
                // A null reply means the availability check for this bubble has not succeeded, so
                // the tap does nothing.
                if (cancreateIconBeens1 == null) return;
                // The loading indicator shows before the count test; the claim request is sent
                // only while today's claim count for this bubble is below 3.
                showgetCoinLoading();
                selectCoin = 1;
                if (cancreateIconBeens1.getResult().getToday_get_count() < 3) {
                    // The amount sent is the value shown on the bubble, and the type string "1" to
                    // "4" names the bubble.
                    getRandomCoin(coinView1.getCoinNum(), "1", coinView1);
                }
                break;
            case R.id.coin_view2:
                if (cancreateIconBeens2 == null) return;
                showgetCoinLoading();
                selectCoin = 2;
                if (cancreateIconBeens2.getResult().getToday_get_count() < 3) {
                    getRandomCoin(coinView2.getCoinNum(), "2", coinView2);
                }
                break;
            case R.id.coin_view3:
                if (cancreateIconBeens3 == null) return;
                showgetCoinLoading();
                selectCoin = 3;
                if (cancreateIconBeens3.getResult().getToday_get_count() < 3) {
                    getRandomCoin(coinView3.getCoinNum(), "3", coinView3);
                }
                break;
            case R.id.coin_view4:
                if (cancreateIconBeens4 == null) return;
                showgetCoinLoading();
                selectCoin = 4;
                if (cancreateIconBeens4.getResult().getToday_get_count() < 3) {
                    getRandomCoin(coinView4.getCoinNum(), "4", coinView4);
                }
                break;
        }
    }

    /**
     * Claims the amount shown on one bubble; on success it hides that bubble, caches the reward,
     * plays collectRadio and asks MainActivity to refresh user info with RANDOM_TO_MONEY.
     */
    public void getRandomCoin(String coinNum, String coinType, final CoinView coinView) {
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<GetCoin3Been>() {
            @Override
            public void onSuccess(GetCoin3Been been) {
                super.onSuccess(been);
                if (been == null) return;
                // On a non-200 code the loading indicator is removed and the server message is
                // shown, and the bubble stays visible.
                if (been.getCode() != 200) {
                    disgetCoinLoading();
                    showToast(been.getMessage());
                    return;
                }
                // The bubble is hidden before the result check, so a 200 reply with no result
                // still removes it.
                coinView.setVisibility(View.GONE);
                GetCoin3Been.Result result = been.getResult();
                if (result == null) return;
                coinResult = result;
                collectRadio();
                ((MainActivity) getActivity()).getUserInfo(MainActivity.RANDOM_TO_MONEY);
                // refreshData for UserInfoEvent also removes the loading indicator when the user
                // info arrives.
                disgetCoinLoading();
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).getHasRandomCoin(coinNum, coinType));
    }


    /**
     * Claims the step reward for the given tier position, which is sent as a string, and shows a
     * loading dialog while the request runs.
     */
    private void getStepsCoin(final int selectPosition) {
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<MoneyStepBeen>() {
            @Override
            public void onSuccess(MoneyStepBeen been) {
                super.onSuccess(been);
                if (been == null) {
                    showToast("金币领取失败");
                    return;
                }
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                MoneyStepBeen.Result result = been.getResult();
                if (result == null) return;
                // After a claim the step count is uploaded again, so the claim button state
                // follows the server's new answer.
                stepCoinResult = result;
                collectRadio();
                uploadStep();
                ((MainActivity) getActivity()).getUserInfo(MainActivity.STEP_TO_MONEY);
            }
        }, getActivity(), true, "正在领取"), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).stepToMoney("" + selectPosition));
    }

    /**
     * Asks the server whether bubble 1 may show a coin, and skips the request while the bubble is
     * already shown so its amount does not change.
     */
    private void getHasCoinData1() {
        if (coinView1.isShow()) return;
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<CancreateIconBeen>() {
            @Override
            public void onSuccess(CancreateIconBeen been) {
                super.onSuccess(been);
                if (been == null) return;
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                CancreateIconBeen.Result result = been.getResult();
                if (result == null) return;
                // The reply is kept even when can_get is not 1, because onViewClicked reads
                // today's claim count from it.
                cancreateIconBeens1 = been;
                if (result.getCan_get() == 1) {
                    String[] coinArr = {"8", "13", "15", "19", "22", "28", "33", "36"};
                    // Math.random() is below 1, so the index is 0 to 7 and always inside the eight
                    // amounts; for example 0.45 gives index 3, which is "19".
                    int nowNum = (int) (Math.random() * 8);
                    String coinNum = coinArr[nowNum];
                    coinView1.setCoinNum(coinNum);
                    coinView1.setVisibility(View.VISIBLE);
                }
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).canHasRandomCoin("1"));
    }

    /**
     * Same check as getHasCoinData1, for bubble 2 and its reply field.
     */
    private void getHasCoinData2() {
        if (coinView2.isShow()) return;
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<CancreateIconBeen>() {
            @Override
            public void onSuccess(CancreateIconBeen been) {
                super.onSuccess(been);
                if (been == null) return;
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                CancreateIconBeen.Result result = been.getResult();
                if (result == null) return;
                cancreateIconBeens2 = been;
                if (result.getCan_get() == 1) {
                    String[] coinArr = {"8", "13", "15", "19", "22", "28", "33", "36"};
                    int nowNum = (int) (Math.random() * 8);
                    String coinNum = coinArr[nowNum];
                    coinView2.setCoinNum(coinNum);
                    coinView2.setVisibility(View.VISIBLE);
                }
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).canHasRandomCoin("2"));
    }

    /**
     * Same check as getHasCoinData1, for bubble 3 and its reply field.
     */
    private void getHasCoinData3() {
        if (coinView3.isShow()) return;
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<CancreateIconBeen>() {
            @Override
            public void onSuccess(CancreateIconBeen been) {
                super.onSuccess(been);
                if (been == null) return;
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                CancreateIconBeen.Result result = been.getResult();
                if (result == null) return;
                cancreateIconBeens3 = been;
                if (result.getCan_get() == 1) {
                    String[] coinArr = {"8", "13", "15", "19", "22", "28", "33", "36"};
                    int nowNum = (int) (Math.random() * 8);
                    String coinNum = coinArr[nowNum];
                    coinView3.setCoinNum(coinNum);
                    coinView3.setVisibility(View.VISIBLE);
                }
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).canHasRandomCoin("3"));
    }

    /**
     * Same check as getHasCoinData1, for bubble 4 and its reply field.
     */
    private void getHasCoinData4() {
        if (coinView4.isShow()) return;
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<CancreateIconBeen>() {
            @Override
            public void onSuccess(CancreateIconBeen been) {
                super.onSuccess(been);
                if (been == null) return;
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                CancreateIconBeen.Result result = been.getResult();
                if (result == null) return;
                cancreateIconBeens4 = been;
                if (result.getCan_get() == 1) {
                    String[] coinArr = {"8", "13", "15", "19", "22", "28", "33", "36"};
                    int nowNum = (int) (Math.random() * 8);
                    String coinNum = coinArr[nowNum];
                    coinView4.setCoinNum(coinNum);
                    coinView4.setVisibility(View.VISIBLE);
                }
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).canHasRandomCoin("4"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startStep(OpenStepEvent openStepEvent) {
        // The toast appears 5000 ms after the event.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast("今日计步已开启");
            }
        },5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UserInfoEvent userInfoEvent) {
        // The user is read again before posting, so the runnable sees the balance from the new
        // info.
        user = getUser();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // The loading indicator from a bubble claim is removed on every user-info event,
                // whatever it reports.
                disgetCoinLoading();
                if (userInfoEvent.isStepMoneySeccess()) {
                    // The wallet balance must parse as a double; an empty balance ends the
                    // runnable before parsing.
                    String balance = user.getResult().getWallet_balance_fee();
                    if (TextUtils.isEmpty(balance)) return;
                    CoinConstance.coinTomoney(Double.parseDouble(balance));
                    if (TextUtils.isEmpty(balance)) return;
                    if (stepCoinResult == null) return;
                } else {
                    if (userInfoEvent.isRandomGetSuccess()) {
                        String balance = user.getResult().getWallet_balance_fee();
                        if (TextUtils.isEmpty(balance)) return;
                        CoinConstance.coinTomoney(Double.parseDouble(balance));
                        if (TextUtils.isEmpty(balance)) return;
                        if (coinResult == null) return;
                    }
                }
            }
        });
    }

    /**
     * Requests the doubled amount for the last random-coin reward; it does nothing until
     * getRandomCoin has stored a reward.
     */
    private void doubleRandomCoin() {
        if (coinResult == null) return;
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<MultipleBeen>() {
            @Override
            public void onSuccess(MultipleBeen been) {
                super.onSuccess(been);
                if (been == null) return;
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                collectRadio();
                ((MainActivity) getActivity()).getUserInfo(MainActivity.NORMAL_REFRESH);
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).getRandomCoinDouble(coinResult.getVideo_add_moeny() + ""));
    }

    /**
     * Requests the doubled amount for the last step reward; it does nothing until getStepsCoin has
     * stored a reward.
     */
    private void doubleStepCoin() {
        if (stepCoinResult == null) return;
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<MultipleBeen>() {
            @Override
            public void onSuccess(MultipleBeen been) {
                super.onSuccess(been);
                if (been == null) return;
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                collectRadio();
                ((MainActivity) getActivity()).getUserInfo(MainActivity.NORMAL_REFRESH);
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).getStepCoinDouble(stepCoinResult.getVideo_add_moeny() + ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CanGetMoneyEvent canGetMoneyEvent) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // The event's coin value drives the button exactly as the upload reply does.
                setBtnState(canGetMoneyEvent.getCoin());
                sHandler.removeCallbacks(this);
            }
        });
    }

    /**
     * Zero disables the claim button and shows its inactive style; any other value, including a
     * negative one, enables it.
     */
    private void setBtnState(int coin) {
        if (coin == 0) {
            txtGetcoin.setText("继续加油");
            txtGetcoin.setClickable(false);
            txtGetcoin.setEnabled(false);
            txtGetcoin.setBackgroundResource(R.drawable.btn_cannot_get_coin);
        } else {
            txtGetcoin.setText("领取金币");
            txtGetcoin.setClickable(true);
            txtGetcoin.setEnabled(true);
            txtGetcoin.setBackgroundResource(R.drawable.select_login_btn);
        }
    }

    @Override
    public void getStep(long nowRun) {
        // Each step update recomputes the tier and sets the progress directly, without the
        // count-up.
        setRunUI(nowRun);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views makes refreshLoadStep and messageCallBack skip drawing once the view
        // is gone.
        coinView1 = null;
        coinView2 = null;
        coinView3 = null;
        coinView4 = null;
        viewRun = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing and nulling the handler drops queued progress messages and ends the count-up
        // thread at its next step.
        stopPlayer();
        try {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startRefreshView(RefreshRunConfigEvent refreshRunConfigEvent) {
        // The list is read from the event here; the tier update is posted to sHandler.
        List<RunConfigBeen.Result> resultList = refreshRunConfigEvent.getRunConfigBeenList();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshLoadStep(resultList);
            }
        });
    }

    /**
     * Finds the tier that contains nowRun and sets maxRun and nextCoin from it. For example, with
     * tiers 0 to 1000 paying 10 and 1000 to 3000 paying 20, 500 steps give maxRun 1000 and
     * nextCoin 20, the next tier's money, while 1500 steps give maxRun 3000 and nextCoin 50,
     * because the last tier has no successor.
     */
    private void refreshLoadStep(List<RunConfigBeen.Result> resultList) {
        if (resultList != null) {
            if (resultList.size() != 0) {
                // The loop does not break, so with overlapping ranges the last matching tier wins;
                // when no tier matches, maxRun and nextCoin keep their previous values.
                for (int a = 0; a < resultList.size(); a++) {
                    RunConfigBeen.Result result = resultList.get(a);
                    int min = result.getMin();
                    int max = result.getMax();
                    // The range is half-open, so a count equal to max belongs to the next tier.
                    if (nowRun >= min && nowRun < max) {
                        maxRun = max;
                        if (a < resultList.size() - 1) {
                            nextCoin = resultList.get(a + 1).getMoney();
                        } else {
                            nextCoin = 50;
                        }
                    }
                }
            } else {
                // An empty or null list sets the bound to 95000 and leaves nextCoin unchanged.
                maxRun = 95000;
            }
        } else {
            maxRun = 95000;
        }
        if (viewRun == null) return;
        // A zero bound is never passed to the view.
        if (maxRun == 0) return;
        viewRun.setMax(maxRun, nextCoin);
        viewRun.setProgress(nowRun);
    }

    public void setRunUI(long nowRun) {
        // The field is set first because refreshLoadStep reads nowRun and not a parameter.
        this.nowRun = nowRun;
        refreshLoadStep(AppUtil.getRunConfig(getActivity()));
    }

    private void setTabView() {
        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs across the width of the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(getActivity().getApplicationContext());
                simplePagerTitleView.setText(tittles[index]);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.parseColor("#696969"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorAccent));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title switches the pager page; the binding below moves the
                        // indicator when the page is swiped.
                        viewPage2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getActivity().getApplicationContext());
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(5);
                indicator.setColors(getResources().getColor(R.color.colorAccent));
                indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
                return indicator;
            }
        });
        magicIndicatorCharts.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorCharts, viewPage2);
    }

    @Override
    public void messageCallBack(Message message) {
        // Only what 1 carries progress; arg1 holds the count-up value from setRunView.
        if (message.what == 1) {
            int process = message.arg1;
            if (viewRun == null) return;
            viewRun.setProgress(process);
        }
    }

    /**
     * Sends nowRun, a fixed "0" and the current time in epoch seconds, and sets the claim button
     * from the can_get_money field of the reply.
     */
    private void uploadStep() {
        BaseController.sendRequest(WalkFragment.this, new NetRequestSubscriber(new NetRequestCallback<CanGetMoneyBeen>() {
            @Override
            public void onSuccess(CanGetMoneyBeen been) {
                super.onSuccess(been);
                if (been == null) return;
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                CanGetMoneyBeen.Result result = been.getResult();
                // A 200 reply with no result shows the server message and leaves the button as it
                // was.
                if (result == null) {
                    showToast(been.getMessage());
                    return;
                }
                int can_get_money = result.getCan_get_money();
                setBtnState(can_get_money);
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).uploadStep(nowRun + "", "0", "" + System.currentTimeMillis() / 1000));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upload(UpdateFragmentBeen updateFragmentBeen) {
        // Only events flagged for this fragment re-run the bubble checks, and only when isShowAd
        // allows them.
        if (updateFragmentBeen.isUpdateWalkfragment()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isShowAd()) {
                        getHasCoinData1();//是否有刷新的金币-1
                        getHasCoinData2();//是否有刷新的金币-2
                        getHasCoinData3();//是否有刷新的金币-3
                        getHasCoinData4();//是否有刷新的金币-4
                    }
                }
            });
        }
    }
}
