/*
 * Lets the user pick a run-time target from a wheel of 24 five-minute steps, then resets today's
 * run record to that target and opens the timed-run screen. initView fills the wheel and, one
 * second later, selects index 2; each selection rewrites maxTime in seconds and maxTimeStr as an
 * HH:MM:SS label. initData loads or creates today's RunStepBeen through DBManager. The set button
 * stops RunStepService when it is running, writes zeroed progress plus the chosen target to the
 * record, passes maxTime to RunTimeActivity and finishes the host activity.
 */
package com.miderix.pedometer.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.util.DataUtils;
import com.miderix.modle.weight.wheel.base.WheelItem;
import com.miderix.modle.weight.wheel.base.WheelView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.RunTimeActivity;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.service.RunStepService;
import com.miderix.pedometer.weight.MyTextView;

import java.util.List;

//定义目标
public class TimeTargetFragment extends BaseDataFragment {
    @BindView(R.id.txt_time)
    MyTextView txtTime;
    @BindView(R.id.wheel_view)
    WheelView wheelView;
    @BindView(R.id.btn_set)
    TextView btnSet;
    List<RunStepBeen> runStepBeenList;
    private DBManager dbManager;
    private RunStepBeen runStepBeen;
    /**
     * Target in seconds; the default 900 equals what the listener computes for index 2, (2 + 1) *
     * 5 * 60, which is the "00:15:00" entry.
     */
    private int maxTime = 15 * 60;
    /**
     * Label of the target; it stays "00:00:00" until the wheel reports a selection, and
     * initRunStep stores whatever it holds when that method runs.
     */
    private String maxTimeStr = "00:00:00";

    @Override
    public void initView() {
        super.initView();
        initKnife();
        // Built before the listener and declared final so the anonymous listener can index the
        // same array the wheel shows.
        final WheelItem items[] = initItems();

        wheelView.setTextSize(100);
        wheelView.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        wheelView.setItemVerticalSpace(100);//设置每个条目的间隙
        // 24 matches the length of the array built by initItems.
        wheelView.setCount(24);
        wheelView.setShowCount(5);
        wheelView.setItems(items);
        wheelView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int selectedIndex) {
                txtTime.setText(items[selectedIndex].getShowText());
                // Index i stands for (i + 1) * 5 minutes, stored as seconds: index 0 gives 300 and
                // index 23 gives 7200.
                maxTime = (selectedIndex + 1) * 5 * 60;
                maxTimeStr = items[selectedIndex].getShowText();
            }
        });

        // Selects the 15-minute entry one second after the view is set up, on the inherited
        // handler; removeCallbacks drops any further queued copy of this runnable.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wheelView.setSelectedIndex(2);
                sHandler.removeCallbacks(this);
            }
        }, 1000);
    }

    @Override
    public void initData() {
        super.initData();
        dbManager = DBManager.getInstance(getActivity().getApplicationContext());
        initRunStep();
    }

    /**
     * Looks up today's rows by the current day; a null result and an empty list are handled alike
     * by inserting a fresh zeroed record, so runStepBeen is non-null after this returns.
     */
    private void initRunStep() {

        runStepBeenList = dbManager.queryRunTodayStep(DataUtils.getSystemDay());
        if (runStepBeenList == null) {
            runStepBeen = new RunStepBeen();
            runStepBeen.setData(DataUtils.getSystemDay());
            runStepBeen.setTodayRunDistance("0.00");
            runStepBeen.setTodayRunSecond(0);
            runStepBeen.setTodayRunStep(0);
            runStepBeen.setTodayRunTime("00:00:00");
            runStepBeen.setTodayTargetRunTime(maxTimeStr);
            runStepBeen.setTodayRunTargetDistance("0.00");
            runStepBeen.setTodayTargetRunSecond(0);
            dbManager.addRunOfToday(runStepBeen);
        } else if (runStepBeenList.size() == 0) {
            runStepBeen = new RunStepBeen();
            runStepBeen.setData(DataUtils.getSystemDay());
            runStepBeen.setTodayRunDistance("0.00");
            runStepBeen.setTodayRunSecond(0);
            runStepBeen.setTodayRunStep(0);
            runStepBeen.setTodayRunTime("00:00:00");
            runStepBeen.setTodayTargetRunSecond(0);
            runStepBeen.setTodayRunTargetDistance("0.00");
            runStepBeen.setTodayTargetRunTime(maxTimeStr);
            dbManager.addRunOfToday(runStepBeen);
        } else {
            // Only the first row of the day is used and later updated.
            runStepBeen = runStepBeenList.get(0);
        }
    }

    /**
     * Stops the step service before overwriting the stored record, then zeroes distance, seconds,
     * steps and elapsed time and stores the chosen target both as seconds and as a label.
     */
    @OnClick(R.id.btn_set)
    public void onViewClicked() {
        if (isRunServiceRunning()) {
            Intent intent = new Intent(getActivity(), RunStepService.class);
            getActivity().stopService(intent);
        }
        runStepBeen.setTodayRunDistance("0.00");
        runStepBeen.setTodayRunSecond(0);
        runStepBeen.setTodayRunStep(0);
        runStepBeen.setTodayRunTime("00:00:00");
        runStepBeen.setTodayTargetRunSecond(maxTime);
        runStepBeen.setTodayRunTargetDistance("0.00");
        runStepBeen.setTodayTargetRunTime(maxTimeStr);
        dbManager.updataRunStep(runStepBeen);

        Intent intent = new Intent(getActivity(), RunTimeActivity.class);
        // The target goes out in seconds under the "time" key, e.g. 900 for the default 15
        // minutes.
        intent.putExtra("time", maxTime);
        startActivity(intent);
        // Finishing the host activity removes this screen from the back stack.
        getActivity().finish();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_time_target;
    }

    /**
     * Builds 24 labels in 5-minute steps, padding minutes below 10 within each hour: time 5 gives
     * "00:05:00", 65 gives "01:05:00" and 70 gives "01:10:00". With 24 entries time stops at 120,
     * so the last label is "02:00:00".
     */
    private WheelItem[] initItems() {
        WheelItem[] items1 = new WheelItem[24];
        int time = 0;
        for (int i = 0; i < items1.length; i++) {
            time = time + 5;
            if (time < 60) {
                if (time < 10) {
                    items1[i] = new WheelItem("00:0" + time + ":00");
                } else {
                    items1[i] = new WheelItem("00:" + time + ":00");
                }
            } else if (time >= 60 && time < 120) {
                if (time < 70) {
                    items1[i] = new WheelItem("01:0" + (time - 60) + ":00");
                } else {
                    items1[i] = new WheelItem("01:" + (time - 60) + ":00");
                }

            } else if (time >= 120 && time < 180) {
                if (time < 130) {
                    items1[i] = new WheelItem("02:0" + (time - 120) + ":00");
                } else {
                    items1[i] = new WheelItem("02:" + (time - 120) + ":00");
                }
            } else {
                items1[i] = new WheelItem("03:00:00");
            }
        }
        return items1;
    }
}
