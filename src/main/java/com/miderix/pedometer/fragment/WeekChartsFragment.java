/*
 * Shows a weekly step ranking: the user's own rank card on top and a paged list of other users
 * below, with a like toggle on each row. initData resets the list and page to 1. It then either
 * shows a log-in prompt or calls getChartsWeek. Each response appends its page to dataListParent,
 * which the list adapter shares, and refreshes the user's card. A load-more tap raises page and
 * fetches again. A row's like callback runs zan, which writes the new like count and state back
 * into that row.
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
import com.miderix.pedometer.adapter.UserWeekChartsAdapter;
import com.miderix.pedometer.base.BaseDataFragment;

import java.util.ArrayList;
import java.util.List;

public class WeekChartsFragment extends BaseDataFragment {
    @BindView(R.id.layout_my_charts)
    LinearLayout layoutMyCharts;
    @BindView(R.id.txt_null)
    TextView txtNull;
    @BindView(R.id.charts_list)
    MyListView chartsList;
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
    @BindView(R.id.txt_goodNum)
    TextView txtGoodNum;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.layout_good)
    LinearLayout layoutGood;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.txt_load_more)
    TextView txtLoadMore;
    /**
     * This is the server page number, starting at 1. The load-more tap raises it, and
     * getChartsWeek lowers it again when a later page comes back empty.
     */
    private int page = 1;
    /**
     * Holds every loaded page in order. The adapter is built over this same list object, so
     * initData clears it rather than replacing it.
     */
    private List<ChartsBeen.Data> dataListParent = new ArrayList<>();

    UserWeekChartsAdapter userChartsAdapter;
    ChartsBeen.Result result;
    /**
     * These options apply to every avatar load: the launcher icon is shown while loading and on
     * error, and the image is cropped to a circle.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .circleCrop(); // 设置为圆形

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_week_charts;
    }

    @Override
    public void initView() {
        super.initView();
        initKnife();
        txtNull.setText("暂无周排行");
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    /**
     * The list is emptied and the adapter notified before anything else, so rows from an earlier
     * visit disappear even if the user is now logged out.
     */
    @Override
    public void initData() {
        super.initData();
        dataListParent.clear();
        if (userChartsAdapter != null) userChartsAdapter.notifyDataSetChanged();
        page = 1;
        // A missing user and an empty saved token show the same prompt and hide load-more. Only
        // when both are present is page 1 requested.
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
                getChartsWeek();
            }
        }
    }

    /**
     * Requests 20 weekly-ranking entries for the current value of page, which is read when the
     * call is built, so callers set page first. A null body shows a toast, while a null result or
     * null list ends quietly with nothing changed.
     */
    private void getChartsWeek() {
        BaseController.sendRequest(this, new NetRequestSubscriber<ChartsBeen>(new NetRequestCallback<ChartsBeen>() {
                    @Override
                    public void onSuccess(ChartsBeen chartsBeen) {
                        super.onSuccess(chartsBeen);
                        if (chartsBeen == null) {
                            showToast("排行榜信息获取失败");
                            return;
                        }
                        ChartsBeen.Result result = chartsBeen.getResult();
                        if (result == null){
                            return;
                        }
                        List<ChartsBeen.Data> list =  result.getList();
                        if (list  == null)
                            return;
                        // An empty later page means there are no more entries. page is stepped back
                        // so the next tap asks for the same number again. For example, page 3 comes
                        // back empty, page returns to 2, and the next tap requests 3 again. An empty
                        // first page goes on to the empty-list message below.
                        if (list.size() == 0 && page > 1){
                            page--;
                            txtLoadMore.setText("无更多数据了~");
                            return;
                        }
                        // The user's own card is refreshed from every page but an empty later one.
                        setMyInfo(result);
                        if (dataListParent == null)
                            return;
                        // For example, page 1 brings 20 rows and page 2 brings 7. After the second
                        // response dataListParent holds 27, in server order.
                        dataListParent.addAll(list);
                        // This is reached only when the first page is empty, since an empty later
                        // page returned earlier. The empty message then replaces both the list and
                        // load-more.
                        if (dataListParent.size() == 0) {
                            txtNull.setVisibility(View.VISIBLE);
                            txtLoadMore.setVisibility(View.GONE);
                            chartsList.setVisibility(View.GONE);
                            return;
                        }
                        txtLoadMore.setText("点击加载更多");
                        txtLoadMore.setVisibility(View.VISIBLE);
                        chartsList.setVisibility(View.VISIBLE);
                        txtNull.setVisibility(View.GONE);
                        // The adapter is created once, on the first non-empty response. Later
                        // pages only hand it the same accumulated list through setData.
                        if (userChartsAdapter == null) {
                            // The row callback passes back the list and the row index. zan is sent
                            // in every case, and the server's reply decides whether the like ends
                            // up added or removed.
                            userChartsAdapter = new UserWeekChartsAdapter(dataListParent, getActivity().getApplicationContext(), new UserWeekChartsAdapter.NotifyUpdate() {
                                @Override
                                public void refresh(List<ChartsBeen.Data> listData, int position, boolean isZan) {
                                    if (isZan) {
                                        zan(listData, position);
                                    }else {
                                        zan(listData,position);
                                    }
                                }
                            });
                            chartsList.setAdapter(userChartsAdapter);
                        } else {
                            userChartsAdapter.setData(dataListParent);
                        }
                    }
                }, getActivity()),
                BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity())
                        .rankStep("week", "" + page, "20"));
    }

    //点赞或取消赞
    private void zan(final List<ChartsBeen.Data> dataList, final int position) {
        // Sends the row's id to the like endpoint. The reply carries the new like count and a
        // method string, and only a reply with code 200 changes the row.
        BaseController.sendRequest(this, new NetRequestSubscriber<StepZanBeen>(new NetRequestCallback<StepZanBeen>() {
                    @Override
                    public void onSuccess(StepZanBeen stepZanBeen) {
                        super.onSuccess(stepZanBeen);
                        if (stepZanBeen == null) {
                            showToast("点赞失败");
                            return;
                        }
                        if (stepZanBeen.getCode() != 200)
                            return;
                        int zanNum = stepZanBeen.getResult().getZan_num(); //获赞数
                        String isZan = stepZanBeen.getResult().getMethod(); //获取是否点赞
                        log("zanNum:" + zanNum + "   isZan:" + isZan);
                        dataList.get(position).setZan_num(zanNum);
                        // A method of "add" marks the row as liked (has_zan 1); any other value
                        // marks it not liked (0). For example, liking a row with 4 likes comes
                        // back as 5 with "add".
                        if (isZan.equals("add")) {
                            dataList.get(position).setHas_zan(1);
                        } else {
                            dataList.get(position).setHas_zan(0);
                        }
                        // position is used as-is when the reply arrives, so it relies on dataList
                        // not having been cleared or reordered since the tap.
                        userChartsAdapter.setData(dataList);
                    }
                }, getActivity()),
                BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity())
                        .zan(dataList.get(position).getId() + ""));
    }

    /**
     * Fills the user's own rank card from my_run_data, hiding the card when that is missing. An
     * empty province or city becomes an empty string, so a province alone still shows, followed by
     * a space.
     */
    private void setMyInfo(final ChartsBeen.Result result) {
        this.result = result;
        if (result == null) {
            layoutMyCharts.setVisibility(View.GONE);
            return;
        }
        if (result.getMy_run_data() == null) {
            layoutMyCharts.setVisibility(View.GONE);
            return;
        }else {
            layoutMyCharts.setVisibility(View.VISIBLE);
        }
        txtCharts.setText("" + result.getMy_run_data().getMy_rank());
        txtName.setText(result.getMy_run_data().getUser_info().getName());
        String province = result.getMy_run_data().getUser_info().getProvince();
        String city = result.getMy_run_data().getUser_info().getCity();
        if (TextUtils.isEmpty(province))
            province = "";
        if (TextUtils.isEmpty(city))
            city = "";
        txtAddress.setText(province + " " + city);
        txtWalk.setText(result.getMy_run_data().getSum_step());
        txtGoodNum.setText(""+result.getMy_run_data().getZan_num());
        String imgurl = result!=null?result.getMy_run_data().getUser_info().getImgurl():"";
        // With no image URL, the launcher icon goes through the same options, so it also shows
        // cropped to a circle.
        if (TextUtils.isEmpty(imgurl)) {
            Glide.with(this)
                    .load(R.drawable.ic_launcher)
                    .apply(requestOptions)
                    .into(imgUser);
        } else {
            Glide.with(this)
                    .load(imgurl)
                    .apply(requestOptions)
                    .into(imgUser);
        }
    }


    /**
     * Tapping txt_null opens login and finishes this activity only when no user is stored. With a
     * user but no token, the tap does nothing.
     */
    @OnClick({R.id.txt_null, R.id.txt_load_more,R.id.layout_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_null:
                if (getUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.txt_load_more:
                // page is raised before the request because getChartsWeek reads it while building
                // the call.
                page++;
                txtLoadMore.setText("加载中..");
                getChartsWeek();
                break;
            case R.id.layout_good:
                // Tapping the user's own like area sends no request; it only shows a toast.
                showToast("你怎么那么自恋");
                break;
        }
    }
}
