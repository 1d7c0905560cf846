/*
 * Plays the three game screens, which share one layout of six ItemYzView task tiles, a score and a
 * final reward, and runs the ad-view screens those tiles start for a result. play taps each open
 * tile, answers any started ad screen through receiveResult, then claims the reward once and
 * checks the coins through the app's API. adTask runs an ad screen either by clicking every
 * clickable view in its ad, or by leaving early, relaunching and waiting out the ten-second timer.
 * views walks a view tree to collect views of a given class.
 */
package com.miderix.pedometer.checkin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.KxncActivity;
import com.miderix.pedometer.activity.LookBannerAdActivity;
import com.miderix.pedometer.activity.LookInfoAdActivity;
import com.miderix.pedometer.activity.WytjActivity;
import com.miderix.pedometer.activity.ZpgsActivity;
import com.miderix.pedometer.weight.ItemYzView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 28-30 (the farm, apple and rabbit games, one template) and job 31 (the ad-view tasks they start),
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = Check.signedIn();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Depth-first: the view itself is added before its children, which are visited in order, so
     * tiles come back in layout order.
     */
    private static void views(View v, Class<?> cls, List<View> into) {
        if (cls.isInstance(v)) into.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), cls, into);
    }

    /** An ad-view task screen as the game starts it: its ad is clicked (isLook false) or its ten seconds pass. */
    private ShadowActivity adTask(Intent started, boolean clickAd) {
        // The started intent names the screen class; anything not ending in LookInfoAdActivity is
        // run as the banner screen.
        Class<? extends Activity> screen = started.getComponent().getClassName().endsWith("LookInfoAdActivity")
                ? LookInfoAdActivity.class : LookBannerAdActivity.class;
        Activity ad = host.launch(screen, started);
        host.run(1000); // the ad loads
        if (clickAd) {
            List<View> all = new ArrayList<>();
            views(ad.findViewById(R.id.layout_ad), View.class, all);
            // Tapping every view under layout_ad that has a click listener reaches the ad's own
            // click handler wherever it sits in the tree.
            for (View v : all) if (v.hasOnClickListeners()) v.performClick();
        } else {
            ad.findViewById(R.id.img_back).performClick(); // leaving early gives nothing
            assertEquals(Activity.RESULT_CANCELED, shadowOf(ad).getResultCode());
            // The relaunch always uses LookInfoAdActivity, and 10500 lets the ten-second timer
            // pass with a margin before txt_ok is tapped.
            ad = host.launch(LookInfoAdActivity.class, started);
            host.run(10500);
            assertEquals("10s", ((TextView) ad.findViewById(R.id.txt_second)).getText().toString());
            ad.findViewById(R.id.txt_ok).performClick();
        }
        // Whichever path ran, the screen must be finishing after 1200; its shadow is returned so
        // the caller can read the result code and data.
        host.run(1200);
        assertTrue(ad.isFinishing());
        return shadowOf(ad);
    }

    /**
     * Plays a game: every open tile through the app (videos, and the ad-view screens it starts for result),
     * then the final reward, once.
     */
    private void play(Class<? extends Activity> game, boolean runAdScreens, int score, String title, int reward) {
        Activity a = host.launch(game, new Intent());
        host.run(1500);
        assertEquals("经验值" + score, ((TextView) a.findViewById(R.id.txt_yjz)).getText().toString());
        List<View> tiles = new ArrayList<>();
        views(a.getWindow().getDecorView(), ItemYzView.class, tiles);
        assertEquals(6, tiles.size());
        for (View tile : tiles) {
            // A tile whose txt_qwc is hidden is already done, as the steps completed through the
            // API in the apple and rabbit tests are.
            if (!tile.findViewById(R.id.txt_qwc).isShown()) continue;
            tile.findViewById(R.id.txt_qwc).performClick();
            host.run(1000); // also spaces the taps: taps within a second are dropped
            Intent started = shadowOf(a).getNextStartedActivity();
            if (started != null) {
                // isLook defaults to true when absent. Look tasks get RESULT_OK with no data
                // without running their screen, and click tasks run their ad screen only when
                // runAdScreens is set.
                boolean look = started.getBooleanExtra("isLook", true);
                assertEquals(look ? "观看广告" : "点击广告", started.getStringExtra("tittle"));
                int code = Activity.RESULT_OK;
                Intent data = null;
                if (runAdScreens && !look) {
                    ShadowActivity ad = adTask(started, true);
                    code = ad.getResultCode();
                    data = ad.getResultIntent();
                }
                // receiveResult delivers the result to the game as if the started screen had
                // returned, after which the tile must show txt_ywc.
                shadowOf(a).receiveResult(started, code, data);
                host.run(1000);
            }
            assertTrue(tile.findViewById(R.id.txt_ywc).isShown());
        }
        TextView claim = a.findViewById(R.id.txt_lqjl);
        assertEquals("领取奖励", claim.getText().toString());
        // With every tile done the claim button shows its ready text and layout_pb is hidden.
        assertFalse(a.findViewById(R.id.layout_pb).isShown());
        int before = Check.coins();
        claim.performClick();
        host.run(1000);
        assertTrue(Check.dialog(), Check.dialog().contains("恭喜完成" + title + "|" + reward + "兔币|"));
        assertEquals(before + reward, Check.coins());
        assertEquals("今日已完成", claim.getText().toString());
        assertFalse(claim.isEnabled());
    }

    @Test
    public void farmSixTasksFillTheScoreAndPayTheRewardOnce() {
        // The farm starts at score 0 and pays 220; afterwards the server refuses both the final
        // reward and a single task.
        play(KxncActivity.class, true, 0, "开心农场", 220);
        assertEquals("今日已领取", Check.api().getKxncCompleteCoin().blockingFirst().getMessage());
        assertEquals("该任务今日已完成", Check.api().getKxncCoin("1").blockingFirst().getMessage());
    }

    @Test
    public void applesAfterTwoTasksInTheApp() {
        // Steps 3 to 6 are done through the API first, leaving two tiles for the app and a score
        // of 75, below what the final reward needs.
        for (int step = 3; step <= 6; step++) Check.api().getZpgsCoin("" + step).blockingFirst();
        assertEquals("经验值满100后可领取", Check.api().getZpgsCompleteCoin().blockingFirst().getMessage());
        play(ZpgsActivity.class, false, 75, "每日一苹果", 200);
    }

    @Test
    public void rabbitAfterTwoTasksInTheApp() {
        for (int step = 3; step <= 6; step++) Check.api().getWytjCoin("" + step).blockingFirst();
        play(WytjActivity.class, false, 75, "喂养兔几", 180);
    }

    @Test
    public void watchingAnAdForTenSecondsCompletesTheTask() {
        // A look task built by hand, as a game would start it, sends adTask down its timer path.
        Intent started = new Intent().putExtra("isLook", true).putExtra("tittle", "观看广告")
                .setClassName(RuntimeEnvironment.getApplication(), LookInfoAdActivity.class.getName());
        assertEquals(Activity.RESULT_OK, adTask(started, false).getResultCode());
    }
}
