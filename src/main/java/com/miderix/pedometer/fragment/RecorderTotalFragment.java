/*
 * Shows all-time step statistics. It requests the "total" statistics from the service and sums the
 * step counts of the returned rows into one total. That total fills the header and the centre
 * summary, and the rows become a bar chart and a list. initView must run first so the bound views
 * exist. initData sends the request, and its success callback calls setUIData, which builds the
 * lists and calls showBarChartAlong, which in turn calls setListUI. A pull-to-refresh runs
 * initData again after one second, and each successful response rebuilds both lists from scratch.
 */
package com.miderix.pedometer.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.miderix.modle.been.TongjiYearBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.weight.MyListView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.RecorderTotalAdapter;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.been.WeekStepBeen;
import com.miderix.pedometer.util.BarChartManager;
import com.miderix.pedometer.util.RunUtils;
import com.miderix.pedometer.weight.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class RecorderTotalFragment extends BaseDataFragment {

    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.txt_distance)
    MyTextView txtDistance;

    @BindView(R.id.txt_step)
    MyTextView txtStep;

    @BindView(R.id.recorder_bar)
    BarChart recorderBar;

    @BindView(R.id.txt_center_step)
    TextView txtCenterStep;

    @BindView(R.id.txt_center_distance)
    TextView txtCenterDistance;

    @BindView(R.id.txt_center_carory)
    TextView txtCenterCarory;

    @BindView(R.id.recorder_list)
    MyListView recorderList;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Rows shown in the list. They are the same WeekStepBeen objects as in weekChartsList, minus
     * that list's extra trailing entry.
     */
    private List<WeekStepBeen> weekStepBeenList;
    private RecorderTotalAdapter recorderAdapter;
    /**
     * Source for the chart: one entry per result row, plus one appended entry that only supplies
     * the last x-axis label.
     */
    private List<WeekStepBeen> weekChartsList;


    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_recorder_total;
    }

    @Override
    public void initView() {
        super.initView();
        initKnife();
        viewTop.setFocusable(true);
        viewTop.setFocusableInTouchMode(true);
        viewTop.requestFocus();
        swip.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Looks the chart up again from mContentView under the same id, replacing the reference
        // that binding stored.
        recorderBar = (BarChart) mContentView.findViewById(R.id.recorder_bar);
    }


    @Override
    public void initData() {
        super.initData();
        // onSuccess stops the refresh spinner first, whatever the response holds.
        NetRequestSubscriber<TongjiYearBeen> subscriber = new NetRequestSubscriber<>(new NetRequestCallback<TongjiYearBeen>() {
            @Override
            public void onSuccess(TongjiYearBeen tongjiBeens) {


                super.onSuccess(tongjiBeens);
                swip.setRefreshing(false);
                if (tongjiBeens == null) {
                    showToast("数据获取失败");
                } else if (tongjiBeens.getCode() == 200) {
                    // Sums each row's total_step string. A non-numeric string throws
                    // NumberFormatException, and an int sum above Integer.MAX_VALUE wraps.
                    // Example: rows "3000" and "4500" give a total of 7500, from which distance
                    // and calories are derived.
                    int total = 0;
                    List<TongjiYearBeen.ListData> listData
                            = tongjiBeens.getResult();
                    for (TongjiYearBeen.ListData ps : listData) {
                        total += Integer.parseInt(ps.getTotal_step());
                    }
                    String distance = RunUtils.getDistanceByStep(total);
                    int carory = RunUtils.getCalorieByStep(total);
                    txtDistance.setText(distance);
                    txtStep.setText(total + "");
                    txtCenterStep.setText(total + "");
                    txtCenterDistance.setText(distance + "");
                    txtCenterCarory.setText(carory + "");
                    setUIData(listData);
                } else {
                    showToast(tongjiBeens.getMessage());
                }


            }
        }, getActivity());
        // If the activity is no longer live, the request is never sent, so the callback built
        // above never runs.
        if (!isActivityLive()) return;
        BaseController.sendRequest(this, subscriber, BaseServiceUtil.createService(ApiService.class, "https://api.stepcount.example/api/", null, getActivity()).tongjiYear("total"));

    }

    @Override
    public void initListener() {
        super.initListener();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms before requesting again; the spinner stays visible until onSuccess
                // stops it.
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Builds new lists on each call and parses total_step again for every row, so rows from an
     * earlier response are dropped rather than merged.
     */
    private void setUIData(List<TongjiYearBeen.ListData> listData) {
        weekStepBeenList = new ArrayList<>();
        weekChartsList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            WeekStepBeen weekStepBeen = new WeekStepBeen();
            weekStepBeen.setStep(Integer.parseInt(listData.get(i).getTotal_step()));
            weekStepBeen.setDistance(RunUtils.getDistanceByStep(Integer.parseInt(listData.get(i).getTotal_step())));
            weekStepBeen.setMonth(listData.get(i).getLabel() + "");
            weekStepBeenList.add(weekStepBeen);
            weekChartsList.add(weekStepBeen);
        }
        // Appended entry labelled "12" with no step set: showBarChartAlong gives it an x-axis
        // label but no bar.
        WeekStepBeen weekStepBeen1 = new WeekStepBeen();
        weekStepBeen1.setMonth("12");
        weekChartsList.add(weekStepBeen1);
        showBarChartAlong();
    }

    /**
     * Bars take x positions 1..n for the n result rows, while labels fill indices 0..n of xValue,
     * the last one coming from the appended entry. Example: three rows give bars at x=1, 2 and 3,
     * and four labels.
     */
    private void showBarChartAlong() {
        log("weekChartsList:" + weekChartsList.size());
        BarChartManager barChartManager = new BarChartManager(recorderBar);
        List<BarEntry> barEntries = new ArrayList<>();
        String[] xValue = new String[weekChartsList.size()];
        for (int i = 0; i < weekChartsList.size(); i++) {
            WeekStepBeen weekStepBeen = weekChartsList.get(i);
            if (i < weekChartsList.size() - 1)
                barEntries.add(new BarEntry(i + 1, weekStepBeen.getStep()));
            xValue[i] = weekStepBeen.getMonth();
        }
        // Passes the labels, an empty legend label array, the bars and a fixed colour; the list is
        // refreshed only after the chart.
        barChartManager.showBarYearChart(xValue, new String[]{""}, barEntries, "", Color.parseColor("#0ec7bc"));
        setListUI();
    }

    /**
     * Creates the adapter on the first response and afterwards only swaps its data, so
     * recorderList keeps the same adapter.
     */
    private void setListUI() {
        if (recorderAdapter == null) {
            recorderAdapter = new RecorderTotalAdapter(weekStepBeenList, getActivity());
            recorderList.setAdapter(recorderAdapter);
        } else {
            recorderAdapter.setData(weekStepBeenList);
        }
    }

}
