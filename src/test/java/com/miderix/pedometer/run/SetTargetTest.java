/*
 * Robolectric tests for the target-setting screen. Each test starts from a signed-in host and a
 * stored run record for today. It turns the distance or time wheel with synthetic touch drags and
 * presses the set button. It then checks four things: the wheel's label, the target written to
 * today's run record in the local database, the extra handed to the run screen that gets started,
 * and that the target screen finishes. The first test also makes the system report the run-step
 * service as running, so that setting a distance target can be seen to stop it.
 */
package com.miderix.pedometer.run;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderix.modle.weight.wheel.base.WheelView;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.RunDistanceActivity;
import com.miderix.pedometer.activity.RunTimeActivity;
import com.miderix.pedometer.activity.SetTargetActivity;
import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.fragment.DistanceTargetFragment;
import com.miderix.pedometer.fragment.TimeTargetFragment;
import com.miderix.pedometer.service.RunStepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the target screen, its distance and time wheels, the stored target and the run screen it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningServices.class)
public class SetTargetTest {
    /**
     * Created fresh in setUp and stopped in tearDown; every launch in a test goes through it.
     */
    private AppHost host;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        host.signIn("13800000002");
        // Today's run record gets a distance of 1.20 and no target, so the tests can see the
        // screen reset the distance to 0.00 when a target is stored.
        Runs.run("1.20", "0.00", 0);
    }

    @After
    public void tearDown() {
        // Pending main-looper work that the screens posted runs while the host is still up, before
        // it is stopped.
        ShadowLooper.idleMainLooper();
        host.stop();
    }

    /**
     * Searches the activity's attached fragments for the first instance of cls. When none is
     * attached it throws AssertionError naming the page, so a missing page fails the test clearly.
     */
    private View page(SetTargetActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A finger drags the wheel up by the given number of rows (down when negative) and lets go. */
    private static void drag(View page, float rows) {
        // The drag treats one wheel row as the font height at text size 100 (descent minus ascent)
        // plus 100 pixels. With a font height of f, dragging 2 rows moves the finger 2 × (f + 100)
        // pixels up from y = 300.
        Paint p = new Paint();
        p.setTextSize(100);
        float h = p.getFontMetrics().descent - p.getFontMetrics().ascent + 100;
        WheelView w = page.findViewById(R.id.wheel_view);
        // All three events share down time t, with event times 0, 50 and 100 ms after it, so the
        // wheel reads them as one gesture. A negative rows value gives a larger y, so the finger
        // moves down.
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300 - rows * h, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300 - rows * h, 0));
        // 300 ms of looper time lets the wheel finish settling on a row after the finger lifts,
        // before the label is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void wheelsSetADistanceOrATimeTargetAndOpenTheMatchingRun() {
        // ActivityManager now lists RunStepService as running, so the screen treats it as active;
        // the stop is asserted after the set button.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, RunStepService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        SetTargetActivity a = host.launch(SetTargetActivity.class, new Intent());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View distance = page(a, DistanceTargetFragment.class);
        // The distance page opens at 3.00, and a two-row drag gives 5.00, so one row is 1.00 km.
        assertEquals("3.00", text(distance, R.id.txt_distance));
        drag(distance, 2);
        assertEquals("5.00", text(distance, R.id.txt_distance));
        Runs.click(distance.findViewById(R.id.btn_set));
        assertEquals(RunStepService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        RunStepBeen r = Runs.run();
        // Setting a distance target resets the run distance to 0.00, stores "5.0" as the target
        // and leaves the time target at 0 seconds.
        assertEquals("0.00 5.0 0", r.getTodayRunDistance() + " " + r.getTodayRunTargetDistance() + " " + r.getTodayTargetRunSecond());
        // The distance extra is the target in metres as text: 5.0 km becomes "5000.0".
        assertEquals("5000.0", Runs.started(a, RunDistanceActivity.class).getStringExtra("distance"));
        assertTrue(a.isFinishing());

        SetTargetActivity b = host.launch(SetTargetActivity.class, new Intent());
        // The time page is reached by tapping the visible text view labelled 时长 in the window;
        // 1100 ms of looper time lets the switch finish.
        Runs.click(Runs.find(b.getWindow().getDecorView(), "时长"));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        View time = page(b, TimeTargetFragment.class);
        // The time wheel opens at 00:15:00, and three rows give 00:30:00, so each row is 5
        // minutes.
        assertEquals("00:15:00", text(time, R.id.txt_time));
        drag(time, 3);
        assertEquals("00:30:00", text(time, R.id.txt_time));
        Runs.click(time.findViewById(R.id.btn_set));
        r = Runs.run();
        // A time target clears the distance target to "0.00" and stores 1800 seconds both as a
        // number and as the 00:30:00 string.
        assertEquals("0.00 0.00 1800 00:30:00", r.getTodayRunDistance() + " " + r.getTodayRunTargetDistance() + " "
                + r.getTodayTargetRunSecond() + " " + r.getTodayTargetRunTime());
        // The time extra is the target in seconds: 30 minutes is 1800.
        assertEquals(1800, Runs.started(b, RunTimeActivity.class).getIntExtra("time", 0));
        assertTrue(b.isFinishing());
    }

    @Test
    public void wheelsStopAtTheirEndsAndAShortDragSnapsBack() {
        SetTargetActivity a = host.launch(SetTargetActivity.class, new Intent());
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        View distance = page(a, DistanceTargetFragment.class);
        // A 40-row drag overshoots, and the wheel stops at its top value of 20.00.
        drag(distance, 40);
        assertEquals("20.00", text(distance, R.id.txt_distance));
        // A drag of less than half a row down snaps back, so the label stays at 20.00.
        drag(distance, -0.4f);
        assertEquals("20.00", text(distance, R.id.txt_distance));
        // Dragging 40 rows down stops at the bottom value of 1.00.
        drag(distance, -40);
        assertEquals("1.00", text(distance, R.id.txt_distance));

        Runs.click(Runs.find(a.getWindow().getDecorView(), "时长"));
        View time = page(a, TimeTargetFragment.class);
        drag(time, 40);
        // The time wheel tops out at 02:00:00, which is 7200 seconds in both the extra and the
        // stored record.
        assertEquals("02:00:00", text(time, R.id.txt_time));
        Runs.click(time.findViewById(R.id.btn_set));
        assertEquals(7200, Runs.started(a, RunTimeActivity.class).getIntExtra("time", 0));
        assertEquals(7200, Runs.run().getTodayTargetRunSecond());
    }
}
