/*
 * Lets the user pick a running distance target from a wheel of twenty values, 1.00 to 20.00. It
 * stores the target in today's run record and then opens the distance-run screen. initView builds
 * the wheel and, half a second later, selects the third item. initData loads today's row from
 * DBManager or inserts a zeroed one, so runStepBeen is set before the button is used. On the set
 * button the running service is stopped and today's progress is reset. The chosen target is then
 * saved, and the host activity is replaced by RunDistanceActivity with the target multiplied by
 * 1000.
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
import com.miderix.pedometer.activity.RunDistanceActivity;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.service.RunStepService;
import com.miderix.pedometer.weight.MyTextView;

import java.util.List;

public class DistanceTargetFragment extends BaseDataFragment {


    @BindView(R.id.wheel_view)
    WheelView wheelView;
    @BindView(R.id.txt_distance)
    MyTextView txtDistance;
    @BindView(R.id.btn_set)
    TextView btnSet;
    /**
     * The target multiplied by 1000; it starts at 1000 to agree with the initial maxGL of 1 until
     * the wheel reports a selection.
     */
    private double maxDistance = 1000;
    /**
     * The target as picked on the wheel, e.g. 5.0 for "5.00"; it is written to the run record as
     * text.
     */
    private double maxGL = 1;
    private RunStepBeen runStepBeen;
    private DBManager dbManager;
    /**
     * Holds the result of today's query; only its first element is ever used.
     */
    List<RunStepBeen> runStepBeenList;

    @Override
    public void initView() {
        super.initView();
        initKnife();
        final WheelItem[] items = initItems();
        wheelView.setTextSize(100);
        wheelView.setTextColor(this.getActivity().getResources().getColor(R.color.colorAccent));
        wheelView.setItemVerticalSpace(100);
        wheelView.setCount(20);
        wheelView.setShowCount(5);
        wheelView.setItems(items);
        wheelView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int index) {
                // The shown text is parsed back to a number, so "7.00" gives maxGL 7.0 and
                // maxDistance 7000.0.
                String select = items[index].getShowText();
                txtDistance.setText(select);
                maxGL = Double.parseDouble(select);
                maxDistance = maxGL * 1000;
            }
        });
        // Index 2 is the item "3.00", so the wheel opens on that value half a second after the
        // view is built.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wheelView.setSelectedIndex(2);
                sHandler.removeCallbacks(this);
            }
        }, 500);
    }

    @Override
    public void initData() {
        super.initData();
        dbManager = DBManager.getInstance(getActivity().getApplicationContext());
        initRunStep();
    }

    private void initRunStep() {
        // Null and empty results take the same path. A record for today with zeroed distance,
        // step, second and time fields is created and inserted, so runStepBeen is assigned in
        // every branch.
        runStepBeenList = dbManager.queryRunTodayStep(DataUtils.getSystemDay());
        if (runStepBeenList == null) {
            runStepBeen = new RunStepBeen();
            runStepBeen.setData(DataUtils.getSystemDay());
            runStepBeen.setTodayRunDistance("0.00");
            runStepBeen.setTodayRunSecond(0);
            runStepBeen.setTodayRunStep(0);
            runStepBeen.setTodayRunTime("00:00:00");
            runStepBeen.setTodayTargetRunTime("00:00:00");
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
            runStepBeen.setTodayTargetRunTime("00:00:00");

            dbManager.addRunOfToday(runStepBeen);
        } else {
            runStepBeen = runStepBeenList.get(0);
        }
    }

    /**
     * Labels are the numbers 1 to 20 with ".00" appended, e.g. i=0 gives "1.00" and i=19 gives
     * "20.00"; the count of 20 set on the wheel in initView matches this length.
     */
    private WheelItem[] initItems() {
        WheelItem[] items = new WheelItem[20];
        for (int i = 0; i < 20; i++) {
            items[i] = new WheelItem("" + (i + 1) + ".00");
        }
        return items;
    }


    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_distance_target;
    }

    @OnClick(R.id.btn_set)
    public void onViewClicked() {
        // The running service is stopped when active, then today's counters are zeroed and only
        // the new target is kept before the row is written back.
        if (isRunServiceRunning()) {
            Intent runServer = new Intent(getActivity(), RunStepService.class);
            getActivity().stopService(runServer);
        }
        runStepBeen.setTodayRunDistance("0.00");
        runStepBeen.setTodayRunSecond(0);
        runStepBeen.setTodayRunStep(0);
        runStepBeen.setTodayRunTime("00:00:00");
        runStepBeen.setTodayTargetRunSecond(0);
        // The target is stored as maxGL's string form, e.g. 3.0 becomes "3.0", not the two-decimal
        // text shown on the wheel.
        runStepBeen.setTodayRunTargetDistance(maxGL + "");
        runStepBeen.setTodayTargetRunTime("00:00:00");
        dbManager.updataRunStep(runStepBeen);
        Intent run = new Intent(getActivity(), RunDistanceActivity.class);
        // The extra is the scaled target as a string, e.g. "3000.0" for a pick of "3.00".
        run.putExtra("distance", maxDistance + "");
        startActivity(run);
        // Finishing the host activity means returning from the run screen does not land back on
        // this picker.
        getActivity().finish();
    }
}
