/*
 * Robolectric tests for the step tiers screen opened from the walk tab. Each test stores today's
 * step row, opens the tab, taps an entry and launches the captured intent as a StepListActivity.
 * It then taps a tier and hands the screen's result back to MainActivity through giveBack. The
 * first test, at 1500 steps, takes the first tier, gets the reward dialog and doubles it. The
 * second test, at 8000 steps, finds a tier that was taken elsewhere refused and then shown as
 * taken, and checks the coins left on the walk tab.
 */
package com.miderix.pedometer.walk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.StepListActivity;
import com.miderix.pedometer.dialog.GetMonneyDialog;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the step tiers screen, the tier's coins (a video first from 7500 steps), the reward dialog and doubling. */
@RunWith(RobolectricTestRunner.class)
public class StepCoinsTest extends WalkTab {

    @Test
    public void belowTheThresholdATierIsPaidAtOnceAndDoubledAfterAVideo() {
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, app);
        stepRow(DataUtils.getSystemDay(), 1500, 10000);
        openWalkTab();
        click(R.id.txt_get_coin);
        // The intent the walk tab started is captured and launched through the host, and the same
        // intent is later used to route the result back.
        Intent open = shadowOf(main).getNextStartedActivity();
        StepListActivity tiers = host.launch(StepListActivity.class, open);
        assertEquals("今日步数：1500步", text(tiers, R.id.txt_step));
        tier(tiers, 0).performClick();
        giveBack(open, tiers);
        GetMonneyDialog won = dialog(GetMonneyDialog.class);
        // At 1500 steps the first tier pays 20 coins at once, into a dialog with a double button.
        until(() -> text(won, R.id.txt_coin).equals("20"), 5000);
        assertEquals("运动激励", text(won, R.id.txt_tittle));
        assertEquals("20兔币", text(won, R.id.txt_get_coin));
        won.findViewById(R.id.btn_double).performClick();
        GetMonneyNoDoubleDialog doubled = dialog(GetMonneyNoDoubleDialog.class);
        until(() -> text(doubled, R.id.txt_coin).equals("40"), 5000);
        assertEquals("20兔币", text(doubled, R.id.txt_get_coin));
        // With the only reachable tier taken, the walk tab's label shows 继续加油 instead of an
        // amount.
        assertEquals("继续加油", text(R.id.txt_get_coin));
    }

    @Test
    public void fromTheThresholdAVideoComesFirstAndATierTakenElsewhereIsRefusedAndShownAsTaken() {
        stepRow(DataUtils.getSystemDay(), 8000, 10000);
        openWalkTab();
        // At 8000 steps, the tiers up to 7500 together offer 160 coins; the 7500 tier alone pays
        // 50 and the one before it pays 40.
        assertEquals("收取160兔币", text(R.id.txt_get_coin));
        click(R.id.layout_bsjl);
        Intent open = shadowOf(main).getNextStartedActivity();
        StepListActivity tiers = host.launch(StepListActivity.class, open);
        assertEquals("+50|7500步|领奖|", texts(tier(tiers, 4)));
        assertEquals("+60|10000步|", texts(tier(tiers, 5)));
        // The 10000 tier has not been reached yet, so its cell is disabled and has no 领奖 label.
        assertFalse(tier(tiers, 5).isEnabled());
        // the same account takes the 7500-step tier on another device meanwhile
        api().stepToMoney("7500").blockingFirst();
        tier(tiers, 4).performClick();
        giveBack(open, tiers);
        // The server refuses the 7500 tier because it was already taken, and the app shows this
        // toast.
        until(() -> "该奖励已领取".equals(ShadowToast.getTextOfLatestToast()), 5000);

        click(R.id.layout_bsjl);
        Intent again = shadowOf(main).getNextStartedActivity();
        StepListActivity fresh = host.launch(StepListActivity.class, again);
        // A newly opened tiers screen marks the 7500 tier 已领取 and disables it.
        assertEquals("+50|7500步|已领取|", texts(tier(fresh, 4)));
        assertFalse(tier(fresh, 4).isEnabled());
        tier(fresh, 3).performClick();
        giveBack(again, fresh);
        GetMonneyNoDoubleDialog won = dialog(GetMonneyNoDoubleDialog.class);
        // The balance is 50 from the take elsewhere plus 40 from tier 3, which makes 90.
        until(() -> text(won, R.id.txt_coin).equals("90"), 5000);
        assertEquals("40兔币", text(won, R.id.txt_get_coin));
        // 160 − 50 − 40 leaves 70 coins still offered on the walk tab.
        until(() -> text(R.id.txt_get_coin).equals("收取70兔币"), 5000);
    }

    private View tier(StepListActivity tiers, int i) {
        // Waits until the grid has at least i + 1 cells before returning cell i.
        GridView grid = tiers.findViewById(R.id.grid_tree);
        until(() -> grid.getChildCount() > i, 5000);
        return grid.getChildAt(i);
    }

    /** Android hands the tiers screen's result back to the walk tab that asked for it. */
    private void giveBack(Intent open, StepListActivity tiers) {
        // The tiers screen must have finished with RESULT_OK. Its result is then delivered to
        // MainActivity with the original intent, so the result matches the request that started
        // the screen.
        assertTrue(tiers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tiers).getResultCode());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(tiers).getResultIntent());
    }
}
