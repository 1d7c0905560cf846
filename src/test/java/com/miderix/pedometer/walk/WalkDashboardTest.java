/*
 * Checks the walk tab against a prepared step row and the server's coin tiers. It opens the tab,
 * waits for the coin label, claims a tier through the API, pulls to refresh and waits for the new
 * label. It then clicks each task tile in turn and launches the screen that the tile's intent
 * names. Other tests check that the service's start is announced by a toast, and that late work on
 * a removed tab neither shows anything nor crashes.
 */
package com.miderix.pedometer.walk;

import android.app.Activity;
import android.content.Intent;

import com.miderix.modle.util.DataUtils;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.CircleLuckyActivity;
import com.miderix.pedometer.activity.DrinkActivity;
import com.miderix.pedometer.activity.EatActivity;
import com.miderix.pedometer.activity.InvitationActivity2;
import com.miderix.pedometer.activity.KxncActivity;
import com.miderix.pedometer.activity.StepListActivity;
import com.miderix.pedometer.activity.WytjActivity;
import com.miderix.pedometer.activity.ZpgsActivity;
import com.miderix.pedometer.activity.ZqglActivity;
import com.miderix.pedometer.activity.ZwdkActivity;
import com.miderix.pedometer.fragment.WalkFragment;
import com.miderix.pedometer.fragment.WalkFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the walk tab shows today's steps, refreshes when pulled, and its task grid opens each screen. */
@RunWith(RobolectricTestRunner.class)
public class WalkDashboardTest extends WalkTab {

    @Test
    public void showsTodaysStepsRefreshesWhenPulledAndOpensEachTask() throws Exception {
        stepRow(DataUtils.getSystemDay(), 3200, 10000);
        openWalkTab();
        assertEquals("3200", text(R.id.txt_step));
        // 3200 steps reach tiers worth 70 coins in all.
        until(() -> text(R.id.txt_get_coin).equals("收取70兔币"), 5000);
        // the 1000-step tier is taken on another device; pulling the tab down shows what is left
        api().stepToMoney("1000").blockingFirst();
        pullToRefresh();
        // With the 20-coin 1000-step tier taken, 70 - 20 = 50 remain.
        until(() -> text(R.id.txt_get_coin).equals("收取50兔币"), 5000);

        // tiles and screens pair up by index, ten of each, so both arrays must change together.
        int[] tiles = {R.id.layout_kxnc, R.id.layout_zwdk, R.id.layout_yqhy, R.id.layout_zpgs, R.id.layout_zqgl,
                R.id.layout_wytj, R.id.layout_xyzp, R.id.layout_eat, R.id.layout_hsdk, R.id.layout_bsjl};
        Class<?>[] screens = {KxncActivity.class, ZwdkActivity.class, InvitationActivity2.class, ZpgsActivity.class,
                ZqglActivity.class, WytjActivity.class, CircleLuckyActivity.class, EatActivity.class,
                DrinkActivity.class, StepListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each started screen is actually launched with its intent, so a screen that finishes
            // at once fails the test.
            Activity screen = host.launch(screens[i].asSubclass(Activity.class), next);
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void aNewDaysCountingIsAnnounced() {
        openWalkTab();
        startService();
        until(() -> "今日计步已开启".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // a reply that reaches the tab after it has gone shows nothing, and does not crash the app
        WalkFragment2 tab = walk();
        // commitNow removes the tab at once, so the call below reaches a fragment that is no
        // longer attached.
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        // The toast count is compared rather than the latest text, because the latest text is
        // still the start announcement.
        int shown = ShadowToast.shownToastCount();
        tab.showToast("步数已上传");
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void leavingTheOlderWalkTabWhileItsProgressCountsUpDoesNotCrash() throws Exception {
        stepRow(DataUtils.getSystemDay(), 3200, 10000);
        openWalkTab();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from posted work are collected instead of stopping the run. The old
        // handler is restored in finally so that later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            WalkFragment older = new WalkFragment();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, older).commitNow();
            main.getSupportFragmentManager().beginTransaction().remove(older).commitNow();
            // Three seconds lets the removed fragment's count-up run past its removal.
            host.run(3000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing the printed list shows any caught exceptions in the failure message.
        assertEquals("[]", crashes.toString());
    }
}
