/*
 * Shows today's running distance and launches the run and target-setting screens. initData gets
 * the database manager and makes sure a record for today exists, inserting a zeroed one if none is
 * found. onResume re-reads that record each time the screen returns and shows its distance.
 * Starting a run requires login, stops any running step service, zeroes today's record in the
 * database and then opens the run screen, so each run starts from empty totals.
 */
package com.miderix.pedometer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.util.DataUtils;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.RunNoTargetActivity;
import com.miderix.pedometer.activity.SetTargetActivity;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.service.RunStepService;
import com.miderix.pedometer.weight.MyTextView;

import java.util.List;

public class RunFrament extends BaseDataFragment {

    @BindView(R.id.txt_distance)
    MyTextView txtDistance;
    @BindView(R.id.txt_set_timelong)
    MyTextView txtSetTimelong;
    @BindView(R.id.layout_run)
    RelativeLayout layoutRun;
    @BindView(R.id.layout_music)
    RelativeLayout layoutMusic;
    @BindView(R.id.view_white)
    View viewWhite;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_run;
    }

    @Override
    public void initView() {
        super.initView();
        initKnife();
    }

    /**
     * Today's record: onResume replaces it with the fresh query result, and it is reset in place
     * when a run starts.
     */
    private RunStepBeen runStepBeen;
    //查询数据
    private DBManager dbManager;
    private List<RunStepBeen> runStepBeenList;

    @Override
    public void initData() {
        super.initData();
        // onResume reads through this manager, so it must be set before the fragment resumes.
        dbManager = DBManager.getInstance(getActivity().getApplicationContext());
        initRunStep();
    }

    /**
     * Guarantees a record for today. A null query result and an empty one are handled alike: each
     * creates a zeroed record dated DataUtils.getSystemDay() and inserts it. Otherwise the first
     * row found is used and any further rows are ignored.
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


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again on every resume so that a distance written while away appears on return; a
        // null or empty result shows "0.00" and leaves runStepBeen unchanged.
        runStepBeenList = dbManager.queryRunTodayStep(DataUtils.getSystemDay());
        if (runStepBeenList == null) {
            txtDistance.setText("0.00");
        } else if (runStepBeenList.size() == 0) {
            txtDistance.setText("0.00");
        } else {
            runStepBeen = runStepBeenList.get(0);
            txtDistance.setText(runStepBeen.getTodayRunDistance());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * All four views share this handler and are told apart by id.
     */
    @OnClick({R.id.txt_set_timelong, R.id.layout_run, R.id.layout_music,R.id.view_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_set_timelong:
                // The target screen requires login; without it the login dialog is shown and
                // nothing starts.
                if (!isLogin()) {
                    showLoginDialog();
                    return;
                }
                startActivity(new Intent(getActivity(),SetTargetActivity.class));
                break;
            case R.id.layout_run:
                if (!isLogin()) {
                    showLoginDialog();
                    return;
                }
                // A running step service is stopped before the reset below, so a new run never
                // begins with one already active.
                if (isRunServiceRunning()) {
                    Intent intent = new Intent(getActivity(), RunStepService.class);
                    getActivity().stopService(intent);
                }
                // Zeroes every total and target in today's record but keeps its date, then writes
                // it back, so the run screen starts from empty figures.
                runStepBeen.setTodayRunDistance("0.00");
                runStepBeen.setTodayRunSecond(0);
                runStepBeen.setTodayRunStep(0);
                runStepBeen.setTodayRunTime("00:00:00");
                runStepBeen.setTodayTargetRunSecond(0);
                runStepBeen.setTodayRunTargetDistance("0.00");
                runStepBeen.setTodayTargetRunTime("00:00:00");
                dbManager.updataRunStep(runStepBeen);

                Intent intent = new Intent(getActivity(), RunNoTargetActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.layout_music:
                    showToast("此功能尚未开通");
                break;
            // This view has a click listener only so that taps on it are consumed and reach
            // nothing beneath it.
            case R.id.view_white:
                break;
        }
    }

}
