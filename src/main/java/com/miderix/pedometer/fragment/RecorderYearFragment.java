/*
 * Shows a year of step statistics: initData fetches per-period totals from the server and sums
 * them into the header and centre text views. setUIData then turns each result item into a
 * WeekStepBeen that feeds both the bar chart and the list below it. The chart list and the adapter
 * list are rebuilt together on each successful response, and they differ only by one trailing
 * entry that carries just a label. Pull-to-refresh reruns initData after a one-second delay, and
 * the success callback stops the spinner.
 */
package com.miderix.pedometer.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.miderix.pedometer.adapter.RecorderYearAdapter;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.been.WeekStepBeen;
import com.miderix.pedometer.util.BarChartManager;
import com.miderix.pedometer.util.RunUtils;
import com.miderix.pedometer.weight.MyTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecorderYearFragment extends BaseDataFragment {
    private RecorderYearAdapter recorderAdapter;
    /**
     * Chart source: the same entries as weekStepBeenList plus one entry at the end that gets an
     * axis label but no bar.
     */
    private List<WeekStepBeen> weekChartsList;
    /**
     * List-adapter source, holding one entry per result item in server order.
     */
    private List<WeekStepBeen> weekStepBeenList;

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.txt_distance)
    MyTextView txtDistance;
    @BindView(R.id.txt_step)
    MyTextView txtStep;

    @BindView(R.id.txt_center_carory)
    TextView txtCenterCarory;
    @BindView(R.id.txt_center_distance)
    TextView txtCenterDistance;
    @BindView(R.id.txt_center_step)
    TextView txtCenterStep;
    @BindView(R.id.recorder_list)
    MyListView recorderList;

    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.img_share)
    ImageView imgShare;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_recorder_year;
    }

    @Override
    public void initView() {
        super.initView();
        initKnife();
        viewTop.setFocusable(true);
        viewTop.setFocusableInTouchMode(true);
        viewTop.requestFocus();
        swip.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Looked up again from mContentView, overwriting whatever the view binding stored in
        // recorderBar.
        this.recorderBar = (BarChart) mContentView.findViewById(R.id.recorder_bar);
    }

    @Override
    public void initData() {
        super.initData();
        NetRequestSubscriber subscriber = new NetRequestSubscriber<>(new NetRequestCallback<TongjiYearBeen>() {

            @Override
            public void onSuccess(TongjiYearBeen beans) {
                super.onSuccess(beans);
                // Stops the pull-to-refresh spinner on every success callback, whether or not the
                // payload is usable.
                swip.setRefreshing(false);
                if (beans == null) {
                    showToast("数据获取失败");
                } else {
                    // Only code 200 is treated as data; any other code shows the server's message
                    // and leaves the previous figures on screen.
                    if (beans.getCode() == 200) {

                        List<TongjiYearBeen.ListData> listDatas = beans.getResult();
                        int step = 0;
                        // Each total is parsed as a decimal int, so a non-numeric string throws
                        // NumberFormatException, and an empty result gives step 0. Example: totals
                        // "1200" and "3400" give step 4600.
                        for (TongjiYearBeen.ListData listData : listDatas) {
                            step = step + Integer.parseInt(listData.getTotal_step());
                        }
                        // Distance and calories both derive from the summed step count, not from
                        // per-item values.
                        String km = RunUtils.getDistanceByStep(step);
                        int carory = RunUtils.getCalorieByStep(step);
                        txtDistance.setText(km);
                        txtStep.setText("" + step);
                        txtCenterStep.setText("" + step);
                        txtCenterDistance.setText("" + km);
                        txtCenterCarory.setText("" + carory);
                        setUIData(listDatas);
                    } else {
                        showToast(beans.getMessage());
                    }
                }
            }
        }, getActivity());
        // When the host activity is no longer alive the request is skipped and the subscriber
        // built above is discarded.
        if (!isActivityLive()) {
            return;
        }
        // Requests the "year" statistics; the response reaches the onSuccess callback above.
        BaseController.sendRequest(this, subscriber, BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity()).tongjiYear("year"));
    }

    @Override
    public void initListener() {
        super.initListener();
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareAction();
            }
        });
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads after 1000 ms through the base class's sHandler; the spinner keeps
                // showing until onSuccess clears it.
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1 * 1000);
            }
        });
    }

    //分享数据
    public void ShareAction() {

    }

    /**
     * Renders the whole scroll content, not just the visible part, into a new ARGB_8888 bitmap
     * whose height is the sum of the children's heights and whose width is the scroll view's own.
     * Example: a width of 1080 and one child 3000 tall give a 1080×3000 bitmap of about 13 MB at 4
     * bytes per pixel. It must run after layout, because before layout the sizes are 0 and
     * createBitmap throws on a zero dimension.
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView, String path, int mCompressQuality) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    @BindView(R.id.recorder_bar)
    BarChart recorderBar;

    /**
     * Rebuilds both lists from scratch on each call, so entries never pile up across refreshes;
     * each WeekStepBeen instance is shared by the two lists.
     */
    private void setUIData(List<TongjiYearBeen.ListData> listDatas) {

        weekStepBeenList = new ArrayList<>();
        weekChartsList = new ArrayList<>();
        for (int i = 0; i < listDatas.size(); i++) {
            WeekStepBeen beanCharts = new WeekStepBeen();
            beanCharts.setStep(Integer.parseInt(listDatas.get(i).getTotal_step()));
            beanCharts.setDistance(RunUtils.getDistanceByStep(Integer.parseInt(listDatas.get(i).getTotal_step())));
            beanCharts.setMonth("" + listDatas.get(i).getLabel());
            weekStepBeenList.add(beanCharts);
            weekChartsList.add(beanCharts);
        }
        // Appends an entry with only the label "12" to the chart list; showBarChartAlong gives it
        // an axis label but no bar, and it is not added to the adapter list.
        WeekStepBeen beanCharts = new WeekStepBeen();
        beanCharts.setMonth("12");
        weekChartsList.add(beanCharts);

        showBarChartAlong();
    }

    private void showBarChartAlong() {

        log("weekChartsList:" + weekChartsList.size());
        BarChartManager barChartManager = new BarChartManager(recorderBar);
        List<BarEntry> barEntries1 = new ArrayList<>();
        String[] stringsvalue = new String[weekChartsList.size()];
        for (int i = 0; i < weekChartsList.size(); i++) {
            WeekStepBeen beanCharts = weekChartsList.get(i);
            // Skips the last entry, so bars sit at x = 1..n for n result items while the labels
            // array has n + 1 slots. Example: 3 items give bars at x 1, 2, 3 and labels [m1, m2,
            // m3, "12"].
            if (i < weekChartsList.size() - 1) {
                barEntries1.add(new BarEntry(i + 1, beanCharts.getStep()));
            }
            stringsvalue[i] = beanCharts.getMonth();
        }
        // Draws all bars in one colour with an empty legend label.
        barChartManager.showBarYearChart(stringsvalue, new String[]{""}, barEntries1, "", Color.parseColor("#0ec7bc"));

        setListUI();
    }

    /**
     * Creates the adapter on the first data and hands later results to setData, so the list keeps
     * a single adapter across refreshes.
     */
    private void setListUI() {
        if (recorderAdapter == null) {
            recorderAdapter = new RecorderYearAdapter(weekStepBeenList, getActivity());
            recorderList.setAdapter(recorderAdapter);
        } else {
            recorderAdapter.setData(weekStepBeenList);
        }
    }

    /*
     * bitmap保存为图片
     * */
    String cameraPath = Environment.getExternalStorageDirectory() +
            File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;
    String picPath = cameraPath + File.separator +
            System.currentTimeMillis() + ".jpg";
}
