/*
 * Runs the lucky-wheel screen against the backend replacement, with ads enabled, through four
 * cases: a draw whose wheel angle must match the coins the server paid, a spent allowance restored
 * after a video, a draw and a reopen while offline, and the daily cap. The helper drawUntil works
 * the API directly as the signed-in user, so each test can set the day's draw counts before the
 * activity opens. Each test makes its own AppHost in setUp and stops it in tearDown.
 */
package com.miderix.pedometer.checkin;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miderix.modle.been.LuckyCanTimeBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.CircleLuckyActivity;
import com.miderix.pedometer.dialog.LuckyRuleDialog;
import com.miderix.pedometer.weight.LuckyPanView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 35: the lucky wheel (CircleLuckyActivity with LuckyPanView) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LuckyTest {
    /**
     * Rebuilt for every test in setUp and stopped in tearDown, so sign-ins, clock and network
     * state do not carry over between tests.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        // Turns ads on, which the draw-restoring video route of the screen relies on in
        // usedUpDrawsComeBackAfterAVideo.
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private CircleLuckyActivity open() {
        CircleLuckyActivity a = host.launch(CircleLuckyActivity.class, new Intent());
        // Gives the activity 1500 ms to load the prize list, counts and notice list before the
        // caller reads its views.
        host.run(1500);
        return a;
    }

    private static String text(CircleLuckyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Draws as the stored user until `used` draws are spent today, earning more by the video reward when none remain. */
    private static LuckyCanTimeBeen.Result drawUntil(int used) {
        // Draws by calling the API and not the screen, so the count moves without the wheel's
        // animation; it returns the counts read after the loop, with getUsed_count at least used.
        ApiService api = Check.api();
        LuckyCanTimeBeen.Result n = api.canTimes().blockingFirst().getResult();
        while (n.getUsed_count() < used) {
            // With nothing left, the video reward is claimed first so the next addLog has a draw
            // to spend.
            if (n.getRemain_count() == 0) api.getVedioTimes().blockingFirst();
            api.addLog().blockingFirst();
            n = api.canTimes().blockingFirst().getResult();
        }
        return n;
    }

    @Test
    public void aDrawStopsTheWheelOnThePrizeTheServerPicks() {
        host.signIn("13800000004"); // someone else has won before
        // A single draw may add nothing to the winners' history, so user 004 keeps drawing one
        // more at a time until an entry appears.
        while (Check.api().noticeData().blockingFirst().getResult().getHistory_list().isEmpty())
            drawUntil(Check.api().canTimes().blockingFirst().getResult().getUsed_count() + 1);
        String winner = Check.api().noticeData().blockingFirst().getResult().getHistory_list().get(0).getName();
        host.signIn("13800000003");

        CircleLuckyActivity a = open();
        LuckyPanView wheel = a.findViewById(R.id.view_pan);
        // The wheel's private slot labels, read by reflection, are what maps the final angle to a
        // slot further down.
        String[] names = ReflectionHelpers.getField(wheel, "names");
        assertEquals(8, names.length);
        assertEquals("[5兔币, 10兔币, 20兔币, 兔币宝箱, 50兔币, 谢谢参与, 30兔币, 100兔币]", Arrays.toString(names));
        assertEquals("剩余3次", text(a, R.id.txt_times));
        assertEquals("1", text(a, R.id.txt_person));
        RecyclerView notice = a.findViewById(R.id.list_notice);
        // Check.texts joins the list's texts with "|", so element 0 is the newest notice, expected
        // to be the winner read above.
        assertEquals(winner, Check.texts(notice).split("\\|")[0]);

        int before = Check.coins();
        a.findViewById(R.id.img_start).performClick();
        host.run(1500);
        assertFalse(wheel.isShouldEnd());
        float angle = ReflectionHelpers.getField(wheel, "startAngle");
        // Slots are 45 degrees apart, and the slot under the pointer is at (360 - angle) % 360;
        // for example, 90° gives 270 / 45 = 6, which is "30兔币", and 20° gives 340 / 45 = 7.56,
        // which rounds to 8 and wraps through % 8 back to slot 0.
        String slot = names[Math.round(((360 - angle) % 360) / 45f) % 8];
        int won = Check.coins() - before;
        // The coin box pays 188, the nothing slot pays 0, and any other label pays the number
        // before "兔币"; for example, "50兔币" gives 50.
        int prize = slot.equals("兔币宝箱") ? 188 : slot.equals("谢谢参与") ? 0 : Integer.parseInt(slot.replace("兔币", ""));
        assertEquals(slot + " at " + angle, prize, won);
        // The box has its own wording in the result dialog, and every other slot uses the generic
        // win text followed by the amount.
        assertTrue(Check.dialog(), Check.dialog().contains((prize == 188 ? "恭喜抽中兔币宝箱|" : "恭喜中奖|") + won + "兔币|"));
        assertEquals("剩余2次", text(a, R.id.txt_times));

        // Closing the prize dialog first means the latest dialog after the rule click can only be
        // the rule dialog.
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.layout_rule).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof LuckyRuleDialog && rules.isShowing());
    }

    @Test
    public void usedUpDrawsComeBackAfterAVideo() {
        host.signIn("13800000003");
        // After two API draws, one of the three free draws is left for the click below.
        drawUntil(2);
        CircleLuckyActivity a = open();
        assertEquals("剩余1次", text(a, R.id.txt_times));
        a.findViewById(R.id.img_start).performClick();
        host.run(1500);
        // When no draw is left, the label offers five more and the video image shows, but the
        // start button stays enabled so that a click plays the video.
        assertEquals("获取5次", text(a, R.id.txt_times));
        assertTrue(a.findViewById(R.id.img_vedio).isShown());
        assertTrue(a.findViewById(R.id.img_start).isEnabled());
        a.findViewById(R.id.img_start).performClick();
        host.run(1000);
        assertEquals("剩余5次", text(a, R.id.txt_times));
        assertEquals(View.GONE, a.findViewById(R.id.img_vedio).getVisibility());
    }

    @Test
    public void withoutNetworkADrawClosesItsSpinnerAndTheWheelDoesNotOpen() {
        host.signIn("13800000003");
        CircleLuckyActivity a = open();
        host.offline(true);
        a.findViewById(R.id.img_start).performClick();
        host.run(1000);
        assertFalse(AppHost.loading());
        // The failed draw closes the loading spinner and does not spend a draw.
        assertEquals("剩余3次", text(a, R.id.txt_times));

        CircleLuckyActivity again = open();
        // Reopening while offline cannot fetch the prize setup, so the activity finishes itself
        // and shows a toast.
        assertTrue(again.isFinishing());
        assertEquals("获取奖品配置失败", Check.toast());
    }

    @Test
    public void theDailyCapEndsTheDraws() {
        host.signIn("13800000003");
        // Reaching 20 draws needs several video top-ups along the way; 20 is also the day's
        // maximum reported by the server.
        LuckyCanTimeBeen.Result n = drawUntil(20);
        assertEquals(20, n.getToday_max_num());
        assertEquals("今日抽奖次数已用完,明日再来", Check.api().addLog().blockingFirst().getMessage());
        assertEquals("今日抽奖次数已用完,明日再来", Check.api().getVedioTimes().blockingFirst().getMessage());
        CircleLuckyActivity a = open();
        assertEquals("明日再来", text(a, R.id.txt_times));
        // After the cap, the label changes and the start button is disabled, so no further draw
        // can be requested from the screen.
        assertFalse(a.findViewById(R.id.img_start).isEnabled());
    }
}
