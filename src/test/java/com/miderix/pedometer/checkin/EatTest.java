/*
 * Checks the meal-subsidy screen against the backend replacement, where four meals each have a
 * time window. The server refuses a claim outside its window and a double before the claim.
 * Check.at sets the backend's clock before open launches EatActivity and runs the host 1500 so the
 * screen's state arrives; text reads a TextView by id. Coins are read through the app's API as the
 * stored user.
 */
package com.miderix.pedometer.checkin;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.EatActivity;
import com.miderix.pedometer.dialog.HdgzDialog;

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

/** Job 34: the meal subsidy (EatActivity) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class EatTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = Check.signedIn();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private EatActivity open() {
        EatActivity a = host.launch(EatActivity.class, new Intent());
        host.run(1500);
        return a;
    }

    private static String text(EatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void breakfastInItsWindowIsClaimedAndDoubled() {
        Check.at(8, 0, 0);
        EatActivity a = open();
        // At 08:00 breakfast is inside its window, so the button claims it.
        assertEquals("早餐时间到咯", text(a, R.id.txt_jykfl));
        assertEquals("吃早餐咯", text(a, R.id.txt_get_coin));
        int before = Check.coins();
        a.findViewById(R.id.txt_get_coin).performClick();
        host.run(1000);
        assertTrue(Check.dialog(), Check.dialog().contains("已领取早餐补贴|30兔币|"));
        // the button has moved on to lunch (worth 40) and counts down to it
        assertEquals("11:00-13:00是午餐时间", text(a, R.id.txt_eat_msg));
        // From just after 08:00 to 11:00 is just under three hours, so the hour field reads 02 or
        // 03.
        assertTrue(text(a, R.id.txt_get_coin).matches("再过0[23]:\\d\\d:\\d\\d领取午餐补贴"));
        assertFalse(a.findViewById(R.id.txt_get_coin).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double).performClick();
        host.run(1500);
        // Breakfast pays 30 and its double another 30, so the balance rises by 60.
        assertEquals(before + 60, Check.coins());
        assertTrue(Check.dialog(), Check.dialog().contains("|30兔币|")); // the breakfast's coins, doubled
        assertEquals("已翻倍", Check.api().getSignDoubleMoney("1").blockingFirst().getMessage());
    }

    @Test
    public void aDoublingVideoThatFailsClosesTheSpinner() throws Exception {
        // At 12:00 lunch pays 40; the failed double adds nothing, so the balance ends 40 higher.
        Check.at(12, 0, 0);
        EatActivity a = open();
        AppHost.videosFail(a);
        int before = Check.coins();
        a.findViewById(R.id.txt_get_coin).performClick();
        host.run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double).performClick();
        host.run(500);
        assertFalse(AppHost.loading());
        assertEquals("视频播放失败,请稍后再试", Check.toast());
        assertEquals(before + 40, Check.coins());
    }

    @Test
    public void withAllFourMealsTakenTheScreenSaysSo() {
        // Each pair is a meal number and an hour inside that meal's window (7, 12, 18 and 22), so
        // every claim returns 200.
        int[][] meals = {{1, 7}, {2, 12}, {3, 18}, {4, 22}};
        for (int[] meal : meals) {
            Check.at(meal[1], 0, 0);
            assertEquals(200, Check.api().getSignGetMoney("" + meal[0]).blockingFirst().getCode());
        }
        EatActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_main).getVisibility());
        assertEquals("今日任务已全部完成", text(a, R.id.txt_get_coin));
        assertFalse(a.findViewById(R.id.txt_get_coin).isEnabled());
        a.findViewById(R.id.img_kfsj).performClick(); // no meals to list: nothing opens
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void rulesAndScheduleListTheFourMeals() {
        Check.at(12, 0, 0);
        EatActivity a = open();
        a.findViewById(R.id.img_hdgz).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof HdgzDialog);
        assertTrue(Check.dialog(), Check.dialog().contains("早餐|(06:00-09:00)|午餐|(11:00-13:00)|晚餐|(17:00-19:00)|夜宵|(21:00-23:00)|"));
        rules.findViewById(R.id.txt_zdl).performClick();
        assertFalse(rules.isShowing());
        host.run(100);

        a.findViewById(R.id.img_kfsj).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = pop.getContentView();
        assertTrue(pop.isShowing());
        // At 12:00 the popup marks breakfast missed, keeps lunch's status enabled, and shows the
        // last meal's 30 as still to claim.
        assertEquals("已错过", ((TextView) v.findViewById(R.id.status1)).getText().toString());
        assertTrue(v.findViewById(R.id.status2).isEnabled());
        assertEquals("+30|待领取|", Check.texts(v.findViewById(R.id.coin4)) + Check.texts(v.findViewById(R.id.status4)));
        v.findViewById(R.id.img_close).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void mealsOutsideTheirWindowAreRefused() {
        Check.at(12, 0, 0);
        // At 12:00 breakfast's window has passed, dinner's has not begun, and lunch cannot be
        // doubled before it is claimed.
        assertEquals("已错过时间", Check.api().getSignGetMoney("1").blockingFirst().getMessage());
        assertEquals("时间未到", Check.api().getSignGetMoney("3").blockingFirst().getMessage());
        assertEquals("请先领取", Check.api().getSignDoubleMoney("2").blockingFirst().getMessage());

        // At 23:30 every window has closed, so the button is disabled and the same message is also
        // toasted.
        Check.at(23, 30, 0);
        EatActivity a = open();
        assertEquals("今日吃饭时间已过,明天再来", text(a, R.id.txt_get_coin));
        assertFalse(a.findViewById(R.id.txt_get_coin).isEnabled());
        assertEquals("今日吃饭时间已过,明天再来", Check.toast());
    }
}
