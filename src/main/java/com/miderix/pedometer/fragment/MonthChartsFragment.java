/*
 * Shows a paged monthly step ranking in a list, plus a header row with the signed-in user's own
 * rank, and lets the user toggle a like on any listed entry. initData() resets paging and requests
 * page 1 only when both a user and a stored token exist. Each tap on the load-more label requests
 * the next page and appends its rows to dataListParent, which the adapter is given. Like toggles
 * go through zan(), which patches the tapped entry in place from the server's reply and pushes the
 * list back into the adapter.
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
import com.miderix.modle.weight.MyListView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.LoginActivity;
import com.miderix.pedometer.adapter.UserMonthChartsAdapter;
import com.miderix.pedometer.base.BaseDataFragment;

import java.util.ArrayList;
import java.util.List;

public class MonthChartsFragment extends BaseDataFragment {
    /**
     * One-based number of the page of 20 rows last requested. It is advanced before each load-more
     * request and stepped back when a later page comes back empty, so the next tap asks for the
     * same page again.
     */
    private int page = 1;
    /**
     * Accumulates rows across pages and is the very list instance handed to the adapter, so
     * clearing it in initData() also empties what the adapter holds.
     */
    private List<ChartsBeen.Data> dataListParent = new ArrayList<>();
    /**
     * Shared by both avatar loads in setMyInfo(). The launcher icon shows while loading and on
     * failure, and the image is cropped to a circle.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .circleCrop();
    /**
     * Overwritten each time setMyInfo() runs.
     */
    ChartsBeen.Result result;
    @BindView(R.id.txt_null)
    TextView txtNull;
    @BindView(R.id.txt_load_more)
    TextView txtLoadMore;
    @BindView(R.id.layout_good)
    LinearLayout layoutGood;

    @BindView(R.id.layout_my_charts)
    LinearLayout layoutMyCharts;
    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.txt_charts)
    TextView txtCharts;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.txt_walk)
    TextView txtWalk;
    @BindView(R.id.txt_goodNum)
    TextView txtGoodNum;
    @BindView(R.id.img_user)
    ImageView imgUser;


    @BindView(R.id.charts_list)
    MyListView chartsList;
    UserMonthChartsAdapter userChartsAdapter;

    @Override
    public void initView() {
        super.initView();
        initKnife();
        // Default empty-list text ("no monthly ranking yet"). initData() may replace it with a
        // log-in prompt.
        txtNull.setText("暂无月排行");
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
        dataListParent.clear();
        // Tells the adapter its list just shrank to zero, since dataListParent is the list it
        // holds. The adapter is null until the first page with rows.
        if (userChartsAdapter != null) userChartsAdapter.notifyDataSetChanged();
        page = 1;
        // Two cases lead to the same log-in prompt: no user object, or a user whose stored token
        // is empty. The ranking is requested only when both are present.
        if (getUser() == null) {
            txtNull.setText("登录后可查看~");
            txtNull.setVisibility(View.VISIBLE);
            txtLoadMore.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(PreferenceUtil.getPrefrence("token", getActivity()))) {
                txtNull.setText("登录后可查看~");
                txtNull.setVisibility(View.VISIBLE);
                txtLoadMore.setVisibility(View.GONE);
            } else {
                getChartsMonth();
            }

        }
    }

    private void getChartsMonth() {
        NetRequestSubscriber chartsBeenSubscriber = new NetRequestSubscriber(new NetRequestCallback<ChartsBeen>() {
            @Override
            public void onSuccess(ChartsBeen chartsBeen) {
                super.onSuccess(chartsBeen);
                // Only a null body gets a toast. A null result or list below returns silently,
                // leaving page and the load-more label as the tap left them.
                if (chartsBeen == null) {
                    showToast("排行榜信息获取失败");
                } else {
                    ChartsBeen.Result result = chartsBeen.getResult();
                    if (result == null) return;
                    List<ChartsBeen.Data> dataList = result.getList();
                    if (dataList == null) return;
                    // An empty later page leaves the list and the header row as they were and
                    // only changes the load-more label. An empty first page shows the empty-list
                    // message below.
                    if (dataList.size() == 0 && page > 1) {
                        page--;
                        txtLoadMore.setText("无更多数据了~");
                    } else {
                        // The own-rank header is refreshed from every page but an empty later one,
                        // not just the first.
                        setMyInfo(result);
                        // Rows are appended rather than replacing, because initData() is what
                        // clears the list for a fresh start. An empty first page keeps the size at
                        // zero and takes the branch below.
                        dataListParent.addAll(dataList);
                        if (dataListParent.size() == 0) {
                            txtNull.setVisibility(View.VISIBLE);
                            txtLoadMore.setVisibility(View.GONE);
                            chartsList.setVisibility(View.GONE);
                        } else {
                            txtLoadMore.setText("点击加载更多");
                            txtLoadMore.setVisibility(View.VISIBLE);
                            chartsList.setVisibility(View.VISIBLE);
                            txtNull.setVisibility(View.INVISIBLE);
                            // The adapter is created once, on the first page with rows, and handed
                            // dataListParent itself. Later pages pass that same list to setData.
                            if (userChartsAdapter == null) {
                                userChartsAdapter = new UserMonthChartsAdapter(dataListParent, getActivity().getApplicationContext(), new UserMonthChartsAdapter.NotifyUpdate() {
                                    @Override
                                    public void refresh(List<ChartsBeen.Data> dataList, int position, boolean isZan) {
                                        if (isZan) {
                                            zan(dataList, position);
                                        } else {
                                            zan(dataList, position);
                                        }
                                    }
                                });
                                chartsList.setAdapter(userChartsAdapter);
                            } else {
                                userChartsAdapter.setData(dataListParent);
                            }

                        }
                    }
                }
            }
        }, getActivity());
        ApiService service = BaseServiceUtil.createService(
                ApiService.class,
                "https://api.stepapp.example/api/",
                null,
                getActivity());

        // Requests the month ranking for the current page with a page size of 20. For example, the
        // third load-more tap after a fresh start sends page 4.
        BaseController.sendRequest(this, chartsBeenSubscriber, service.rankStep("month", page + "", "20"));
    }

    /**
     * Sends a like toggle for the entry at position in dataList, identified by its id. The
     * server's reply decides whether the like was added or removed.
     */
    private void zan(List<ChartsBeen.Data> dataList, int position) {
        NetRequestSubscriber zanBeenSubscriber = new NetRequestSubscriber(new NetRequestCallback<StepZanBeen>() {
            @Override
            public void onSuccess(StepZanBeen stepZanBeen) {
                super.onSuccess(stepZanBeen);
                if (stepZanBeen == null) {
                    showToast("点赞失败");
                    return;
                }
                // A reply with any code other than 200 leaves the entry unchanged and shows
                // nothing.
                if (stepZanBeen.getCode() != 200) {
                    return;
                }
                // The count is taken from the reply rather than changed locally, so it follows the
                // server even after repeated taps.
                int zanNum = stepZanBeen.getResult().getZan_num();
                String isZan = stepZanBeen.getResult().getMethod();
                log("zanNum:" + zanNum + "   isZan:" + isZan);
                dataList.get(position).setZan_num(zanNum);
                // has_zan becomes 1 only when method is exactly "add". Any other value sets it to
                // 0.
                if (isZan.equals("add")) {
                    dataList.get(position).setHas_zan(1);
                } else {
                    dataList.get(position).setHas_zan(0);
                }
                userChartsAdapter.setData(dataList);
            }
        }, getActivity());
        ApiService service = BaseServiceUtil.createService(
                ApiService.class,
                "https://api.stepapp.example/api/",
                null,
                getActivity());

        BaseController.sendRequest(this, zanBeenSubscriber, service.zan(dataList.get(position).getId() + ""));
    }

    /**
     * Fills the own-rank header from result and hides it when either result or its my_run_data is
     * missing.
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
        }
        layoutMyCharts.setVisibility(View.VISIBLE);
        int rank = result.getMy_run_data().getMy_rank();
        txtCharts.setText(rank + "");
        txtName.setText(result.getMy_run_data().getUser_info().getName());
        String province = result.getMy_run_data().getUser_info().getProvince();
        String city = result.getMy_run_data().getUser_info().getCity();
        if (TextUtils.isEmpty(province)) {
            province = "";
        }
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        // A missing province or city becomes an empty string, so the label never shows "null".
        // With both missing the label is a single space.
        txtAddress.setText(province + " " + city);
        txtWalk.setText(result.getMy_run_data().getSum_step());
        txtGoodNum.setText(result.getMy_run_data().getZan_num() + "");
        String img = "";
        if (result != null) {
            img = result.getMy_run_data().getUser_info().getImgurl();
        }

        // An empty image URL loads the launcher icon directly instead of relying on the error
        // fallback.
        if (TextUtils.isEmpty(img)) {
            Glide.with(this).load(R.drawable.ic_launcher).apply(requestOptions).into(imgUser);
        } else {
            Glide.with(this).load(img).apply(requestOptions).into(imgUser);
        }
    }

    @OnClick({R.id.txt_load_more, R.id.txt_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_load_more: //加载更多
                // The page is advanced before the request, and an empty reply moves it back in
                // getChartsMonth().
                page++;
                txtLoadMore.setText("加载中..");
                getChartsMonth();
                break;
            case R.id.txt_null:
                // Only a missing user opens the log-in screen, and the host activity is closed. A
                // user with an empty token sees the prompt text, but tapping it does nothing.
                if (getUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public int setLayoutResourceID() {
        // Layout that must contain every @BindView id declared above.
        return R.layout.fragment_month_charts;
    }
}
