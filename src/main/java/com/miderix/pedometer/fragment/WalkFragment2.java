/*
 * Runs the home walking screen. It shows today's step count against a goal and lets the user
 * collect step coins and four bonus coins, some of them only after a rewarded video. It also hosts
 * two ranking chart pages under a tab strip. initData builds the UI, creates the ad players and
 * starts the first network calls, and step counts then arrive through the StepCallBack that
 * initView registers. Network replies and EventBus events update shared fields such as nowRun,
 * maxRun, coinResult and stepCoinResult, which the reward dialogs and doubling requests read
 * later. Two handler runnables scroll the background strips between onResume and onStop.
 */
package com.miderix.pedometer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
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
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.modle.weight.ViewPagerForScrollView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.CircleLuckyActivity;
import com.miderix.pedometer.activity.DrinkActivity;
import com.miderix.pedometer.activity.EatActivity;
import com.miderix.pedometer.activity.InvitationActivity2;
import com.miderix.pedometer.activity.KxncActivity;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.activity.StepListActivity;
import com.miderix.pedometer.activity.WytjActivity;
import com.miderix.pedometer.activity.ZpgsActivity;
import com.miderix.pedometer.activity.ZqglActivity;
import com.miderix.pedometer.activity.ZwdkActivity;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.adapter.MyFragmentPagerAdapter;
import com.miderix.pedometer.adapter.RecyHouseAdapter;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.been.CanGetMoneyEvent;
import com.miderix.pedometer.been.OpenStepEvent;
import com.miderix.pedometer.been.RefreshRunConfigEvent;
import com.miderix.pedometer.been.UpdateFragmentBeen;
import com.miderix.pedometer.been.UserInfoEvent;
import com.miderix.pedometer.constants.CoinConstance;
import com.miderix.pedometer.dialog.GetMonneyDialog;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.util.AppUtil;
import com.miderix.pedometer.weight.CoinView;
import com.miderix.pedometer.weight.CustomScrollView;
import com.miderix.pedometer.weight.StepNumView;
import com.miderix.pedometer.weight.StepTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Registers itself in initView through setStepData, so new step counts reach getStep. initKnife
 * binds the view fields below, and the OnClick annotation routes taps to onViewClicked. The
 * sHandler used throughout comes from BaseDataFragment and runs every delayed task here.
 */
public class WalkFragment2 extends BaseDataFragment implements BaseDataFragment.StepCallBack {
    @BindView(R.id.txt_step)
    StepTextView txtStep;
    @BindView(R.id.txt_get_coin)
    TextView txtGetCoin;
    @BindView(R.id.txt_load)
    TextView txtLoad;
    @BindView(R.id.layout_zwdk)
    LinearLayout layoutZwdk;
    @BindView(R.id.layout_yqhy)
    LinearLayout layoutYqhy;
    @BindView(R.id.layout_hsdk)
    LinearLayout layoutHsdk;
    @BindView(R.id.layout_eat)
    LinearLayout layoutEat;
    @BindView(R.id.layout_dk)
    LinearLayout layoutDk;
    @BindView(R.id.layout_xyzp)
    LinearLayout layoutXyzp;
    @BindView(R.id.layout_wytj)
    LinearLayout layoutWytj;
    @BindView(R.id.layout_zqgl)
    LinearLayout layoutZqgl;
    @BindView(R.id.layout_zpgs)
    LinearLayout layoutZpgs;
    @BindView(R.id.layout_mbdc)
    LinearLayout layoutMbdc;
    @BindView(R.id.layout_bsjl)
    LinearLayout layoutBsjl;
    @BindView(R.id.layout_kxnc)
    LinearLayout layoutKxnc;
    @BindView(R.id.img_dzp)
    ImageView imgDzp;
    @BindView(R.id.img_hsdk)
    ImageView imgHsdk;
    @BindView(R.id.img_person)
    ImageView imgPerson;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.bg_top)
    RelativeLayout bgTop;
    @BindView(R.id.list_glass)
    RecyclerView listGlass;
    @BindView(R.id.list_house)
    RecyclerView listHouse;
    @BindView(R.id.coin_view1)
    CoinView coinView1;
    @BindView(R.id.coin_view2)
    CoinView coinView2;
    @BindView(R.id.coin_view3)
    CoinView coinView3;
    @BindView(R.id.coin_view4)
    CoinView coinView4;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.step_view)
    StepNumView stepView;
    @BindView(R.id.magic_indicator_charts)
    MagicIndicator magicIndicatorCharts;
    @BindView(R.id.view_page2)
    ViewPagerForScrollView viewPage2;
    /**
     * Upper bound for the displayed step count. initUIData caps nowRun at this value.
     * refreshLoadStep replaces it with the max of the run-config band that contains nowRun, or
     * resets it to 95000 when the config list is null or empty.
     */
    private int maxRun = 95000;
    /**
     * First argument to stepView.setStep each time the step view is redrawn. Nothing in this class
     * changes it.
     */
    private int progressView = 6000;
    /**
     * Current step count. It is loaded from getRunNum, replaced on every getStep callback with
     * negatives clamped to 0, and sent by uploadStep. It is also passed to StepListActivity and
     * compared with 7500 to decide whether step coins need a video first.
     */
    private long nowRun = 0;
    /**
     * Index of the chart page last selected in viewPage2, updated by the page change listener.
     */
    int pagePosition = 0;
    /**
     * Bonus coin slot tapped last, from 1 to 4. It starts at 1 and is only ever set to 1 through
     * 4, so the doubling dialog in refreshData always finds matching ad and reward ids.
     */
    int selectCoin = 1;
    private TTAdNative mTTAdNative;
    /**
     * Rewarded video players. vedioAd1 to vedioAd4 belong to the four coin slots, vedioAd5 is
     * fetched per doubling tap for bonus coins, and vedioAd6 serves the step reward and its
     * doubling.
     */
    VedioAd vedioAd1;
    VedioAd vedioAd2;
    VedioAd vedioAd3;
    VedioAd vedioAd4;
    VedioAd vedioAd5;
    VedioAd vedioAd6;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_walk2;
    }

    /**
     * Order matters here. initUIData creates the strips, theme and step count before anything
     * reads them. uploadStep(0) is the call whose first successful reply builds the chart pages,
     * so the charts appear only after the server has answered once.
     */
    @Override
    public void initData() {
        super.initData();
        initUIData();
        initVedioAd();
        // Bonus coin slots are only checked when isShowAd allows it. Pull-to-refresh uses the same
        // guard.
        if (isShowAd()) {
            getHasCoinData1();
        }
        setTabView();
        uploadStep(0);
    }

    /**
     * Gets players for the four coin slots and the step reward. vedioAd5 is not created here; the
     * random coin doubling dialog fetches it with a code id chosen from selectCoin.
     */
    private void initVedioAd() {
        vedioAd1 = VedioAd.getInstance(getParentActivity(), "YOUR_CSJ_CODE_ID_1");
        vedioAd2 = VedioAd.getInstance(getParentActivity(), "YOUR_CSJ_CODE_ID_2");
        vedioAd3 = VedioAd.getInstance(getParentActivity(), "YOUR_CSJ_CODE_ID_3");
        vedioAd4 = VedioAd.getInstance(getParentActivity(), "YOUR_CSJ_CODE_ID_4");
        vedioAd6 = VedioAd.getInstance(getParentActivity(), "YOUR_CSJ_CODE_ID_STEP");
    }

    /**
     * Binds the views, styles the refresh spinner and registers this fragment as the step
     * callback. It then restores the collect button from the cached can_get_coin preference, so
     * the button has a state before the first uploadStep reply.
     */
    @Override
    public void initView() {
        super.initView();
        initKnife();
        swip.setColorSchemeColors(getResources().getColor(R.color.home_top_line_morning));
        swip.setProgressViewOffset(true, -10, 100);
        setStepData(this);

        user = getUser();

        String canGetNum = PreferenceUtil.getPrefrence("can_get_coin", getActivity());
        // A missing or empty preference leaves the button as the layout defines it. A stored value
        // that is not an integer makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(canGetNum)) {
            return;
        }
        setBtnState(Integer.parseInt(canGetNum));
    }

    /**
     * 初始化图表界面
     */
    private void initFragment() {
        // Runs only from the first successful uploadStep (type 0). It swaps the loading text for
        // the pager and fills the pager with the two chart fragments. It uses the child fragment
        // manager, so the chart fragments belong to this fragment.
        txtLoad.setVisibility(View.GONE);
        viewPage2.setVisibility(View.VISIBLE);
        // With only two pages, a limit of 3 keeps both chart fragments alive while the user
        // switches tabs.
        viewPage2.setOffscreenPageLimit(3);
        fm = getChildFragmentManager();
        fragmentList = new ArrayList<>();

        // Each chart gets the pager and its page index, 0 and 1. These indices match the order the
        // fragments are added below and the order of the titles in tittles.
        todayChartsFragment = new TodayChartsFragment(viewPage2, 0);
        totalCoinChartsFragment = new TotalCoinChartsFragment(viewPage2, 1);

        fragmentList.add(todayChartsFragment);
        fragmentList.add(totalCoinChartsFragment);

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(fm, fragmentList);
        viewPage2.setAdapter(myFragmentPagerAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner after a fixed second, whether or not the requests started
                // below have finished.
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swip.setRefreshing(false);
                    }
                }, 1000);
                // Type 1 refreshes only the collect button, so the chart pages built by the first
                // upload are not rebuilt.
                uploadStep(1);
                if (isShowAd()) {
                    getHasCoinData1();
                }
                // The chart fragments stay null until the first successful uploadStep creates
                // them, so an early refresh skips them.
                if (todayChartsFragment != null) {
                    todayChartsFragment.initData();
                }
                if (totalCoinChartsFragment!=null){
                    totalCoinChartsFragment.initData();
                }
            }
        });
        viewPage2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page and passes its index to the pager's resetHeight, which
                // is called on every page change.
                pagePosition = position;
                viewPage2.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        scrollView.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToEnd() {
            }

            @Override
            public void onScrollToStart() {
            }
        });
    }

    @OnClick({R.id.layout_zwdk, R.id.layout_yqhy, R.id.coin_view1, R.id.coin_view2, R.id.coin_view3, R.id.coin_view4, R.id.layout_eat, R.id.layout_hsdk, R.id.txt_get_coin,
            R.id.layout_xyzp, R.id.layout_wytj, R.id.layout_zqgl, R.id.layout_zpgs, R.id.layout_kxnc, R.id.layout_bsjl})
    public void onViewClicked(View view) {
        // A tap is dropped when isFastClick(500) reports false. A logged-out user gets the login
        // dialog before any branch runs, including the coin slots.
        if (isFastClick(500) == false) {
            return;
        }
        if (isLogin() == false) {
            showLoginDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.layout_kxnc:
                startActivity(new Intent(getActivity(), KxncActivity.class));
                break;
            case R.id.layout_zwdk:
                startActivity(new Intent(getActivity(), ZwdkActivity.class));
                break;
            case R.id.layout_yqhy:
                startActivity(new Intent(getActivity(), InvitationActivity2.class));
                break;
            case R.id.layout_zpgs:
                startActivity(new Intent(getActivity(), ZpgsActivity.class));
                break;
            case R.id.layout_zqgl:
                startActivity(new Intent(getActivity(), ZqglActivity.class));
                break;
            case R.id.layout_wytj:
                startActivity(new Intent(getActivity(), WytjActivity.class));
                break;
            case R.id.layout_xyzp:
                startActivity(new Intent(getActivity(), CircleLuckyActivity.class));
                break;
            case R.id.layout_eat:
                startActivity(new Intent(getActivity(), EatActivity.class));
                break;
            case R.id.layout_hsdk:
                startActivity(new Intent(getActivity(), DrinkActivity.class));
                break;
            // The collect button and the layout_bsjl tile both open StepListActivity with the
            // current step count. Its result returns to onActivityResult under GET_STEP_COIN.
            case R.id.txt_get_coin:
            case R.id.layout_bsjl:
                Intent intent = new Intent(getActivity(), StepListActivity.class);
                intent.putExtra("step", nowRun);
                startActivityForResult(intent, GET_STEP_COIN);
                break;
            case R.id.coin_view1:
                if (cancreateIconBeens1 == null) {
                    return;
                }
                showgetCoinLoading();
                // selectCoin records the slot so that the doubling dialog shown later in
                // refreshData can pick this slot's ad ids. The loading spinner is shown before the
                // choice between an ad and a direct claim.
                selectCoin = 1;
                int todayGetCount1 = cancreateIconBeens1.getResult().getToday_get_count();
                // Below three collections today the coin is claimed at once. From the third on, a
                // video must finish first. For example, a today_get_count of 2 claims directly,
                // while 3 plays vedioAd1.
                if (todayGetCount1 >= 3) {
                    // The ad gets the amount parsed from the slot's text and the user id. When the
                    // video finishes, the same claim as the direct path runs. On an error, the
                    // spinner is cleared and a toast is shown.
                    vedioAd1.playAd(Integer.parseInt(coinView1.getCoinNum()), user.getResult().getId(), "YOUR_REWARD_ID_1",
                            getActivity(), new VedioAd.PlayCallBack() {
                                @Override
                                public void playState(boolean isPlayFinish, int coinNum) {
                                    disgetCoinLoading();
                                    getRandomCoin(coinView1.getCoinNum(), "1", coinView1);
                                }

                                @Override
                                public void showState(boolean isShowFinish) {
                                }

                                @Override
                                public void erro(String erroMsg) {
                                    disgetCoinLoading();
                                    showToast("视频播放失败,请稍后再试");
                                }

                                @Override
                                public void clickVedio() {

                                }
                            }, false);
                    return;
                }
                getRandomCoin(coinView1.getCoinNum(), "1", coinView1);
                break;
            // Same flow as slot 1, using cancreateIconBeens2, vedioAd2 and place "2".
            case R.id.coin_view2:
                if (cancreateIconBeens2 == null) {
                    return;
                }
                showgetCoinLoading();
                selectCoin = 2;
                int todayGetCount2 = cancreateIconBeens2.getResult().getToday_get_count();
                if (todayGetCount2 >= 3) {
                    vedioAd2.playAd(Integer.parseInt(coinView2.getCoinNum()), user.getResult().getId(), "YOUR_REWARD_ID_2",
                            getActivity(), new VedioAd.PlayCallBack() {
                                @Override
                                public void playState(boolean isPlayFinish, int coinNum) {
                                    disgetCoinLoading();
                                    getRandomCoin(coinView2.getCoinNum(), "2", coinView2);
                                }

                                @Override
                                public void showState(boolean isShowFinish) {
                                }

                                @Override
                                public void erro(String erroMsg) {
                                    disgetCoinLoading();
                                    showToast("视频播放失败,请稍后再试");
                                }

                                @Override
                                public void clickVedio() {

                                }
                            }, false);
                    return;
                }
                getRandomCoin(coinView2.getCoinNum(), "2", coinView2);
                break;
            // Same flow as slot 1, using cancreateIconBeens3, vedioAd3 and place "3".
            case R.id.coin_view3:
                if (cancreateIconBeens3 == null) {
                    return;
                }
                showgetCoinLoading();
                selectCoin = 3;
                int todayGetCount3 = cancreateIconBeens3.getResult().getToday_get_count();
                if (todayGetCount3 >= 3) {
                    vedioAd3.playAd(Integer.parseInt(coinView3.getCoinNum()), user.getResult().getId(), "YOUR_REWARD_ID_3",
                            getActivity(), new VedioAd.PlayCallBack() {
                                @Override
                                public void playState(boolean isPlayFinish, int coinNum) {
                                    disgetCoinLoading();
                                    getRandomCoin(coinView3.getCoinNum(), "3", coinView3);
                                }

                                @Override
                                public void showState(boolean isShowFinish) {
                                }

                                @Override
                                public void erro(String erroMsg) {
                                    disgetCoinLoading();
                                    showToast("视频播放失败,请稍后再试");
                                }

                                @Override
                                public void clickVedio() {

                                }
                            }, false);
                    return;
                }
                getRandomCoin(coinView3.getCoinNum(), "3", coinView3);
                break;
            // Same flow as slot 1, using cancreateIconBeens4, vedioAd4 and place "4".
            case R.id.coin_view4:
                if (cancreateIconBeens4 == null) {
                    return;
                }
                showgetCoinLoading();
                selectCoin = 4;
                int todayGetCount4 = cancreateIconBeens4.getResult().getToday_get_count();
                if (todayGetCount4 >= 3) {
                    vedioAd4.playAd(Integer.parseInt(coinView4.getCoinNum()), user.getResult().getId(), "YOUR_REWARD_ID_4",
                            getActivity(), new VedioAd.PlayCallBack() {
                                @Override
                                public void playState(boolean isPlayFinish, int coinNum) {
                                    disgetCoinLoading();
                                    getRandomCoin(coinView4.getCoinNum(), "4", coinView4);
                                }

                                @Override
                                public void showState(boolean isShowFinish) {
                                }

                                @Override
                                public void erro(String erroMsg) {
                                    disgetCoinLoading();
                                    showToast("视频播放失败,请稍后再试");
                                }

                                @Override
                                public void clickVedio() {

                                }
                            }, false);
                    return;
                }
                getRandomCoin(coinView4.getCoinNum(), "4", coinView4);
                break;
        }
    }

    /**
     * Starts both background scroll loops. Each runnable reposts itself on sHandler, so the loops
     * run until onStop removes them.
     */
    @Override
    public void onResume() {
        super.onResume();
        sHandler.postDelayed(scrollRunnable, 50);
        sHandler.postDelayed(scrollGlassRunnable, 5);
    }

    /**
     * Removing both callbacks stops the self-reposting loops, which would otherwise keep scrolling
     * the strips while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        sHandler.removeCallbacks(scrollRunnable);
        sHandler.removeCallbacks(scrollGlassRunnable);
    }

    /**
     * 获取随机金币
     */
    public void getRandomCoin(String moneyCion, final String place, CoinView coinView) {
        // moneyCion is the amount shown on the slot and place is the slot number as text. Both go
        // to the API and are also put into the map, together with a 36-character nonce and a
        // timestamp. getRequestParm turns that map into the value that getHeaderMap places in this
        // request's headers.
        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        Map<String, String> mapParm = new HashMap<>();
        mapParm.put("tu_money", moneyCion);
        mapParm.put("timestamp", timeStamp);
        mapParm.put("nonce", nonce);
        mapParm.put("place", place);
        String canCoinSign = PsdUtil.getRequestParm(mapParm);
        Map<String, String> canCoinHeaderData = PsdUtil.getHeaderMap(timeStamp, nonce, canCoinSign);
        // A 200 reply hides the slot, even when its result then turns out to be null. A non-null
        // result is kept in coinResult, and MainActivity reloads user info with RANDOM_TO_MONEY.
        // The UserInfoEvent that follows reaches refreshData, which shows the reward dialog. Every
        // early exit only clears the spinner.
        BaseController.sendRequest(this, new NetRequestSubscriber<GetCoin3Been>(new NetRequestCallback<GetCoin3Been>() {
            @Override
            public void onSuccess(GetCoin3Been getCoin3Been) {
                super.onSuccess(getCoin3Been);
                if (getCoin3Been == null) {
                    disgetCoinLoading();
                    return;
                }
                if (getCoin3Been.getCode() != 200) {
                    disgetCoinLoading();
                    return;
                }
                coinView.setVisibility(View.GONE);
                GetCoin3Been.Result result = getCoin3Been.getResult();
                if (result == null) {
                    disgetCoinLoading();
                    return;
                }
                coinResult = result;
                collectRadio();
                ((MainActivity) getActivity()).getUserInfo(MainActivity.RANDOM_TO_MONEY);
                disgetCoinLoading();
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", canCoinHeaderData, getActivity()).getHasRandomCoin(moneyCion, place));
    }

    /**
     * Converts the step count chosen in StepListActivity into coins. The method shows the spinner
     * itself and clears it on any reply. A null reply shows a generic failure toast, and a non-200
     * reply shows the server's message. On success the result goes to stepCoinResult, steps are
     * uploaded again with type 1 to refresh the button, and MainActivity reloads user info with
     * STEP_TO_MONEY, which leads to the dialog in refreshData.
     */
    private void getStepsCoin(int step) {
        showgetCoinLoading();
        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        Map<String, String> mapParm = new HashMap<>();
        mapParm.put("step", step + "");
        mapParm.put("timestamp", timeStamp);
        mapParm.put("nonce", nonce);
        String canCoinSign = PsdUtil.getRequestParm(mapParm);
        Map<String, String> canCoinHeaderData = PsdUtil.getHeaderMap(timeStamp, nonce, canCoinSign);
        BaseController.sendRequest(this, new NetRequestSubscriber<MoneyStepBeen>(new NetRequestCallback<MoneyStepBeen>() {
            @Override
            public void onSuccess(MoneyStepBeen been) {
                super.onSuccess(been);
                disgetCoinLoading();
                if (been == null) {
                    showToast("金币领取失败");
                    return;
                }
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                MoneyStepBeen.Result result = been.getResult();
                if (result == null) {
                    return;
                }
                stepCoinResult = result;
                collectRadio();
                uploadStep(1);
                ((MainActivity) getActivity()).getUserInfo(MainActivity.STEP_TO_MONEY);
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", canCoinHeaderData, getActivity()).stepToMoney(step + ""));
    }

    /**
     * Text color of the collect button when nothing can be collected. setBtnState applies it in
     * that state, and setTimeUI moves it to the time-of-day theme color.
     */
    int getCoinTextColor = Color.parseColor("#3C9BFA");

    /**
     * 上传步数
     */
    private void uploadStep(final int type) {
        // Type 0 is the first upload from initData and also builds the chart pages. Type 1 comes
        // from refresh and step claims and only updates the button. The step count, a run value of
        // 0 and two timestamp entries go into the header map. The API call itself receives the
        // step count, 0 and the current epoch seconds.
        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        Map<String, String> mapParm = new HashMap<>();
        mapParm.put("step", nowRun + "");
        mapParm.put("run", 0 + "");
        mapParm.put("time", timeStamp);
        mapParm.put("timestamp", timeStamp);
        mapParm.put("nonce", nonce);
        String sigin = PsdUtil.getRequestParm(mapParm);
        Map<String, String> headerData = PsdUtil.getHeaderMap(timeStamp, nonce, sigin);
        BaseController.sendRequest(this, new NetRequestSubscriber<CanGetMoneyBeen>(new NetRequestCallback<CanGetMoneyBeen>() {
            @Override
            public void onSuccess(CanGetMoneyBeen canGetMoneyBeen) {
                super.onSuccess(canGetMoneyBeen);
                if (canGetMoneyBeen == null) {
                    return;
                }
                if (canGetMoneyBeen.getCode() != 200) {
                    return;
                }
                CanGetMoneyBeen.Result canCoinResult = canGetMoneyBeen.getResult();
                if (canCoinResult == null) {
                    return;
                }
                // Only type 0 calls initFragment, so later uploads never add new pages or replace
                // the pager adapter.
                if (type == 0) {
                    initFragment();
                }
                // The server's can_get_money drives the collect button: 0 disables it, and any
                // other value enables it showing that amount.
                int canGetMoney = canCoinResult.getCan_get_money();
                log("canGetMoney:" + canGetMoney);
                setBtnState(canGetMoney);
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", headerData, getActivity()).uploadStep(nowRun + "", 0 + "", System.currentTimeMillis() / 1000 + ""));
    }

    /**
     * 设置按钮状态
     */
    private void setBtnState(int canGetMoney) {
        // A value of 0 means nothing can be collected. The button is disabled with the 继续加油 label
        // and the themed text color, and layoutMbdc is hidden but keeps its space in the layout.
        if (canGetMoney == 0) {
            txtGetCoin.setText("继续加油");
            txtGetCoin.setClickable(false);
            txtGetCoin.setEnabled(false);
            txtGetCoin.setBackgroundResource(R.drawable.shap_btn_taget_complete_jxjy);
            txtGetCoin.setTextColor(getCoinTextColor);
            layoutMbdc.setVisibility(View.INVISIBLE);
        } else {
            // Any nonzero value, negatives included, enables the button. For example, 30 gives the
            // label 收取30兔币 with white text and shows layoutMbdc.
            txtGetCoin.setText("收取" + canGetMoney + "兔币");
            txtGetCoin.setClickable(true);
            txtGetCoin.setEnabled(true);
            txtGetCoin.setBackgroundResource(R.drawable.select_btn_taget_complete);
            txtGetCoin.setTextColor(Color.WHITE);
            layoutMbdc.setVisibility(View.VISIBLE);
        }
    }

    //---------------------------------------------------------------顶部小屋功能区域----------------------------------------------------------------

    /**
     * 小屋背景滚动
     */
    private Integer[] mImgIds = new Integer[]{R.drawable.bg_home_house_morning1, R.drawable.bg_home_house_morning2};
    /**
     * Afternoon and night image pairs for the house strip. setTimeUI picks one of the three sets
     * by the current hour.
     */
    private Integer[] mImgIds2 = new Integer[]{R.drawable.bg_home_house_afternoon1, R.drawable.bg_home_house_afternoon2};
    private Integer[] mImgIds3 = new Integer[]{R.drawable.bg_home_house_night1, R.drawable.bg_home_house_night2};
    private RecyHouseAdapter recyAdapter;
    private List<Integer> datas;
    private LinearLayoutManager layoutManager;
    private int oldItem = 0;
    /**
     * Moves the house strip one pixel every 50 ms by reposting itself on sHandler. initBgHouse
     * swallows touches on the list, so this loop is the only thing that moves it. It reads
     * layoutManager, so initBgHouse must have run before onResume posts it.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass scrolls by 1 pixel, so in one second the strip moves 20 pixels (1000 /
            // 50).
            listHouse.scrollBy(1, 0);
            int nowItem = layoutManager.findFirstVisibleItemPosition();
            if (nowItem != oldItem && nowItem > 0) {
                oldItem = nowItem;
            }
            sHandler.postDelayed(scrollRunnable, 50);
        }
    };

    /**
     * 玻璃罩背景滚动
     */
    private Integer[] mGlassIds = new Integer[]{R.drawable.glass};
    /**
     * Adapter for the glass strip. setTimeUI swaps its single image for the time-of-day variant.
     */
    RecyHouseAdapter zwAdapter;
    private List<Integer> glassDatas;
    private LinearLayoutManager glassLayoutManager;
    private int oldItemGlss = 0;
    /**
     * Same loop as scrollRunnable, but for the glass strip and every 5 ms. It therefore moves
     * about ten times faster, roughly 200 pixels per second against 20.
     */
    Runnable scrollGlassRunnable = new Runnable() {
        @Override
        public void run() {
            listGlass.scrollBy(1, 0);
            int nowItem = glassLayoutManager.findFirstVisibleItemPosition();
            if (nowItem != oldItemGlss && nowItem > 0) {
                oldItemGlss = nowItem;
            }
            sHandler.postDelayed(scrollGlassRunnable, 5);
        }
    };

    //-------------------------------------------------------------------顶部步数功能区域---------------------------------------------

    private void initUIData() {
        // Both strips are first built with the default morning images, and setTimeUI then replaces
        // their data for the current hour. The stored step count is read after that and capped at
        // maxRun before the step view and label are set.
        initBgHouse();
        initBgGlass();
        setTimeUI();
        nowRun = getRunNum();
        // For example, with the default maxRun of 95000, a stored count of 120000 is shown as
        // 95000.
        if (nowRun >= maxRun) {
            nowRun = maxRun;
        }
        stepView.setStep(progressView, (int) nowRun);
        txtStep.setText("" + nowRun);
    }

    /**
     * Money value of the run-config band after the one that contains nowRun, or 50 past the last
     * band. Only refreshLoadStep sets it.
     */
    private int nextCoin = 0;

    /**
     * 设置UI
     */
    private void setTimeUI() {
        // Themes the screen by the hour from the device clock, read as 00 to 23. Hours 5 to 15 use
        // the morning set, 16 to 18 the afternoon set, and every other hour the night set. For
        // example, 18:59 gives hour 18 and the afternoon theme, and 19:00 gives night.
        SimpleDateFormat df = new SimpleDateFormat("HH");
        String time = df.format(new Date());
        glassDatas = new ArrayList<>();
        datas = new ArrayList<>();
        // Any exception while theming is caught and ignored, which leaves whatever steps had
        // already run.
        try {

            int timeNum = Integer.parseInt(time);
            if (timeNum >= 5 && timeNum < 16) {
                glassDatas.add(R.drawable.glass);
                for (int i = 0; i < mImgIds.length; i++) {
                    datas.add(mImgIds[i]);
                }
                stepView.setColor(Color.parseColor("#219BE4"));
                bgTop.setBackgroundResource(R.drawable.bg_home_top_morning2);
                // The button color follows the theme only when the label is exactly 继续加油. The
                // label 收取30兔币 switches it to white, and any other label keeps the previous color.
                if (txtGetCoin.getText().equals("继续加油")) {
                    getCoinTextColor = Color.parseColor("#3C9BFA");
                } else if (txtGetCoin.getText().equals("收取30兔币")) {
                    getCoinTextColor = Color.WHITE;
                }
                swip.setColorSchemeColors(getResources().getColor(R.color.home_top_line_morning));
                // Glide loads the time-of-day character animation as a GIF into imgPerson, bound
                // to this fragment's lifecycle.
                Glide.with(this).asGif().load(R.drawable.person).into(imgPerson);
            } else if (timeNum >= 16 && timeNum < 19) {
                glassDatas.add(R.drawable.glass_afternoon);
                for (int i = 0; i < mImgIds2.length; i++) {
                    datas.add(mImgIds2[i]);
                }
                stepView.setColor(Color.parseColor("#7F5188"));
                bgTop.setBackgroundResource(R.drawable.bg_home_top_afternoon);
                if (txtGetCoin.getText().equals("继续加油")) {
                    getCoinTextColor = Color.parseColor("#7F5188");
                } else if (txtGetCoin.getText().equals("收取30兔币")) {
                    getCoinTextColor = Color.WHITE;
                }
                swip.setColorSchemeColors(getResources().getColor(R.color.home_top_line_afternoon));
                Glide.with(this).asGif().load(R.drawable.person_bw).into(imgPerson);
            } else {
                glassDatas.add(R.drawable.glass_night);
                for (int i = 0; i < mImgIds3.length; i++) {
                    datas.add(mImgIds3[i]);
                }
                stepView.setColor(Color.parseColor("#045170"));
                bgTop.setBackgroundResource(R.drawable.bg_home_top_night);
                if (txtGetCoin.getText().equals("继续加油")) {
                    getCoinTextColor = Color.parseColor("#045170");
                } else if (txtGetCoin.getText().equals("收取30兔币")) {
                    getCoinTextColor = Color.WHITE;
                }
                swip.setColorSchemeColors(getResources().getColor(R.color.home_top_line_night));
                Glide.with(this).asGif().load(R.drawable.person_ws).into(imgPerson);
            }
            if (zwAdapter != null) {
                zwAdapter.setData(glassDatas);
            }
            if (recyAdapter != null) {
                recyAdapter.setData(datas);
            }
            txtGetCoin.setTextColor(getCoinTextColor);
        } catch (Exception e) {
        }
    }

    GetCoin3Been.Result coinResult;

    /**
     * Builds the horizontal house strip with the morning images. It must run before setTimeUI,
     * which pushes new data into recyAdapter, and before onResume starts scrollRunnable, which
     * reads layoutManager.
     */
    private void initBgHouse() {
        datas = new ArrayList<>();
        for (int i = 0; i < mImgIds.length; i++) {
            datas.add(mImgIds[i]);
        }
        recyAdapter = new RecyHouseAdapter(getActivity(), datas);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listHouse.setLayoutManager(layoutManager);
        listHouse.setAdapter(recyAdapter);
        listHouse.setOnTouchListener(new View.OnTouchListener() { //拦截触摸，禁止手动滑动
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Same setup as initBgHouse for the glass strip, starting with the single default glass image.
     * scrollGlassRunnable reads glassLayoutManager.
     */
    private void initBgGlass() {
        glassDatas = new ArrayList<>();
        for (int i = 0; i < mGlassIds.length; i++) {
            glassDatas.add(mGlassIds[i]);
        }
        zwAdapter = new RecyHouseAdapter(getActivity(), glassDatas);
        glassLayoutManager = new LinearLayoutManager(getActivity());
        glassLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listGlass.setLayoutManager(glassLayoutManager);
        listGlass.setAdapter(zwAdapter);
        listGlass.setOnTouchListener(new View.OnTouchListener() { //拦截触摸，禁止手动滑动
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * StepCallBack entry point registered in initView. Every new count goes straight to setRunUI.
     */
    @Override
    public void getStep(long num) {
        setRunUI(num);
    }

    /**
     * Stores the new count with negatives clamped to 0 and redraws stepView. Unlike initUIData,
     * this path does not cap nowRun at maxRun.
     */
    public void setRunUI(long num) {
        nowRun = num;
        if (nowRun < 0) {
            nowRun = 0;
        }
        // The cached run config updates maxRun, nextCoin and the step label. When AppUtil returns
        // null, the label is left as it was.
        List<RunConfigBeen.Result> runConfig = AppUtil.getRunConfig(getActivity());
        if (runConfig != null) {
            refreshLoadStep(runConfig);
        }

        stepView.setStep(progressView, (int) nowRun);
    }

    /**
     * 刷新步数UI
     */
    private void refreshLoadStep(List<RunConfigBeen.Result> runConfigList) {
        // Bands are half-open, covering min up to but not including max. Because the loop does not
        // stop at a match, a later overlapping band overrides an earlier one. When no band
        // matches, maxRun and nextCoin keep their old values.
        if (runConfigList != null) {
            if (runConfigList.size() != 0) {
                for (int i = 0; i < runConfigList.size(); i++) {
                    RunConfigBeen.Result result = runConfigList.get(i);
                    int min = result.getMin();
                    int max = result.getMax();
                    // For example, with bands [0,3000) and [3000,6000) and nowRun 3500, the second
                    // band matches. It is the last band, so maxRun becomes 6000 and nextCoin
                    // becomes 50.
                    if (nowRun >= min && nowRun < max) {
                        maxRun = max;
                        if (i < runConfigList.size() - 1) {
                            nextCoin = runConfigList.get(i + 1).getMoney();
                        } else {
                            nextCoin = 50;
                        }
                    }
                }
            } else {
                maxRun = 95000;
            }
        } else {
            maxRun = 95000;
        }
        // The clamp is repeated because startRefreshView also reaches this method, not only
        // setRunUI.
        if (nowRun < 0) {
            nowRun = 0;
        }
        txtStep.setText("" + nowRun);
    }

    //-----------------网络获取区域----------------------------

    private void getHasCoinData1() {
        // Starts a chain that checks the four bonus coin slots one after another. A slot already
        // shown is skipped without a request, and the chain moves straight to the next slot.
        if (coinView1.isShow()) {
            getHasCoinData2();
            return;
        }
        // This request sends no header map and only the slot number. Its onFinish passes the chain
        // on to slot 2, whether this request succeeded or failed.
        BaseController.sendRequest(this, new NetRequestSubscriber<CancreateIconBeen>(new NetRequestCallback<CancreateIconBeen>() {
            @Override
            public void onSuccess(CancreateIconBeen canCreatCoinBeen) {
                super.onSuccess(canCreatCoinBeen);
                if (canCreatCoinBeen == null) {
                    return;
                }
                if (canCreatCoinBeen.getCode() != 200) {
                    return;
                }
                CancreateIconBeen.Result canhasCoinResult = canCreatCoinBeen.getResult();
                if (canhasCoinResult == null) {
                    return;
                }
                // Stored so that a later tap on this slot can read today_get_count and decide
                // whether a video is needed.
                cancreateIconBeens1 = canCreatCoinBeen;
                int canHasCoin = canhasCoinResult.getCan_get();
                // A can_get of 1 shows the slot with one of the eight fixed amounts, picked at
                // random. Math.random returns a value in [0,1), so multiplying by 8 and truncating
                // gives an index from 0 to 7; for example, 0.5 gives index 4, which is 22.
                if (canHasCoin == 1) {
                    String[] coins = {"8", "13", "15", "19", "22", "28", "33", "36"};
                    int index = (int) (Math.random() * coins.length);
                    String canGetNum = coins[index];
                    coinView1.setCoinNum(canGetNum);
                    coinView1.setVisibility(View.VISIBLE);
                }
            }

            // Continues the chain after the request ends, in success or failure.
            @Override
            public void onFinish() {
                super.onFinish();
                getHasCoinData2();
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", null, getActivity()).canHasRandomCoin("1"));
    }

    /**
     * Slot 2 link of the chain. It follows the same rules as slot 1 and continues with slot 3.
     */
    private void getHasCoinData2() {
        if (coinView2.isShow()) {
            getHasCoinData3();
            return;
        }
        BaseController.sendRequest(this, new NetRequestSubscriber<CancreateIconBeen>(new NetRequestCallback<CancreateIconBeen>() {
            @Override
            public void onSuccess(CancreateIconBeen canCreatCoinBeen) {
                super.onSuccess(canCreatCoinBeen);
                if (canCreatCoinBeen == null) {
                    return;
                }
                if (canCreatCoinBeen.getCode() != 200) {
                    return;
                }
                CancreateIconBeen.Result canhasCoinResult = canCreatCoinBeen.getResult();
                if (canhasCoinResult == null) {
                    return;
                }
                cancreateIconBeens2 = canCreatCoinBeen;
                int canHasCoin = canhasCoinResult.getCan_get();
                if (canHasCoin == 1) {
                    String[] coins = {"8", "13", "15", "19", "22", "28", "33", "36"};
                    int index = (int) (Math.random() * coins.length);
                    String canGetNum = coins[index];
                    coinView2.setCoinNum(canGetNum);
                    coinView2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getHasCoinData3();
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", null, getActivity()).canHasRandomCoin("2"));
    }

    /**
     * Slot 3 link of the chain. It follows the same rules as slot 1 and continues with slot 4.
     */
    private void getHasCoinData3() {
        if (coinView3.isShow()) {
            getHasCoinData4();
            return;
        }
        BaseController.sendRequest(this, new NetRequestSubscriber<CancreateIconBeen>(new NetRequestCallback<CancreateIconBeen>() {
            @Override
            public void onSuccess(CancreateIconBeen canCreatCoinBeen) {
                super.onSuccess(canCreatCoinBeen);
                if (canCreatCoinBeen == null) {
                    return;
                }
                if (canCreatCoinBeen.getCode() != 200) {
                    return;
                }
                CancreateIconBeen.Result canhasCoinResult = canCreatCoinBeen.getResult();
                if (canhasCoinResult == null) {
                    return;
                }
                cancreateIconBeens3 = canCreatCoinBeen;
                int canHasCoin = canhasCoinResult.getCan_get();
                if (canHasCoin == 1) {
                    String[] coins = {"8", "13", "15", "19", "22", "28", "33", "36"};
                    int index = (int) (Math.random() * coins.length);
                    String canGetNum = coins[index];
                    coinView3.setCoinNum(canGetNum);
                    coinView3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getHasCoinData4();
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", null, getActivity()).canHasRandomCoin("3"));
    }

    /**
     * Last link of the chain. It applies the same checks to slot 4 and has no onFinish, because
     * there is no next slot.
     */
    private void getHasCoinData4() {
        if (coinView4.isShow()) {
            return;
        }
        BaseController.sendRequest(this, new NetRequestSubscriber<CancreateIconBeen>(new NetRequestCallback<CancreateIconBeen>() {
            @Override
            public void onSuccess(CancreateIconBeen canCreatCoinBeen) {
                super.onSuccess(canCreatCoinBeen);
                if (canCreatCoinBeen == null) {
                    return;
                }
                if (canCreatCoinBeen.getCode() != 200) {
                    return;
                }
                CancreateIconBeen.Result canhasCoinResult = canCreatCoinBeen.getResult();
                if (canhasCoinResult == null) {
                    return;
                }
                cancreateIconBeens4 = canCreatCoinBeen;
                int canHasCoin = canhasCoinResult.getCan_get();
                if (canHasCoin == 1) {
                    String[] coins = {"8", "13", "15", "19", "22", "28", "33", "36"};
                    int index = (int) (Math.random() * coins.length);
                    String canGetNum = coins[index];
                    coinView4.setCoinNum(canGetNum);
                    coinView4.setVisibility(View.VISIBLE);
                }
            }

        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", null, getActivity()).canHasRandomCoin("4"));
    }

    /**
     * Runs on the main thread for OpenStepEvent and shows its toast five seconds later through
     * sHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startStep(OpenStepEvent step) {
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast("今日计步已开启");
            }
        }, 5 * 1000);
    }

    /**
     * User fetched with getUser in initView and again on every UserInfoEvent. Its id goes to every
     * ad player.
     */
    User user;
    /**
     * Current reward dialog. The doubling ad callbacks dismiss it once the video finishes.
     */
    GetMonneyDialog getMonneyDialog;
    /**
     * Result of the last successful step claim. The step reward dialog and doubleStepCoin read it.
     */
    MoneyStepBeen.Result stepCoinResult;
    /**
     * Last successful slot responses stored by getHasCoinData1 to 4. onViewClicked ignores a slot
     * while its field is null.
     */
    private CancreateIconBeen cancreateIconBeens1;
    private CancreateIconBeen cancreateIconBeens2;
    private CancreateIconBeen cancreateIconBeens3;
    private CancreateIconBeen cancreateIconBeens4;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(final UserInfoEvent userInfoEvent) {
        // Runs after MainActivity reloads user info. The event's flags tell whether a step claim
        // or a bonus coin claim triggered the reload. The work is posted to sHandler, and the
        // spinner is cleared there in every case, including when neither flag is set.
        user = getUser();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                disgetCoinLoading();
                if (userInfoEvent.isStepMoneySeccess()) {
                    // An empty balance stops here. Otherwise it is parsed as a double and passed
                    // to CoinConstance.coinTomoney.
                    String amount = user.getResult().getWallet_balance_fee();
                    if (TextUtils.isEmpty(amount)) {
                        return;
                    }
                    CoinConstance.coinTomoney(Double.parseDouble(amount));
                    if (TextUtils.isEmpty(amount)) {
                        return;
                    }
                    if (stepCoinResult == null) {
                        return;
                    }
                    // Below 7500 steps the dialog offers a doubling video. At 7500 or more,
                    // onActivityResult already required a video before the claim, so a plain
                    // dialog is shown and user info is reloaded with NORMAL_REFRESH.
                    if (nowRun < 7500) {
                        getMonneyDialog = new GetMonneyDialog(getActivity(), getParentActivity(), "运动激励", stepCoinResult.getTu_money(), new GetMonneyDialog.DoubleCallBack() {
                            @Override
                            public void clickListener() {
                                showgetCoinLoading();
                                // The doubling video uses vedioAd6 with the claimed amount parsed
                                // as an integer. When the video finishes, the dialog closes and
                                // the amount reported by the player is kept for the confirmation.
                                // On an error, only a toast is shown.
                                vedioAd6.playAd(Integer.parseInt(stepCoinResult.getTu_money()), user.getResult().getId(), "YOUR_REWARD_ID_STEP",
                                        getActivity(), new VedioAd.PlayCallBack() {
                                            @Override
                                            public void playState(boolean isPlayFinish, int coinNum) {
                                                disgetCoinLoading();
                                                if (getMonneyDialog != null) {
                                                    getMonneyDialog.dismiss();
                                                }
                                                // doubleGetCoin must be set before doubleStepCoin
                                                // runs, because its success dialog shows this value.
                                                doubleGetCoin = coinNum;
                                                doubleStepCoin();
                                            }

                                            @Override
                                            public void showState(boolean isShowFinish) {

                                            }

                                            @Override
                                            public void erro(String erroMsg) {
                                                showToast("视频播放失败,请稍后再试");
                                            }

                                            @Override
                                            public void clickVedio() {

                                            }
                                        }, false);
                            }
                        });
                        getMonneyDialog.show();
                    } else {
                        // The plain dialog shows the claimed amount without a doubling option.
                        new GetMonneyNoDoubleDialog(getActivity(), getParentActivity(), stepCoinResult.getTu_money()).show();
                        ((MainActivity) getActivity()).getUserInfo(MainActivity.NORMAL_REFRESH);
                    }
                } else if (userInfoEvent.isRandomGetSuccess()) {
                    String amount = user.getResult().getWallet_balance_fee();
                    if (TextUtils.isEmpty(amount)) {
                        return;
                    }
                    CoinConstance.coinTomoney(Double.parseDouble(amount));
                    if (TextUtils.isEmpty(amount)) {
                        return;
                    }
                    if (coinResult == null) {
                        return;
                    }
                    // Bonus coin reward dialog, built from coinResult, which getRandomCoin set
                    // before it triggered this reload.
                    getMonneyDialog = new GetMonneyDialog(getActivity(), getParentActivity(), coinResult.getTu_money(), new GetMonneyDialog.DoubleCallBack() {
                        @Override
                        public void clickListener() {
                            showgetCoinLoading();
                            String rewardId = "";
                            String codeId = "";
                            // Maps the last tapped slot to its own doubling ad code and reward
                            // ids. Slots 1 to 4 each have a branch.
                            if (selectCoin == 1) {
                                codeId = "YOUR_CSJ_CODE_ID_DOUBLE_1";
                                rewardId = "YOUR_REWARD_ID_DOUBLE_1";
                            } else if (selectCoin == 2) {
                                codeId = "YOUR_CSJ_CODE_ID_DOUBLE_2";
                                rewardId = "YOUR_REWARD_ID_DOUBLE_2";
                            } else if (selectCoin == 3) {
                                codeId = "YOUR_CSJ_CODE_ID_DOUBLE_3";
                                rewardId = "YOUR_REWARD_ID_DOUBLE_3";
                            } else if (selectCoin == 4) {
                                codeId = "YOUR_CSJ_CODE_ID_DOUBLE_4";
                                rewardId = "YOUR_REWARD_ID_DOUBLE_4";
                            }
                            // A player is fetched for each doubling tap and kept in vedioAd5. On
                            // completion, the dialog closes, doubleGetCoin takes the reported
                            // amount and doubleRandomCoin sends the request.
                            vedioAd5 = VedioAd.getInstance(getParentActivity(), codeId);
                            vedioAd5.playAd(Integer.parseInt(coinResult.getTu_money()), user.getResult().getId(), rewardId,
                                    getActivity(), new VedioAd.PlayCallBack() {
                                        @Override
                                        public void playState(boolean isPlayFinish, int coinNum) {
                                            if (getMonneyDialog != null) {
                                                getMonneyDialog.dismiss();
                                            }
                                            disgetCoinLoading();
                                            doubleGetCoin = coinNum;
                                            doubleRandomCoin();
                                        }

                                        @Override
                                        public void showState(boolean isShowFinish) {
                                        }

                                        @Override
                                        public void erro(String erroMsg) {
                                            showToast("视频播放失败,请稍后再试");
                                        }

                                        @Override
                                        public void clickVedio() {

                                        }
                                    }, false);
                        }
                    });
                    getMonneyDialog.show();
                }
            }
        });
    }

    /**
     * Sends the extra amount from coinResult's getVideo_add_moeny both into the signed map and as
     * the API argument. Null or non-200 replies end silently.
     */
    private void doubleRandomCoin() {
        if (coinResult == null) {
            return;
        }
        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        Map<String, String> mapParm = new HashMap<>();
        mapParm.put("tu_money", coinResult.getVideo_add_moeny() + "");
        mapParm.put("timestamp", timeStamp);
        mapParm.put("nonce", nonce);
        String sigin = PsdUtil.getRequestParm(mapParm);
        Map<String, String> headerData = PsdUtil.getHeaderMap(timeStamp, nonce, sigin);
        BaseController.sendRequest(this, new NetRequestSubscriber<MultipleBeen>(new NetRequestCallback<MultipleBeen>() {
            @Override
            public void onSuccess(MultipleBeen multipleBeen) {
                super.onSuccess(multipleBeen);
                if (multipleBeen == null) {
                    return;
                }
                if (multipleBeen.getCode() != 200) {
                    return;
                }
                // The confirmation shows doubleGetCoin, the amount the ad player reported, rather
                // than a value from this reply. User info is then reloaded with NORMAL_REFRESH.
                new GetMonneyNoDoubleDialog(getActivity(), getParentActivity(), doubleGetCoin + "").show();
                collectRadio();
                ((MainActivity) getActivity()).getUserInfo(MainActivity.NORMAL_REFRESH);
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", headerData, getActivity()).getRandomCoinDouble(coinResult.getVideo_add_moeny() + ""));
    }

    /**
     * Amount reported by the last finished doubling video, shown by both doubling confirmations.
     */
    int doubleGetCoin = 0;

    /**
     * Step-reward counterpart of doubleRandomCoin. It uses stepCoinResult's getVideo_add_moeny,
     * logs it, and calls getStepCoinDouble, with the same silent failure and the same confirmation
     * from doubleGetCoin.
     */
    private void doubleStepCoin() {
        if (stepCoinResult == null) {
            return;
        }
        log("tu_money:" + stepCoinResult.getVideo_add_moeny());

        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        Map<String, String> mapParm = new HashMap<>();
        mapParm.put("tu_money", stepCoinResult.getVideo_add_moeny() + "");
        mapParm.put("timestamp", timeStamp);
        mapParm.put("nonce", nonce);
        String sigin = PsdUtil.getRequestParm(mapParm);
        Map<String, String> headerData = PsdUtil.getHeaderMap(timeStamp, nonce, sigin);
        BaseController.sendRequest(this, new NetRequestSubscriber<MultipleBeen>(new NetRequestCallback<MultipleBeen>() {
            @Override
            public void onSuccess(MultipleBeen multipleBeen) {
                super.onSuccess(multipleBeen);
                if (multipleBeen == null) {
                    return;
                }
                if (multipleBeen.getCode() != 200) {
                    return;
                }
                new GetMonneyNoDoubleDialog(getActivity(), getParentActivity(), doubleGetCoin + "").show();
                collectRadio();
                ((MainActivity) getActivity()).getUserInfo(MainActivity.NORMAL_REFRESH);
            }
        }, getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.app.example/api/", headerData, getActivity()).getStepCoinDouble(stepCoinResult.getVideo_add_moeny() + ""));
    }

    /**
     * Request code that pairs the StepListActivity launch in onViewClicked with the check in
     * onActivityResult.
     */
    public static final int GET_STEP_COIN = 1000;

    /**
     * Only an OK result for GET_STEP_COIN with non-null data goes on.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_STEP_COIN && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // Defaults to 0 steps when the activity returned no steps extra.
            final int steps = data.getIntExtra("steps", 0);
            log("steps:" + steps);
            // Below 7500 current steps the claim goes straight to getStepsCoin. At 7500 or more a
            // step video must finish first. For example, with nowRun at 8000, vedioAd6 plays with
            // amount 0 and the claim runs only in playState.
            if (nowRun < 7500) {
                getStepsCoin(steps);
            } else {
                showgetCoinLoading();
                vedioAd6.playAd(0, user.getResult().getId(), "YOUR_REWARD_ID_STEP", getActivity(), new VedioAd.PlayCallBack() {
                    @Override
                    public void playState(boolean isPlayFinish, int coinNum) {
                        disgetCoinLoading();
                        getStepsCoin(steps);
                    }

                    @Override
                    public void showState(boolean isShowFinish) {

                    }

                    @Override
                    public void erro(String erroMsg) {
                        showToast("视频播放失败,请稍后再试");
                    }

                    @Override
                    public void clickVedio() {

                    }
                }, false);
            }
        }
    }

    /**
     * Overloads refreshData by parameter type. EventBus delivers by event class, so a
     * CanGetMoneyEvent reaches only this handler, which posts a button update with the event's
     * coin count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(final CanGetMoneyEvent coinEvent) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                setBtnState(coinEvent.getCoin());
                sHandler.removeCallbacks(this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startRefreshView(RefreshRunConfigEvent refreshRunConfigEvent) {
        // The list is read from the event before posting, and refreshLoadStep then applies it. A
        // null or empty list resets maxRun to 95000.
        final List<RunConfigBeen.Result> resultList = refreshRunConfigEvent.getRunConfigBeenList();
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshLoadStep(resultList);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upload(UpdateFragmentBeen updateFragmentBeen) {
        if (updateFragmentBeen.isUpdateWalkfragment() == false) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Chart pager state. Everything here is created in initFragment and stays null until the first
     * successful uploadStep.
     */
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    private TodayChartsFragment todayChartsFragment;
    private TotalCoinChartsFragment totalCoinChartsFragment;
    private FragmentManager fm;
    CommonNavigator commonNavigator;
    /**
     * Tab titles in the same order as the chart fragments in initFragment. getCount returns this
     * array's length, so titles and pages must stay matched.
     */
    private String[] tittles = {"今日步数排行", "今日收益排行"};

    /**
     * Builds the tab strip above the chart pager. Adjust mode spreads the titles evenly across the
     * width, and tapping a title selects that page. This runs in initData, before initFragment
     * gives the pager its adapter.
     */
    private void setTabView() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Title views use the application context and switch from grey to the accent color
                // when their page is selected.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(getActivity().getApplicationContext());
                simplePagerTitleView.setText(tittles[index]);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.parseColor("#696969"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorAccent));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPage2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Exact-width line indicator (100f) in the accent color, with rounded ends and
                // eased start movement.
                LinePagerIndicator indicator = new LinePagerIndicator(getActivity().getApplicationContext());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(100f);
                indicator.setYOffset(0);
                indicator.setRoundRadius(5);
                indicator.setColors(getResources().getColor(R.color.colorAccent));
                indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
                return indicator;
            }
        });
        magicIndicatorCharts.setNavigator(commonNavigator);
        // Binds the indicator and the pager so that swipes move the indicator and tab taps move
        // the pager.
        ViewPagerHelper.bind(magicIndicatorCharts, viewPage2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the coin slot and step view references when the view is destroyed. These fields
        // stay null until the view is created again.
        coinView1 = null;
        coinView2 = null;
        coinView3 = null;
        coinView4 = null;
        stepView = null;
    }
}
