/*
 * Runs the morning-and-evening check-in screen against the backend replacement at fixed clock
 * times set through Check.at. Each test signs in user 003 through open(), which launches the
 * activity and waits 1500 ms for its data. The cases cover an on-time morning check-in that starts
 * the evening countdown, a late morning made up after a video, a failing make-up video, and a
 * check-in before its window.
 */
package com.miderix.pedometer.checkin;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.ZwdkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 32: the morning and evening check-in (ZwdkActivity) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ZwdkTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        // Ads must be on for the make-up route, which plays a video before it pays.
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private ZwdkActivity open() {
        // The sign-in happens inside open(), so anything a test does beforehand as another user,
        // such as user 004's check-in, is already stored when 003 opens the screen.
        host.signIn("13800000003");
        ZwdkActivity a = host.launch(ZwdkActivity.class, new Intent());
        host.run(1500);
        return a;
    }

    private static String text(ZwdkActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void morningCheckInThenTheEveningCountsDown() {
        // At 07:00, the morning check-in window is open.
        Check.at(7, 0, 0);
        host.signIn("13800000004"); // someone else was up first
        // User 004 checks in first through the API, so the screen later shows one early riser and
        // one entry in the list.
        assertEquals(200, Check.api().getZwdkCoin().blockingFirst().getCode());
        ZwdkActivity a = open();
        LocalDate today = LocalDate.now();
        // The day label is today's day of the month, padded to two digits; for example, the 5th
        // shows "05".
        assertEquals(String.format("%02d", today.getDayOfMonth()), text(a, R.id.txt_day));
        assertEquals("+100", text(a, R.id.txt_coin));
        assertEquals("早起打卡奖励", text(a, R.id.btn_dk));
        assertEquals("已有1人早起", text(a, R.id.txt_person_num));
        RecyclerView people = a.findViewById(R.id.list_persons);
        assertEquals(1, people.getAdapter().getItemCount());

        int before = Check.coins();
        a.findViewById(R.id.btn_dk).performClick();
        host.run(1500);
        assertTrue(Check.dialog(), Check.dialog().contains("100兔币"));
        assertEquals(before + 100, Check.coins());
        // The countdown to the evening check-in may show 12 or 13 hours, because some run time
        // passes after 07:00 before the label is read.
        assertTrue(text(a, R.id.btn_dk).matches("距离早睡打卡 1[23]:\\d\\d:\\d\\d"));
        assertFalse(a.findViewById(R.id.btn_dk).isEnabled());
        assertEquals("已有2人早起", text(a, R.id.txt_person_num));
        // The user's own check-in raises both the header count and the list size from 1 to 2.
        assertEquals(2, people.getAdapter().getItemCount());
    }

    @Test
    public void aMissedMorningIsMadeUpAfterAVideo() {
        // At 10:30, the morning window has passed, so the button offers a 180-coin make-up
        // instead.
        Check.at(10, 30, 0);
        ZwdkActivity a = open();
        assertEquals("补卡+180兔币", text(a, R.id.btn_dk));
        int before = Check.coins();
        a.findViewById(R.id.btn_dk).performClick();
        host.run(1500);
        assertTrue(Check.dialog(), Check.dialog().contains("180兔币"));
        assertEquals(before + 180, Check.coins());
    }

    @Test
    public void aMakeUpVideoThatFailsClosesTheSpinnerAndPaysNothing() throws Exception {
        Check.at(10, 30, 0);
        ZwdkActivity a = open();
        // Makes every video the activity plays fail, so the make-up never reaches the server.
        AppHost.videosFail(a);
        int before = Check.coins();
        a.findViewById(R.id.btn_dk).performClick();
        host.run(500);
        assertFalse(AppHost.loading());
        assertEquals("视频播放失败,请稍后再试", Check.toast());
        // The balance is unchanged, which shows that no coins were paid for the failed video.
        assertEquals(before, Check.coins());
    }

    @Test
    public void beforeItsWindowTheCheckInIsRefused() {
        Check.at(4, 0, 0);
        ZwdkActivity a = open();
        // At 04:00, the button counts down to the morning check-in; the hours may read 00 or 01
        // depending on where the window starts.
        assertTrue(text(a, R.id.btn_dk).matches("距离早起打卡 0[01]:\\d\\d:\\d\\d"));
        a.findViewById(R.id.btn_dk).performClick();
        // The screen refuses the click on its own with a toast, and the server also refuses a
        // direct call with its own message.
        assertEquals("打卡时间未到哦!再等等", Check.toast());
        assertEquals("打卡时间未到哦", Check.api().getZwdkCoin().blockingFirst().getMessage());
    }
}
