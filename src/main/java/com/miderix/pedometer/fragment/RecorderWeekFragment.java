/*
 * Shows this week's step statistics. It requests the "week" statistics, fills the header and the
 * centre summary from the server's total, and builds a per-day list and bar chart from the rows.
 * Each response is reported to the host through loadInterface.load, with true only for code 200.
 * initView must run before initData and initListener, since both use bound views. A
 * pull-to-refresh runs initData again after one second, and each success rebuilds the lists.
 * getScrollViewBitmap draws the scroll view's content into a bitmap.
 */
package com.miderix.pedometer.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.miderix.pedometer.constants.LoadInterface;
import com.miderix.pedometer.util.BarChartManager;
import com.miderix.pedometer.util.RunUtils;
import com.miderix.pedometer.util.WeekUtils;
import com.miderix.pedometer.weight.MyTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecorderWeekFragment extends BaseDataFragment {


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

    @BindView(R.id.layout_top_content)
    LinearLayout layoutTopContent;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.img_share)
    ImageView imgShare;


    /**
     * List rows. They are the same WeekStepBeen objects as in weekChartsList, which has one extra
     * trailing entry.
     */
    private List<WeekStepBeen> weekStepBeenList;
    private RecorderAdapter recorderAdapter;
    private List<WeekStepBeen> weekChartsList;
    /**
     * Both paths are built once, when the fragment object is created, so picPath keeps the same
     * millisecond timestamp for the life of the instance.
     */
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    String picPath = cameraPath + File.separator + System.currentTimeMillis() + ".jpg";
    /**
     * Set by the constructor, or by the host when the system restored this page.
     */
    public LoadInterface loadInterface;

    /**
     * Used when the system restores the page; the host then hands it its listener.
     */
    public RecorderWeekFragment() {
    }

    public RecorderWeekFragment(LoadInterface loadInterface) {
        this.loadInterface = loadInterface;
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_recorder_week;
    }

    @Override
    public void initView() {
        super.initView();
        initKnife();
        viewTop.setFocusable(true);
        viewTop.setFocusableInTouchMode(true);
        viewTop.requestFocus();
        swip.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Replaces the bound chart reference with a fresh lookup of the same id from mContentView.
        recorderBar = (BarChart) mContentView.findViewById(R.id.recorder_bar);

    }

    @Override
    public void initData() {
        super.initData();
        // Every branch of onSuccess stops the spinner and calls loadInterface.load, so
        // loadInterface must be set before a response arrives.
        NetRequestSubscriber<TongjiBeen> subscriber = new NetRequestSubscriber<>(new NetRequestCallback<TongjiBeen>() {
            @Override
            public void onSuccess(TongjiBeen tongjiBeen) {
                super.onSuccess(tongjiBeen);
                swip.setRefreshing(false);
                if (tongjiBeen == null) {
                    showToast("数据获取失败");
                    loadInterface.load(false);
                } else if (tongjiBeen.getCode() == 200) {
                    // Here the server supplies the total as a string, parsed as a long for
                    // distance and calories; a non-numeric value throws NumberFormatException.
                    String total = tongjiBeen.getResult().getTotal();
                    List<TongjiBeen.ListData> listData
                            = tongjiBeen.getResult().getList();
                    String distance = RunUtils.getDistanceByStep(Long.parseLong(total));
                    int carory = RunUtils.getCalorieByStep(Long.parseLong(total));
                    txtDistance.setText(distance);
                    txtStep.setText(total);
                    txtCenterStep.setText(total + "");
                    txtCenterDistance.setText(distance + "");
                    txtCenterCarory.setText(carory + "");
                    setUIData(listData);
                    loadInterface.load(true);
                } else {
                    showToast(tongjiBeen.getMessage());
                    loadInterface.load(false);
                }


            }
        }, getActivity());
        // If the activity is gone, the request is never sent, so neither the callback nor
        // loadInterface.load runs.
        if (!isActivityLive()) return;
        BaseController.sendRequest(this, subscriber, BaseServiceUtil.createService(ApiService.class, "https://api.stepcount.example/api/", null, getActivity()).tongji("week"));
    }

    /**
     * Each row's label goes through three WeekUtils conversions: a month-day date and two weekday
     * forms. getWeek2 supplies the chart's x-axis labels.
     */
    private void setUIData(List<TongjiBeen.ListData> listData) {
        weekStepBeenList = new ArrayList<>();
        weekChartsList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            WeekStepBeen weekStepBeen = new WeekStepBeen();
            weekStepBeen.setStep(listData.get(i).getTotal_step());
            weekStepBeen.setDistance(RunUtils.getDistanceByStep(listData.get(i).getTotal_step()));
            weekStepBeen.setDate(WeekUtils.getMonthDay(listData.get(i).getLabel()));
            weekStepBeen.setWeek(WeekUtils.getWeek(listData.get(i).getLabel()));
            weekStepBeen.setWeek2(WeekUtils.getWeek2(listData.get(i).getLabel()));
            weekStepBeenList.add(weekStepBeen);
            weekChartsList.add(weekStepBeen);
        }
        // Empty trailing entry that adds a label slot to the chart but never a bar.
        WeekStepBeen weekStepBeen1 = new WeekStepBeen();
        weekChartsList.add(weekStepBeen1);
        showBarChartAlong();
    }

    @Override
    public void initListener() {
        super.initListener();
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAction();
            }
        });
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 1000 ms delay before reloading; the spinner stays until onSuccess stops it.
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
     * Updates the list before drawing the chart. Bars sit at x = 1..n for the n day rows, while
     * xValue holds n+1 labels, the last one from the empty trailing entry. For seven days that
     * gives bars at x=1..7 and eight labels.
     */
    private void showBarChartAlong() {
        setListUI();
        BarChartManager barChartManager = new BarChartManager(recorderBar);
        List<BarEntry> barEntries = new ArrayList<>();
        String[] xValue = new String[weekChartsList.size()];
        for (int i = 0; i < weekChartsList.size(); i++) {
            WeekStepBeen weekStepBeen = weekChartsList.get(i);
            if (i < weekChartsList.size() - 1)
                barEntries.add(new BarEntry(i + 1, weekStepBeen.getStep()));
            xValue[i] = weekStepBeen.getWeek2();
        }
        barChartManager.showBarChart(xValue, new String[]{""}, barEntries, "",
                Color.parseColor("#0ec7bc"));
    }


    private void setListUI() {
        // The adapter is created once and then reused; later responses only hand it the new list.
        if (recorderAdapter == null) {
            recorderAdapter = new RecorderAdapter(weekStepBeenList, getActivity());
            recorderList.setAdapter(recorderAdapter);
        } else {
            recorderAdapter.setData(weekStepBeenList);
        }
    }

    /*将scrollview中所有的内容生成图片*/
    public Bitmap getScrollViewBitmap(NestedScrollView scrollView, String string, int height) {
        // Adds up the heights of the scroll view's direct children to get the full content height,
        // which can exceed the visible height. It then creates an ARGB_8888 bitmap at the view's
        // current width and that height, and draws the view onto its canvas.
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public void ShareAction() {

    }
}
