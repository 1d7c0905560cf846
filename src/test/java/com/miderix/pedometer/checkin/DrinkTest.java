/*
 * Checks the drink-water screen against the backend replacement, with Check.at fixing the
 * backend's time of day before each screen opens. open launches DrinkActivity and runs the host
 * 1500 so the cup list arrives before any view is read. Coins are read back through the app's own
 * API as the stored user, so each reward is checked on the server as well as on screen. Screen
 * text is compared through Check.texts, which joins visible non-empty texts with "|".
 */
package com.miderix.pedometer.checkin;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.DrinkActivity;
import com.miderix.pedometer.dialog.HsgzDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33: the drink-water check-in (DrinkActivity) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DrinkTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = Check.signedIn();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private DrinkActivity open() {
        DrinkActivity a = host.launch(DrinkActivity.class, new Intent());
        host.run(1500);
        return a;
    }

    @Test
    public void drinkTheCurrentCupAndDoubleIt() {
        Check.at(10, 30, 0);
        DrinkActivity a = open();
        RecyclerView cups = a.findViewById(R.id.list_drinks);
        // At 10:30 the day's eight cups show the second cup (09:00-11:00) as current, the first as
        // missed but still claimable, and a later one as not started.
        assertEquals(8, cups.getAdapter().getItemCount());
        String screen = Check.texts(a.getWindow().getDecorView());
        assertTrue(screen, screen.contains("第2杯|09:00-11:00|") && screen.contains("+10|已错过|补领|+10|喝水|+15|未开始|"));
        TextView drink = a.findViewById(R.id.txt_drink);
        assertTrue(drink.isEnabled());

        // Drinking pays 10 and the dialog's double button pays another 10, so the balance rises by
        // 20.
        int before = Check.coins();
        drink.performClick();
        host.run(1000);
        assertTrue(Check.dialog(), Check.dialog().contains("喝水奖励|10兔币|"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double).performClick();
        host.run(1500);
        assertEquals(before + 20, Check.coins());
        screen = Check.texts(cups);
        assertTrue(screen, screen.contains("+10|已领取|"));
    }

    @Test
    public void aMissedCupIsClaimedAfterAVideo() {
        Check.at(10, 30, 0);
        DrinkActivity a = open();
        RecyclerView cups = a.findViewById(R.id.list_drinks);
        // Position 0 is the first, missed cup; its claim marker is shown, and tapping the row
        // plays a video before paying 10.
        View first = cups.getLayoutManager().findViewByPosition(0);
        assertTrue(first.findViewById(R.id.txt_bl).isShown());
        int before = Check.coins();
        first.performClick();
        host.run(1500);
        assertTrue(Check.dialog(), Check.dialog().contains("喝第1杯水 获得|10兔币|"));
        assertEquals(before + 10, Check.coins());
    }

    @Test
    public void beforeItsTimeACupCountsDownAndIsRefused() {
        // Three seconds before 07:00 the first cup is closed: the button is disabled, the
        // count-down shows at most three seconds, and the server refuses both the claim and the
        // double.
        Check.at(6, 59, 57);
        DrinkActivity a = open();
        TextView drink = a.findViewById(R.id.txt_drink);
        assertFalse(drink.isEnabled());
        assertEquals("喝水时间未到", drink.getText().toString());
        String countDown = ((TextView) a.findViewById(R.id.txt_count_time)).getText().toString();
        assertTrue(countDown, countDown.matches("再过00:00:0[0-3]领取喝水补贴"));
        assertEquals("时间未到", Check.api().getDrinkSignGetMoney("1").blockingFirst().getMessage());
        assertEquals("请先领取", Check.api().getDrinkVedioDouble("1").blockingFirst().getMessage());

        // Moving the backend clock to 07:00 and running the host lets the count-down end and the
        // cup open without reopening the screen.
        Check.at(7, 0, 0); // the count-down ends: the cup opens
        host.run(1500);
        assertTrue(drink.isEnabled());
        assertEquals("喝水打卡", drink.getText().toString());
        drink.performClick();
        host.run(1000);
        // The tap claimed the cup, so a second claim is refused; the first double succeeds with
        // code 200 and a second one is refused.
        assertEquals("已领取", Check.api().getDrinkSignGetMoney("1").blockingFirst().getMessage());
        assertEquals(200, Check.api().getDrinkVedioDouble("1").blockingFirst().getCode());
        assertEquals("已翻倍", Check.api().getDrinkVedioDouble("1").blockingFirst().getMessage());
    }

    @Test
    public void aVideoThatFailsClosesTheSpinnerAndPaysNothing() throws Exception {
        Check.at(10, 30, 0);
        DrinkActivity a = open();
        // videosFail makes videos on this screen fail, so the missed cup pays nothing, the spinner
        // closes and the failure toast shows.
        AppHost.videosFail(a);
        RecyclerView cups = a.findViewById(R.id.list_drinks);
        int before = Check.coins();
        cups.getLayoutManager().findViewByPosition(0).performClick(); // the missed cup wants a video
        host.run(500);
        assertFalse(AppHost.loading());
        assertEquals("视频播放失败,请稍后再试", Check.toast());
        assertEquals(before, Check.coins());

        // The current cup's drink pays its 10 without a video, and only the failed double adds
        // nothing, so the balance ends 10 higher.
        a.findViewById(R.id.txt_drink).performClick();
        host.run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double).performClick();
        host.run(500);
        assertFalse(AppHost.loading());
        assertEquals(before + 10, Check.coins());
    }

    @Test
    public void withEveryCupDrunkTheScreenSaysSo() {
        Check.at(23, 30, 0);
        // At 23:30 all eight cups are claimed through the API first, each by its number as a
        // string, so the screen opens with nothing left.
        for (int cup = 1; cup <= 8; cup++) Check.api().getDrinkSignGetMoney("" + cup).blockingFirst();
        DrinkActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_main).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img_load).getVisibility());
        TextView drink = a.findViewById(R.id.txt_drink);
        assertEquals("今日任务已完成", drink.getText().toString());
        assertFalse(drink.isEnabled());
        a.findViewById(R.id.layout_hssj).performClick(); // no cups to list: nothing opens
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void scheduleAndRules() {
        Check.at(10, 30, 0);
        DrinkActivity a = open();
        // The schedule popup lists all eight cups; the last row runs 21:00-23:00, pays 30 and has
        // not started at 10:30.
        a.findViewById(R.id.layout_hssj).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView rows = pop.getContentView().findViewById(R.id.list_hssj);
        assertEquals(8, rows.getAdapter().getCount());
        String row = Check.texts(rows.getAdapter().getView(7, null, rows));
        assertEquals("第8杯|21:00-23:00|+30|未开始|", row);
        pop.getContentView().findViewById(R.id.img_close).performClick();
        assertFalse(pop.isShowing());
        host.run(100);

        // The rules dialog opens from layout_hdgz and closes from its txt_zdl view.
        a.findViewById(R.id.layout_hdgz).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof HsgzDialog && rules.isShowing());
        rules.findViewById(R.id.txt_zdl).performClick();
        assertFalse(rules.isShowing());
    }
}
