/*
 * Each test seeds or clears today's run_step row, launches MainActivity, switches to the run page
 * by clicking the view titled 跑步, and then checks the distance shown, today's rows in the database
 * and what a tap starts or stops. setUp signs in and sets the "yinsi" preference before any screen
 * opens. The RunningServices shadow makes ActivityManager return its running services as an
 * ArrayList, and the first test uses that list to report RunStepService as running. tearDown stops
 * the host after each test.
 */
package com.miderix.pedometer.run;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.activity.RunNoTargetActivity;
import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.fragment.RunFrament;
import com.miderix.pedometer.service.RunStepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the run page (page 2 of the walk/run tab) of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningServices.class)
public class RunEntryTest {
    private AppHost host;
    /**
     * The Robolectric application, used for preferences, system services, and checking which
     * services were started or stopped.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        host.signIn("13800000002");
        PreferenceUtil.setPrefrenceBool("yinsi", true, app);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Opens the app's main screen and turns to the run page as the user does (the "跑步" title). */
    private View runPage(MainActivity main) {
        // Lets the main screen settle before the title is looked up; the run page is nested, so it
        // is found among the child fragments of each top-level fragment.
        host.run(2000);
        Runs.click(Runs.find(main.getWindow().getDecorView(), "跑步"));
        host.run(300);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof RunFrament) return f.getView();
            }
        }
        // Reached when no child fragment of any top-level fragment was a RunFrament after the
        // click.
        throw new AssertionError("no run page");
    }

    @Test
    public void runPageShowsTodaysDistanceAndStartsARunWithNoTarget() {
        // Seeds today's record with a distance of 2.35, a target of 3.0 and 0 as its last value;
        // the page must show that distance.
        Runs.run("2.35", "3.0", 0);
        // RunStepService is listed as already running, so the tap on the run button has an earlier
        // service to stop.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, RunStepService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        MainActivity main = host.launch(MainActivity.class, new Intent());
        View page = runPage(main);
        assertEquals("2.35", ((TextView) page.findViewById(R.id.txt_distance)).getText().toString());

        Runs.click(page.findViewById(R.id.layout_run));
        // the earlier run's service is stopped and today's record starts again from zero, with no target
        assertEquals(RunStepService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        RunStepBeen r = Runs.run();
        // All four fields, joined by spaces, are reset: distance, target distance, time and target
        // seconds.
        assertEquals("0.00 0.00 00:00:00 0", r.getTodayRunDistance() + " " + r.getTodayRunTargetDistance() + " " + r.getTodayRunTime() + " " + r.getTodayTargetRunSecond());
        assertNotNull(Runs.started(main, RunNoTargetActivity.class));
    }

    @Test
    public void firstVisitOfTheDayCreatesTodaysRecordAndMusicIsNotOpenYet() {
        // Removing today's row means the page's first visit must create it, which the count of 1
        // then checks.
        Runs.db().getWritableDatabase().delete("run_step", "data = ?", new String[]{DataUtils.getSystemDay()});
        MainActivity main = host.launch(MainActivity.class, new Intent());
        View page = runPage(main);
        assertEquals("0.00", ((TextView) page.findViewById(R.id.txt_distance)).getText().toString());
        assertEquals(1, Runs.db().queryRunTodayStep(DataUtils.getSystemDay()).size());

        Runs.click(page.findViewById(R.id.layout_music));
        assertEquals("此功能尚未开通", Runs.toast());
        // Starting a run afterwards must not add a second row for today.
        Runs.click(page.findViewById(R.id.layout_run));
        assertNotNull(Runs.started(main, RunNoTargetActivity.class));
        assertEquals(1, Runs.db().queryRunTodayStep(DataUtils.getSystemDay()).size());
    }
}
