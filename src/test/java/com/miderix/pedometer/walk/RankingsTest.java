/*
 * Robolectric tests for the two ranking pages under the walk tab. The first test has two other
 * accounts upload today's steps and stores 1500 local steps. It checks the step ranking's order
 * and the user's own row, toggles a like on and off, checks the toast for liking oneself, and
 * reads the coin ranking. The second test clears the stored user and expects a sign-in prompt
 * after a refresh. The third test recreates MainActivity and waits for the visible step ranking to
 * show a row again.
 */
package com.miderix.pedometer.walk;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.miderix.modle.util.DataUtils;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.fragment.TodayChartsFragment;
import com.miderix.pedometer.fragment.TotalCoinChartsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: today's step ranking with likes, and today's coin ranking, under the walk tab. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest extends WalkTab {

    @Test
    public void todaysStepRankingTakesLikesAndTheCoinRankingShowsTodaysEarnings() {
        // One other account walks 5000 steps and takes the 1000-step tier; a second walks 2000
        // steps and takes nothing.
        asOther("13800000002", api -> {
            api.uploadStep("5000", "0", now()).blockingFirst();
            api.stepToMoney("1000").blockingFirst();
        });
        asOther("13800000003", api -> api.uploadStep("2000", "0", now()).blockingFirst());
        stepRow(DataUtils.getSystemDay(), 1500, 10000);
        openWalkTab();
        View steps = page(TodayChartsFragment.class);
        ListView rows = steps.findViewById(R.id.charts_list);
        until(() -> rows.getChildCount() == 3, 5000);
        // Rows are compared as their texts joined with "|". The 5000-step account ranks first with
        // 0 likes, and the local user's 1500 steps come third.
        assertTrue(texts(rows.getChildAt(0)), texts(rows.getChildAt(0)).startsWith("用户0002| |5000|0|"));
        assertTrue(texts(rows.getChildAt(2)), texts(rows.getChildAt(2)).contains("用户0001| |1500|"));
        // The user's own row at the bottom shows rank 3.
        assertEquals("3|用户0001| |1500|", texts(steps.findViewById(R.id.layout_my_charts)));
        assertEquals("无更多数据了~|", texts(steps.findViewById(R.id.txt_load_more)));

        // A like on someone else's row raises the count from 0 to 1, and a second tap takes it
        // back to 0.
        rows.getChildAt(0).findViewById(R.id.layout_good).performClick();
        until(() -> texts(rows.getChildAt(0)).endsWith("5000|1|"), 5000);
        rows.getChildAt(0).findViewById(R.id.layout_good).performClick();
        until(() -> texts(rows.getChildAt(0)).endsWith("5000|0|"), 5000);
        // Liking one's own row sends no like and only shows this toast.
        steps.findViewById(R.id.layout_good).performClick();
        assertEquals("你怎么那么自恋", ShadowToast.getTextOfLatestToast());

        ListView earners = page(TotalCoinChartsFragment.class).findViewById(R.id.list_rank);
        until(() -> earners.getChildCount() == 1, 5000);
        // Only the account that took a tier appears in the coin ranking, with the 20 coins from
        // that one take.
        assertTrue(texts(earners.getChildAt(0)), texts(earners.getChildAt(0)).contains("用户0002| |20|"));
    }

    @Test
    public void signedOutTheStepRankingAsksToSignIn() throws Exception {
        openWalkTab();
        // Clearing the stored user signs the app out before the refresh.
        PreferenceUtil.setPrefrence("user", "", app);
        pullToRefresh();
        View steps = page(TodayChartsFragment.class);
        until(() -> steps.findViewById(R.id.txt_null).getVisibility() == View.VISIBLE, 5000);
        assertEquals("登录后可查看~|", texts(steps.findViewById(R.id.txt_null)));
    }

    @Test
    public void theRankingsShowAgainWhenTheSystemRecreatesTheScreen() {
        stepRow(DataUtils.getSystemDay(), 1500, 10000);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = c.get();
        until(() -> walk() != null && walk().getView() != null, 20000);
        // recreate destroys the activity and builds a new instance; main is switched to it so
        // walk() and the fragment walk below see the new screen.
        main = c.recreate().get();
        until(() -> shownStepRows() == 1, 20000);
    }

    /** The rows of the step ranking on screen (a recreated screen also keeps the restored, hidden tabs). */
    private int shownStepRows() {
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            for (Fragment w : tab.getChildFragmentManager().getFragments())
                for (Fragment f : w.getChildFragmentManager().getFragments())
                    if (f instanceof TodayChartsFragment && f.getView() != null && f.getView().isShown())
                        return ((ListView) f.getView().findViewById(R.id.charts_list)).getChildCount();
        // 0 while no visible ranking exists yet, so the waiting condition keeps polling.
        return 0;
    }

    /**
     * Returns the view of the first child fragment of the walk page that is an instance of cls,
     * and fails with the class name otherwise.
     */
    private View page(Class<? extends Fragment> cls) {
        for (Fragment f : walk().getChildFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls.getSimpleName());
    }
}
