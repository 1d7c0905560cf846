/*
 * Drives the step service under Robolectric with made-up sensor events. It then checks the result
 * in three places: today's row in the step database, the foreground notification and the walk tab.
 * The shared base clears the step table before each test and destroys any service it started after
 * it. The first step-counter reading after the service starts only sets the base, and later
 * readings count from it.
 */
package com.miderix.pedometer.walk;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.db.DBManager;
import com.miderix.pedometer.service.RunStepService;
import com.miderix.pedometer.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the step service counts the step counter's readings, keeps today's row, notifies and uploads. */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest extends WalkTab {

    @Test
    public void stepsAreStoredNotifiedAndUploadedAndTheirCoinsReachTheWalkTab() throws Exception {
        openWalkTab();
        assertEquals("继续加油", text(R.id.txt_get_coin));
        StepService s = startService();
        counter(12000);
        counter(13500);
        // 13500 - 12000 = 1500, because the reading of 12000 became the base.
        assertEquals(1500, todaySteps());
        // Distance and energy come from the steps: 1500 steps give 0.90 km and 60 kcal, which is
        // 0.6 m and 0.04 kcal a step.
        assertEquals("1500步     0.90公里     60千卡", notificationText(s));
        // Android 14 lets the step and run services start in the foreground only with a type in the manifest
        for (Class<?> c : new Class<?>[]{StepService.class, RunStepService.class})
            assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH,
                    app.getPackageManager().getServiceInfo(new ComponentName(app, c), 0).getForegroundServiceType());
        screenOff();
        // the upload's answer: 20 coins for the 1000-step tier
        until(() -> text(R.id.txt_get_coin).equals("收取20兔币"), 5000);
        // The coins on offer are also kept in preferences, as the string "20".
        assertEquals("20", PreferenceUtil.getPrefrence("can_get_coin", app));
    }

    @Test
    public void aNewDayStartsANewRowFromTheNextReadingAndTheCountIsCapped() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The zone is UTC-12 here and UTC+14 after the change, 26 hours apart, so the device's
            // date string differs whatever the real time is.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            String day1 = DataUtils.getSystemDay();
            StepService s = startService();
            counter(5000);
            counter(5800);
            assertEquals(800, todaySteps());
            // midnight passes (the device's date moves on) and the system says so
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
            host.run(200);
            assertEquals(0, todaySteps());
            // The first reading of the new day only sets the new base of 6000 and counts nothing.
            counter(6000);
            assertEquals(0, todaySteps());
            counter(6250);
            assertEquals(250, todaySteps());
            // The earlier day's row keeps its 800 steps.
            assertEquals(800, DBManager.getInstance(app).queryTodayStep(day1).get(0).getStep());
            counter(6000 + 200000);
            // A reading of 206000 against the base of 6000 would be 200000 steps, but the count is
            // capped at 95000. The notification follows the cap: 95000 × 0.6 m = 57.00 km and
            // 95000 × 0.04 = 3800 kcal.
            assertEquals(95000, todaySteps());
            assertEquals("95000步     57.00公里     3800千卡", notificationText(s));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aRestartedServiceKeepsTodaysStepsThroughAScreenOffAndAReboot() {
        stepRow(DataUtils.getSystemDay(), 700, 12000);
        startService();
        screenOff();
        host.run(200);
        // Saving on screen-off with no new reading keeps the stored 700.
        assertEquals(700, todaySteps());
        // the phone rebooted: its counter starts again from 0
        counter(30);
        counter(50);
        // The reading of 30 became the new base, so 50 adds 20 to the kept 700.
        assertEquals(720, todaySteps());
        service.destroy();
        // Cleared so that tearDown does not destroy the service a second time.
        service = null;
        counter(80);
        // The destroyed service no longer listens, so the reading of 80 is lost.
        assertEquals(720, todaySteps());
    }

    @Test
    public void aPhoneWithOnlyAStepDetectorCountsEachStep() {
        shadowOf(sensors()).removeSensor(sensors().getDefaultSensor(Sensor.TYPE_STEP_COUNTER));
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors()).addSensor(detector);
        startService();
        for (int i = 0; i < 3; i++)
            shadowOf(sensors()).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1}).setTimestamp(1).build());
        // With no step counter the service counts detector events instead, one step each, so three
        // events give 3.
        assertEquals(3, todaySteps());
    }

    private String notificationText(StepService s) {
        // The custom view of the last foreground notification is inflated into a throwaway
        // FrameLayout so its step line can be read.
        Notification n = shadowOf(s).getLastForegroundNotification();
        return ((TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.txt_run)).getText().toString();
    }
}
