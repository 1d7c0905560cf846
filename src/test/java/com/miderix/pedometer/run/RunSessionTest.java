/*
 * Robolectric tests of the three run screens driven as a user would drive them. setUp seeds
 * today's step record at 5000 and records every MediaPlayer created. start() launches a screen,
 * watches its count-down in real time and then builds the RunStepService the screen asked for,
 * keeping it in the service field for tearDown. walk() moves the step total and posts it, and
 * waitFor() polls until the screen starts ShareRunActivity. The tests check steps counted from the
 * baseline, pause and resume, the vibration and sound at a target, the ring's drawing, the back
 * dialog, that no service starts after a run ends during its count-down, and that no LoadingThread
 * outlives its screen.
 */
package com.miderix.pedometer.run;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.RunDistanceActivity;
import com.miderix.pedometer.activity.RunNoTargetActivity;
import com.miderix.pedometer.activity.RunTimeActivity;
import com.miderix.pedometer.activity.ShareRunActivity;
import com.miderix.pedometer.db.been.RunStepBeen;
import com.miderix.pedometer.db.been.StepBeen;
import com.miderix.pedometer.service.RunStepService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24 (with the run service, job 16): the three run screens, from the 3-2-1-GO count-down (real time, about
 * 5 s each) through the steps StepService posts, pause and resume, the target, to the share card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningServices.class, qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunSessionTest {
    private AppHost host;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start or by a test that builds the service itself; tearDown destroys it when set.
     */
    private ServiceController<RunStepService> service;
    /**
     * Every MediaPlayer created during the test, in creation order; tests read the first one as
     * the target sound and use the count to check it played only once.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Today's step record, starting at 5000; the run screens count from this baseline, so a total
     * of 6000 means 1000 run steps.
     */
    private StepBeen steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        host.signIn("13800000002");
        steps = Runs.steps(5000);
        // warm-up, so that the sound starts as quickly as on a device
        new MediaPlayer().release();
        app.getAssets().openFd("target_finish.wav");
        // Each created player is added to the list, so its state and the number of players can be
        // checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Every data source gets media info with a 600000 ms duration, which ShadowMediaPlayer
        // needs before a player can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        // The service is destroyed first and the main looper idled, so its shutdown work runs
        // before the host stops.
        if (service != null) service.destroy();
        ShadowLooper.idleMainLooper();
        host.stop();
    }

    private long vibrated() {
        // Total vibration so far: the GO buzz brings it to 1000 ms, and a reached target brings it
        // to 2000.
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    /**
     * Opens a run screen, follows its count-down and starts the RunStepService it asks for, as Android does.
     * The ticks, a second apart, show "3", "2", "1" and "GO", and the next one starts the service, about 5 s
     * in. A busy machine may show the screen after "3" or "2" has passed, so those two may be missed.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        long begin = System.currentTimeMillis();
        T a = host.launch(cls, intent);
        TextView count = a.findViewById(R.id.txt_count_down);
        String seen = "";
        Intent run = null;
        // Polls in 40 ms steps, for at most 9 s of real time, until the screen asks for the
        // service.
        while (run == null && System.currentTimeMillis() < begin + 9000) {
            host.run(40);
            // Each poll takes the visible count text, adds " buzz" once 1000 ms of vibration are
            // recorded, and appends it only if it differs from the last entry, so each tick
            // appears once, as in "3,2,1,GO buzz,".
            String t = count.getVisibility() == View.VISIBLE ? count.getText() + (vibrated() == 1000 ? " buzz" : "") + "," : "";
            if (!seen.endsWith(t)) seen += t;
            run = shadowOf(app).getNextStartedService();
        }
        assertTrue(seen, seen.matches("(3,)?(2,)?1,GO buzz,"));
        // At least 3.5 s must pass, so a count-down that runs too fast fails even if every tick
        // showed.
        assertTrue(System.currentTimeMillis() - begin >= 3500);
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(RunStepService.class.getName(), run.getComponent().getClassName());
        // Robolectric only records the start intent, so the service is built and started here from
        // it.
        service = Robolectric.buildService(RunStepService.class, run).create().startCommand(0, 1);
        // The service must be in the foreground with notification id 2.
        assertEquals(2, shadowOf(service.get()).getLastForegroundNotificationId());
        return a;
    }

    /** Today's step count moves on and StepService posts it. */
    private void walk(long total, long ms) {
        // The new total goes both into the database row and into the posted StepBeen; ms is how
        // long the screens then run before the caller checks them.
        steps.setStep(total);
        Runs.db().updataStep(steps);
        EventBus.getDefault().post(steps);
        host.run(ms);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Saves the run screen as target/screens/NAME.png and checks the ring: its area is dark and the white
     * readout (distance or time) shows on it.
     */
    private static void assertRingReadable(Activity a, String name) throws Exception {
        AppHost.screenshot(a, new File("target/screens/" + name + ".png"));
        // The ring's parent area is drawn, so the check covers the ring together with its readout.
        View area = (View) a.findViewById(R.id.run_view).getParent();
        Bitmap b = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(b));
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int dark = 0, white = 0;
        for (int c : pixels) {
            // A pixel counts as dark when it is fully opaque with every channel below 40, and as
            // white when every channel is above 240; any other pixel counts as neither.
            int min = Math.min(Color.red(c), Math.min(Color.green(c), Color.blue(c)));
            int max = Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c)));
            if (Color.alpha(c) == 255 && max < 40) dark++;
            else if (min > 240) white++;
        }
        // More than half the area must be dark and over 500 pixels white; e.g. a 1000x1000 area
        // needs over 500000 dark pixels.
        assertTrue(dark + " dark and " + white + " white of " + pixels.length, dark > pixels.length / 2 && white > 500);
    }

    private Intent waitFor(Activity a, Class<?> cls, long ms) {
        Intent i = null;
        // Polls in 50 ms steps for up to ms of real time and returns null if nothing was started,
        // which callers assert where it matters.
        for (long end = System.currentTimeMillis() + ms; i == null && System.currentTimeMillis() < end; ) {
            host.run(50);
            i = Runs.started(a, cls);
        }
        return i;
    }

    @Test
    public void runWithNoTargetCountsStepsFromItsStartPausesResumesAndEndsOnALongPress() {
        // Today's record starts empty, with no target.
        Runs.run("0.00", "0.00", 0);
        RunNoTargetActivity a = start(RunNoTargetActivity.class, new Intent());
        // Distance is 0.0007 per step, so 1000 steps over the baseline show 0.70.
        walk(6000, 1200);
        assertEquals("0.70 1000", text(a, R.id.txt_run_num) + " " + text(a, R.id.txt_step));
        // About a second has run, so the timer shows between 1 and 9 seconds.
        assertTrue(text(a, R.id.txt_time), text(a, R.id.txt_time).matches("00:00:0[1-9]"));

        Runs.click(a.findViewById(R.id.btn_pause));
        host.run(200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_stop_goon).getVisibility());
        // While paused, both steps and time must stay put even as 100 more steps are posted.
        String pausedAt = text(a, R.id.txt_time);
        walk(6100, 1500);
        assertEquals("1000 " + pausedAt, text(a, R.id.txt_step) + " " + text(a, R.id.txt_time));

        Runs.click(a.findViewById(R.id.btn_go_on));
        // Going from 6100 to 6300 adds 200 counted steps to the earlier 1000.
        walk(6300, 1200);
        // the 100 steps walked while paused are left out
        assertEquals("0.84 1200", text(a, R.id.txt_run_num) + " " + text(a, R.id.txt_step));

        Runs.click(a.findViewById(R.id.btn_pause));
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the stop area stays held and the run must end from the hold
        // alone, within the 5 s wait.
        a.findViewById(R.id.layout_stop).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Intent share = waitFor(a, ShareRunActivity.class, 5000);
        // A no-target run hands type 0 and its 1200 counted steps to the share screen.
        assertEquals("0 1200", share.getIntExtra("type", -1) + " " + share.getIntExtra("step", -1));
        assertEquals(RunStepService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void distanceRunReachesItsTargetWithVibrationAndSoundAndEndsAsDone() throws Exception {
        Runs.run("0.00", "1.0", 0);
        // The 1000.0 extra matches the record's 1.0 target: 800 steps (0.56) stay short of it,
        // while 1500 (1.05) pass it.
        RunDistanceActivity a = start(RunDistanceActivity.class, new Intent().putExtra("distance", "1000.0"));
        walk(5800, 1200);
        assertEquals("800", text(a, R.id.txt_step));
        // Saves a screenshot and checks the ring partway through the run.
        assertRingReadable(a, "run_distance");

        walk(6500, 300);
        // Reaching the target adds another 1000 ms buzz to the count-down's 1000 and starts the
        // first player.
        assertEquals(2000, vibrated());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        // a step past the target neither sounds again nor ends the run twice
        walk(6600, 300);
        assertEquals(1, players.size());
        Intent share = waitFor(a, ShareRunActivity.class, 6000);
        assertNotNull("the run did not end at its target", share);
        // Type 1 with 1600 steps: the share screen gets the total at the time the run ended,
        // including the step past the target.
        assertEquals("1 1600", share.getIntExtra("type", -1) + " " + share.getIntExtra("step", -1));
    }

    @Test
    public void aDistanceRunJoiningARunningServiceStillEndsAtItsTarget() {
        Runs.run("0.00", "1.0", 0);
        // The service is already running and listed by ActivityManager before the screen opens, so
        // the screen must not start another.
        service = Robolectric.buildService(RunStepService.class).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, RunStepService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        RunDistanceActivity a = host.launch(RunDistanceActivity.class, new Intent().putExtra("distance", "1000.0"));
        View count = a.findViewById(R.id.txt_count_down);
        // Waits only for the count-down to hide; no service start is expected after it.
        for (long end = System.currentTimeMillis() + 9000; count.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end; )
            host.run(50);
        assertNull(shadowOf(app).getNextStartedService());
        // Passing the target must still end the run, even though the screen is joining this
        // already-running service.
        walk(6500, 300);
        Intent share = waitFor(a, ShareRunActivity.class, 6000);
        assertNotNull("the run did not end at its target", share);
        assertEquals(1, share.getIntExtra("type", -1));
    }

    @Test
    public void timeRunEndsWhenItsTimeIsUp() throws Exception {
        // The record's last value, 5, matches the 5 passed as the time extra.
        Runs.run("0.00", "0.00", 5);
        RunTimeActivity a = start(RunTimeActivity.class, new Intent().putExtra("time", 5));
        // 300 steps over the baseline; the 9 s wait then covers what is left of the 5 s.
        walk(5300, 1200);
        assertRingReadable(a, "run_time");
        Intent share = waitFor(a, ShareRunActivity.class, 9000);
        assertNotNull("the run did not end at its time", share);
        assertEquals("1 300", share.getIntExtra("type", -1) + " " + share.getIntExtra("step", -1));
        assertEquals(2000, vibrated());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        // The service stops itself once the time is up.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        RunStepBeen r = Runs.run();
        // Today's record is checked as time 00:00:05, 5 seconds, 300 steps and distance 0.21 (300
        // x 0.0007).
        assertEquals("00:00:05 5 300 0.21", r.getTodayRunTime() + " " + r.getTodayRunSecond() + " " + r.getTodayRunStep() + " " + r.getTodayRunDistance());
    }

    @Test
    public void backAsksBeforeEndingAndARunEndedDuringTheCountDownNeverStarts() {
        Runs.run("0.00", "0.00", 0);
        // Built with its own controller rather than through the host, so the test can pause, stop
        // and destroy it by hand later.
        ActivityController<RunNoTargetActivity> c = Robolectric.buildActivity(RunNoTargetActivity.class).setup();
        RunNoTargetActivity a = c.get();
        // Back shows the confirm dialog; the continue button closes the dialog and leaves the
        // screen open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(Runs.find(d.getWindow().getDecorView(), "确认结束此次运动"));
        Runs.click(Runs.find(d.getWindow().getDecorView(), "继续运动"));
        assertTrue(!a.isFinishing() && !d.isShowing());

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d = ShadowDialog.getLatestDialog();
        // Ending during the count-down hands the share screen type 0 and no steps.
        Runs.click(Runs.find(d.getWindow().getDecorView(), "结束运动"));
        Intent share = Runs.started(a, ShareRunActivity.class);
        assertEquals("0 0", share.getIntExtra("type", -1) + " " + share.getIntExtra("step", -1));
        assertTrue(a.isFinishing());
        // The screen is destroyed and then 5 s pass, past the usual count-down, so a pending
        // service start would show up here.
        c.pause().stop().destroy();
        host.run(5000);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aTargetRunEndedDuringTheCountDownNeverStartsEvenBeforeItsScreenIsDestroyed() {
        Runs.run("0.00", "1.0", 0);
        // Both target screens are launched through the host and ended during their count-down, and
        // unlike the previous test they are not destroyed before the wait.
        Activity[] runs = {host.launch(RunDistanceActivity.class, new Intent().putExtra("distance", "1000.0")),
                host.launch(RunTimeActivity.class, new Intent().putExtra("time", 300))};
        for (Activity a : runs) {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Runs.click(Runs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束运动"));
            assertTrue(a.isFinishing());
        }
        // 6.5 s covers the roughly 5 s count-down of both screens.
        host.run(6500);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theStopAreasHoldEndsWithItsScreen() {
        Runs.run("0.00", "1.0", 0);
        // LoadingThread threads that were already alive are recorded, so only threads started
        // during this test count.
        Set<Thread> before = loaders();
        List<ActivityController<? extends Activity>> screens = List.of(
                Robolectric.buildActivity(RunNoTargetActivity.class).setup(),
                Robolectric.buildActivity(RunDistanceActivity.class, new Intent(app, RunDistanceActivity.class).putExtra("distance", "1000.0")).setup(),
                Robolectric.buildActivity(RunTimeActivity.class, new Intent(app, RunTimeActivity.class).putExtra("time", 300)).setup());
        for (ActivityController<? extends Activity> c : screens) {
            long t = SystemClock.uptimeMillis();
            // A press without a release starts the hold on each screen before it is destroyed.
            c.get().findViewById(R.id.layout_stop).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            host.run(100);
            // left while the stop area is still held
            c.pause().stop().destroy();
        }
        host.run(500);
        Set<Thread> left = loaders();
        left.removeAll(before);
        // No LoadingThread started during the test may still be alive 500 ms after the screens are
        // destroyed; an empty set prints as "[]".
        assertEquals("[]", left.toString());
    }

    private static Set<Thread> loaders() {
        Set<Thread> found = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("LoadingThread")) found.add(t);
        return found;
    }

    @Test
    public void aTimeRunWithoutItsTimeStillDrawsItsRing() {
        // Launched without the time extra, so the ring has no target to scale against.
        RunTimeActivity a = host.launch(RunTimeActivity.class, new Intent());
        View ring = a.findViewById(R.id.run_view);
        // drawn with no target (max 0): the track and the time, no progress arc
        ring.draw(new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
