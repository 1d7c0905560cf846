/*
 * Tests the message list and the sport record screen against the local backend, with one user
 * signed in per test. The message test posts a notice through an admin call, then checks the list
 * order, the title colours for read and unread, and the server's read flags after a tap. The
 * record tests upload steps, let RecorderActivity load, and read each chart page's step text and
 * bar entries through chart, which finds the page's fragment and reads the BarChart's entries
 * field by reflection. The last test rebuilds the screen as the system would and checks the data
 * shows again.
 */
package com.miderix.pedometer.me;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.miderix.backend.Backend;
import com.miderix.modle.been.NotificationMsgBeen;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MessegeActivity;
import com.miderix.pedometer.activity.RecorderActivity;
import com.miderix.pedometer.fragment.RecorderMonthFragment;
import com.miderix.pedometer.fragment.RecorderTotalFragment;
import com.miderix.pedometer.fragment.RecorderWeekFragment;
import com.miderix.pedometer.fragment.RecorderYearFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import static com.miderix.pedometer.me.Me.api;
import static com.miderix.pedometer.me.Me.text;
import static org.junit.Assert.assertEquals;

/** Messages with their read marks (47) and the sport records by week, month, year and in total with their charts (48). */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndRecordsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        host.signIn("13800000004");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static int titleColor(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_tittle)).getCurrentTextColor();
    }

    @Test
    public void messagesListNewestFirstAndATapMarksOneRead() throws Exception {
        // The title is URL-encoded because it goes in the query string of the admin call.
        Me.admin(host, "admin/notify?title=" + URLEncoder.encode("系统公告", StandardCharsets.UTF_8.name()) + "&content=hello");
        MessegeActivity msgs = host.launch(MessegeActivity.class, new Intent());
        host.run(1000);
        ListView list = msgs.findViewById(R.id.list_msg);
        assertEquals("系统公告", text(list.getAdapter().getView(0, null, list), R.id.txt_tittle));
        // The new notice sits above the welcome message that the account already had, so the list
        // runs newest first.
        assertEquals("欢迎加入", text(list.getAdapter().getView(1, null, list), R.id.txt_tittle));
        // Unread titles are black; after the tap only the tapped one turns grey.
        assertEquals(Color.BLACK, titleColor(list, 0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        host.run(1000);
        assertEquals(Color.parseColor("#999999"), titleColor(list, 0));
        assertEquals(Color.BLACK, titleColor(list, 1));
        // The server's first page of up to 20 messages agrees: only the tapped one is read.
        List<NotificationMsgBeen.Result> server = api().getMsgList("1", "20").blockingFirst().getResult();
        assertEquals(1, server.get(0).getIs_read());
        assertEquals(0, server.get(1).getIs_read());
    }

    /** How many bars the page's chart has, and the bars that are not zero (x=steps). */
    private static String chart(RecorderActivity rec, Class<?> page) throws Exception {
        for (Fragment f : rec.getSupportFragmentManager().getFragments()) {
            if (!page.isInstance(f)) continue;
            View v = f.getView();
            // The chart's entries are not public, so they are read by reflection; a missing field
            // throws NoSuchFieldException.
            Field field = BarChart.class.getDeclaredField("entries");
            field.setAccessible(true);
            StringBuilder sb = new StringBuilder(text(v, R.id.txt_step) + " steps, ");
            List<?> bars = (List<?>) field.get(v.findViewById(R.id.recorder_bar));
            sb.append(bars.size()).append(" bars");
            for (Object o : bars) {
                BarEntry b = (BarEntry) o;
                // Only non-zero bars are listed, as x=steps with both values cut to whole numbers.
                if (b.getY() != 0) sb.append(", ").append((int) b.getX()).append('=').append((int) b.getY());
            }
            return sb.toString();
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void recordsChartTheStepsByWeekMonthYearAndInTotal() throws Exception {
        // steps on the last day of the month, the day each chart has at its end
        ZoneId zone = ZoneId.systemDefault();
        // The last day of the month is the end of every chart, so one upload lands in the last bar
        // of the week, month and year pages.
        LocalDate last = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth());
        // Example: a 30-day month ending on a Sunday gives "7 bars, 7=8000" for the week and "30
        // bars, 30=8000" for the month.
        Backend.setClock(Clock.fixed(last.atTime(20, 0).atZone(zone).toInstant(), zone));
        api().uploadStep("8000", "0", "" + System.currentTimeMillis() / 1000).blockingFirst();
        RecorderActivity rec = host.launch(RecorderActivity.class, new Intent());
        host.run(2500);
        assertEquals("8000 steps, 7 bars, " + last.getDayOfWeek().getValue() + "=8000", chart(rec, RecorderWeekFragment.class));
        assertEquals("8000 steps, " + last.getDayOfMonth() + " bars, " + last.getDayOfMonth() + "=8000", chart(rec, RecorderMonthFragment.class));
        assertEquals("8000 steps, 12 bars, " + last.getMonthValue() + "=8000", chart(rec, RecorderYearFragment.class));
        assertEquals("8000 steps, 1 bars, 1=8000", chart(rec, RecorderTotalFragment.class));
    }

    @Test
    public void recordsShowAgainWhenTheSystemRecreatesTheScreen() throws Exception {
        api().uploadStep("3000", "0", "" + System.currentTimeMillis() / 1000).blockingFirst();
        // Built directly with Robolectric instead of host.launch, so the controller can recreate
        // the activity.
        ActivityController<RecorderActivity> c = Robolectric.buildActivity(RecorderActivity.class, new Intent()).setup();
        host.run(2500);
        // recreate destroys the activity and builds a new one, as after a configuration change;
        // the new one must load and show its records again.
        RecorderActivity rec = c.recreate().get();
        host.run(2500);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.layout_main).getVisibility());
        // The new instance shows the 3000 steps uploaded before the first build.
        assertEquals("3000", text(rec, R.id.txt_step));
    }
}
