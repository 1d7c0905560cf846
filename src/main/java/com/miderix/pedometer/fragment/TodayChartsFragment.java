/*
 * Shows today's step leaderboard: the signed-in user's own rank card plus a list of up to 20
 * entries, each of which can be liked. initData shows a sign-in prompt when there is no user or no
 * stored token; otherwise it renders any cached chart at once, then requests page 1 of 20 "today"
 * entries with signed headers, caches the reply and renders it again. setUIdata sets the note
 * under the list, fills the own-rank card through setMyInfo and creates the list adapter once,
 * later only swapping its data. Likes go through zan, which writes the returned count and state
 * back into the shared list before refreshing the adapter.
 */
package com.miderix.pedometer.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.ChartsBeen;
import com.miderix.modle.been.StepZanBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.modle.weight.MyListView;
import com.miderix.modle.weight.ViewPagerForScrollView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.LoginActivity;
import com.miderix.pedometer.adapter.UserChartsAdapter;
import com.miderix.pedometer.base.BaseDataFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayChartsFragment extends BaseDataFragment {
    @BindView(R.id.charts_list)
    MyListView chartsList;
    @BindView(R.id.txt_null)
    TextView txtNull;
    @BindView(R.id.txt_load_more)
    TextView txtLoadMore;
    @BindView(R.id.txt_charts)
    TextView txtCharts;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_walk)
    TextView txtWalk;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.layout_good)
    LinearLayout layoutGood;
    @BindView(R.id.layout_my_charts)
    LinearLayout layoutMyCharts;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Avatar loading options: circular crop, with the launcher icon while loading and when loading
     * fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .circleCrop();
    /**
     * Last result handed to setMyInfo.
     */
    ChartsBeen.Result result;
    UserChartsAdapter userChartsAdapter;

    /**
     * Position under which the root view is registered with the pager; it stays 0 with the
     * no-argument constructor.
     */
    int fragmentId = 0;

    /**
     * Used when the system restores the page: it then has no pager to register with.
     */
    public TodayChartsFragment() {
    }

    public TodayChartsFragment(ViewPagerForScrollView vp, int fragmentId) {
        this.vp = vp;
        this.fragmentId = fragmentId;
    }

    /**
     * Null when built with the no-argument constructor, in which case initView skips registration.
     */
    ViewPagerForScrollView vp;

    @Override
    public void initView() {
        super.initView();
        initKnife();
        // Hands this fragment's root view to the pager under fragmentId, when it was given one.
        if (vp != null) vp.setObjectForPosition(mContentView, fragmentId);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
        // Both checks show the same sign-in prompt, hide the load-more note and return before any
        // request is made.
        if (getUser() == null) {
            txtNull.setText("登录后可查看~");
            txtNull.setVisibility(View.VISIBLE);
            txtLoadMore.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(PreferenceUtil.getPrefrence("token", getActivity()))) {
            txtNull.setText("登录后可查看~");
            txtNull.setVisibility(View.VISIBLE);
            txtLoadMore.setVisibility(View.GONE);
            return;
        }

        // When a cached chart exists it is shown before the network request returns.
        ChartsBeen been = getStepChartCache();
        if (been != null) {
            setUIdata(been);
        }
        getChartsToday();
    }

    /**
     * Re-requests the board without repeating the login checks done in initData.
     */
    public void refreshData() {
        getChartsToday();
    }

    private void getChartsToday() {

        // The 36-character nonce and the timestamp go both into the signed parameters and into the
        // headers; type, page and num hold the same values as the rankStep arguments below.
        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        //构造post请求参数
        Map<String, String> parm = new HashMap<>();
        parm.put("type", "today");
        parm.put("timestamp", timeStamp);
        parm.put("nonce", nonce);
        parm.put("page", "1");
        parm.put("num", "20");
        //生成签名
        String sign = PsdUtil.getRequestParm(parm);
        Map<String, String> map = PsdUtil.getHeaderMap(timeStamp, nonce, sign);
        BaseController.sendRequest(this, new NetRequestSubscriber(
                new NetRequestCallback<ChartsBeen>() {
                    @Override
                    public void onSuccess(ChartsBeen been) {
                        super.onSuccess(been);
                        // A null body only shows a toast and leaves the cache and the screen as
                        // they were.
                        if (been == null) {
                            showToast("排行榜信息获取失败");
                        } else {
                            log("加入步数缓存");
                            saveStepChart(been);
                            setUIdata(been);
                        }
                    }

                },getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.service.example/api/", map, getActivity()).rankStep("today", "1", "20"));
    }

    /**
     * Returns early on a null result or list; an empty list sets its note and returns before
     * setMyInfo, so the own-rank card keeps its earlier state.
     */
    private void setUIdata(ChartsBeen been) {
        ChartsBeen.Result result = been.getResult();
        if (result == null) {
            return;
        }
        final List<ChartsBeen.Data> list = result.getList();

        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            txtLoadMore.setText("暂无排行数据~");
            return;
        }
        // 20 is the requested page size, so a full page may leave entries out.
        if (list.size() >= 20) {
            // e.g. 20 entries show the partial-ranking note, 7 entries the no-more-data note.
            txtLoadMore.setText("只显示部分排行");
        } else {
            txtLoadMore.setText("无更多数据了~");
        }
        setMyInfo(result);

        if (list.size() == 0) {
            txtNull.setVisibility(View.VISIBLE);
            txtLoadMore.setVisibility(View.GONE);
            chartsList.setVisibility(View.GONE);
            return;
        } else {
            // Hides the empty prompt once entries exist.
            txtNull.setVisibility(View.GONE);
        }

        // The adapter is created once with the first list; later renders hand it the new list
        // through setData.
        if (userChartsAdapter == null) {
            userChartsAdapter = new UserChartsAdapter(list, getActivity().getApplicationContext(), new UserChartsAdapter.NotifyUpdate() {

                @Override
                public void refresh(List<ChartsBeen.Data> datas, int postion, boolean isAdd) {
                    // Like and unlike both call zan; the method field in the server's reply
                    // decides the new state.
                    if (isAdd) {
                        zan(datas, postion);
                    } else {
                        zan(datas, postion);
                    }
                }
            });

            chartsList.setAdapter(userChartsAdapter);
        } else {
            userChartsAdapter.setData(list);
        }
    }

    /**
     * Stores the result, then hides the own-rank card when the result or its my_run_data is null;
     * otherwise it shows the rank, name, location, step sum and avatar.
     */
    private void setMyInfo(ChartsBeen.Result result) {
        this.result = result;
        if (result == null) {
            layoutMyCharts.setVisibility(View.GONE);
            return;
        }
        if (result.getMy_run_data() == null) {
            layoutMyCharts.setVisibility(View.GONE);
            return;
        } else {
            layoutMyCharts.setVisibility(View.VISIBLE);
            txtCharts.setText(result.getMy_run_data().getMy_rank() + "");
        }

        txtName.setText(result.getMy_run_data().getUser_info().getName());
        String province =result.getMy_run_data().getUser_info().getProvince();
        String city =result.getMy_run_data().getUser_info().getCity();
        // Empty parts become "", so an empty province with a non-empty city shows as a space
        // followed by the city.
        if (TextUtils.isEmpty(province)) {
            province = "";
        }
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        txtAddress.setText(province + " " + city);

        txtWalk.setText(result.getMy_run_data().getSum_step());

        String img;
        if (result == null) {
            img = "";
        } else {
            img = result.getMy_run_data().getUser_info().getImgurl();
        }
        // An empty image URL loads the launcher icon with the same circular options.
        if (TextUtils.isEmpty(img)) {
            Glide.with(this).load(R.drawable.ic_launcher).apply(requestOptions).into(imgUser);
        } else {
            Glide.with(this).load(img).apply(requestOptions).into(imgUser);
        }

    }

    /**
     * Sends a like toggle for the entry at position, signing its id with a fresh timestamp and
     * nonce.
     */
    private void zan(final List<ChartsBeen.Data> dataList, final int position) {

        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        //构造post请求参数
        Map<String, String> parm = new HashMap<>();

        parm.put("id", dataList.get(position).getId() + "");
        parm.put("timestamp", timeStamp);
        parm.put("nonce", nonce);
        //生成签名
        String sign = PsdUtil.getRequestParm(parm);
        Map<String, String> map = PsdUtil.getHeaderMap(timeStamp, nonce, sign);
        BaseController.sendRequest(this, new NetRequestSubscriber(
                new NetRequestCallback<StepZanBeen>() {
                    @Override
                    public void onSuccess(StepZanBeen been) {
                        super.onSuccess(been);
                        // A null reply shows a toast; a code other than 200 returns silently and
                        // leaves the entry unchanged.
                        if (been == null) {
                            showToast("点赞失败");
                            return;
                        }
                        if (been.getCode() != 200) {
                            return;
                        }
                        int count = been.getResult().getZan_num();
                        String method = been.getResult().getMethod();

                        dataList.get(position).setZan_num(count);
                        // "add" marks the entry as liked (1); any other method marks it not liked
                        // (0).
                        if (method.equals("add")) {
                            dataList.get(position).setHas_zan(1);
                        } else {
                            dataList.get(position).setHas_zan(0);
                        }
                        // The same list object is passed back, so the adapter shows the updated
                        // count and state.
                        userChartsAdapter.setData(dataList);
                    }

                },getActivity()), BaseServiceUtil.createService(ApiService.class, "https://api.service.example/api/", map, getActivity()).zan(dataList.get(position).getId() + ""));
    }

    @OnClick({R.id.txt_null, R.id.txt_load_more})
    public void onViewClicked(View view) {
        // Only a tap on the empty prompt with no signed-in user opens login and finishes the host
        // activity; taps on the load-more note, or with a user, do nothing.
        if (view.getId() == R.id.txt_null && getUser() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    }

    @OnClick(R.id.layout_good)
    public void onViewClicked() {
        showToast("你怎么那么自恋");
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_today_charts;
    }
}
