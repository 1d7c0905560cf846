/*
 * Shows one month of step statistics. initData requests the "month" statistics, fills in the total
 * steps, distance and calories, and turns the per-day list into a bar chart and a list.
 * Pull-to-refresh reruns initData after one second. setUIData builds the day entries, and
 * showBarChartAlong then draws them and calls setListUI, so a single response updates both the
 * chart and the list.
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
import com.miderix.modle.been.TongjiBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.weight.MyListView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.RecorderAdapter;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.been.WeekStepBeen;
import com.miderix.pedometer.util.BarChartManager;
import com.miderix.pedometer.util.RunUtils;
import com.miderix.pedometer.util.WeekUtils;
import com.miderix.pedometer.weight.MyTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecorderMonthFragment extends BaseDataFragment {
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
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.img_share)
    ImageView imgShare;
    String cameraPath = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;
    /**
     * Includes the creation time in milliseconds, so each fragment instance has its own file name,
     * fixed for its whole lifetime.
     */
    String picPath = cameraPath + File.separator
            + System.currentTimeMillis() + ".jpg";
    private RecorderAdapter recorderAdapter;
    /**
     * This list and weekChartsList receive the same objects; this one feeds the list adapter and
     * the other one feeds the chart.
     */
    private List<WeekStepBeen> weekStepBeenList;
    private List<WeekStepBeen> weekChartsList;

    @Override
    public void initView() {
        super.initView();
        initKnife();
        viewTop.setFocusable(true);
        viewTop.setFocusableInTouchMode(true);
        viewTop.requestFocus();
        // The refresh spinner uses the app's accent colour.
        swip.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Looks up the same recorder_bar id again under mContentView and replaces the value the
        // binding stored.
        recorderBar = mContentView.findViewById(R.id.recorder_bar);
    }

    @Override
    public void initData() {
        super.initData();
        // Each onSuccess stops the spinner first. A null response only shows a toast, and any code
        // other than 200 shows the server's message, so in both cases the values already on screen
        // stay as they were.
        NetRequestSubscriber<TongjiBeen> tongjiBeenNetRequestSubscriber = new NetRequestSubscriber<>(new NetRequestCallback<TongjiBeen>() {
            @Override
            public void onSuccess(TongjiBeen tongjiBeen) {
                super.onSuccess(tongjiBeen);
                swip.setRefreshing(false);
                if (tongjiBeen == null) {
                    showToast("数据获取失败");
                } else {
                    if (tongjiBeen.getCode() == 200) {
                        String total = tongjiBeen.getResult().getTotal();
                        List<TongjiBeen.ListData> listData = tongjiBeen.getResult().getList();
                        // Long.parseLong throws NumberFormatException if total is not a plain
                        // integer string; the same total feeds the distance and calorie figures.
                        String distanceByStep = RunUtils.getDistanceByStep(Long.parseLong(total));
                        int calorieByStep = RunUtils.getCalorieByStep(Long.parseLong(total));
                        txtDistance.setText(distanceByStep);
                        txtStep.setText(total);
                        txtCenterStep.setText("" + total);
                        txtCenterDistance.setText("" + distanceByStep);
                        txtCenterCarory.setText("" + calorieByStep);
                        setUIData(listData);
                    } else {
                        showToast(tongjiBeen.getMessage());
                    }
                }
            }
        }, getActivity());
        // isActivityLive is checked only after the subscriber has been built; when it is false, no
        // request is sent.
        if (!isActivityLive()) {
            return;
        } else {
            // Sends the "month" statistics call through BaseController with this fragment and the
            // subscriber above.
            BaseController.sendRequest(this, tongjiBeenNetRequestSubscriber,
                    BaseServiceUtil.createService(ApiService.class, "https://api.stepcounter.example/api/", null, getActivity()).
                            tongji("month"));
        }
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
                // Waits one second and then calls initData again, which builds a new subscriber
                // and sends a new request.
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });
    }

    public void ShareAction() {
    }

    /**
     * Sums the heights of the scroll view's children so the bitmap covers the whole scrolled
     * content rather than only the visible part. For example, a child 2400 px tall in a view 1080
     * px wide gives a 1080×2400 ARGB_8888 bitmap of 10,368,000 bytes. createBitmap throws if the
     * width or the summed height is 0, as it is before layout.
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView, String text, int textSize) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    private void setUIData(List<TongjiBeen.ListData> listData) {
        // Fresh lists on each call, so a refresh replaces the previous month instead of appending
        // to it; an empty listData yields an empty chart and an empty list.
        weekStepBeenList = new ArrayList<>();
        weekChartsList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            WeekStepBeen weekStepBeen = new WeekStepBeen();
            weekStepBeen.setStep(listData.get(i).getTotal_step());
            weekStepBeen.setDistance(RunUtils.getDistanceByStep(listData.get(i).getTotal_step()));
            weekStepBeen.setDate(WeekUtils.getMonthDay(listData.get(i).getLabel()));
            weekStepBeen.setWeek(WeekUtils.getWeek(listData.get(i).getLabel()));
            // datePosition is the 1-based day index as a string: the first entry gets "1", the
            // thirtieth gets "30"; the chart uses it as its label.
            weekStepBeen.setDatePosition((i + 1) + "");
            weekStepBeenList.add(weekStepBeen);
            weekChartsList.add(weekStepBeen);
        }
        showBarChartAlong();
    }

    private void showBarChartAlong() {
        BarChartManager barChartManager = new BarChartManager(recorderBar);
        List<BarEntry> entries = new ArrayList<>();
        String[] labels = new String[weekChartsList.size()];
        for (int i = 0; i < weekChartsList.size(); i++) {
            WeekStepBeen entity = weekChartsList.get(i);
            // Every day gets a label and a bar (no trailing chart-only entry here, unlike the
            // week view): 30 days give bars at x = 1 to 30.
            BarEntry barEntry = new BarEntry(i + 1, entity.getStep());// x y
            entries.add(barEntry);
            labels[i] = entity.getDatePosition();

        }
        // Passes a single empty legend string and one fixed bar colour, and draws one label per
        // bar.
        barChartManager.showBarMonthChart(labels, new String[]{""}, entries, "",
                Color.parseColor("#0ec7bc"));
        setListUI();
    }

    private void setListUI() {
        // The adapter is created on the first response only; later refreshes hand it the new list
        // through setData.
        if (recorderAdapter == null) {
            recorderAdapter = new RecorderAdapter(weekStepBeenList, getActivity());
            recorderList.setAdapter(recorderAdapter);
        } else {
            recorderAdapter.setData(weekStepBeenList);
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_recorder_month;
    }
}
