/*
 * Drives the earn tab of MainActivity end to end against the backend replacement, reading coin
 * balances from the server through Earn's helpers. The tests cover the daily sign-in and its video
 * doubling, the per-video and ad-download tasks, the one-time tasks (WeChat, first coin, phone
 * binding with an SMS code), the share and step-target tasks, and the tasks that only open another
 * screen. Most tests mark today's sign-in done first with signedToday(), so the sign-in dialog
 * does not get in the way.
 */
package com.miderix.pedometer.earn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.miderix.backend.Backend;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.DayShareActivity;
import com.miderix.pedometer.been.ShareResultBeen;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.dialog.IsShareDialog;
import com.miderix.pedometer.dialog.SignMonneyDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: the earn tab (MakeMoneyFragment, tab 2 of MainActivity) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class EarnTabTest extends Earn {

    @Test
    public void opensWithTodaysSignInAndDoublesItAfterAVideo() {
        host.signIn("13800000005");
        openEarnTab();
        // With no sign-in remembered for today, opening the tab shows the sign-in dialog, which
        // pays 100 coins on day one.
        Dialog sign = dialog(SignMonneyDialog.class);
        assertEquals("100", text(sign, R.id.txt_get_coin));
        assertEquals("已连续签到1天", text(R.id.txt_sign_day));
        assertEquals("100", text(R.id.txt_coin));

        // Doubling plays a video and then pays a second 100, so the balance reaches 200.
        sign.findViewById(R.id.btn_double).performClick();
        assertEquals("100兔币", text(dialog(GetMonneyNoDoubleDialog.class), R.id.txt_get_coin));
        host.run(1000);
        assertEquals(200, coins());
        assertEquals("200", text(R.id.txt_coin));
    }

    @Test
    public void aSecondSignInOnTheSameDayIsRefused() {
        host.signIn("13800000005");
        openEarnTab();
        dialog(SignMonneyDialog.class).dismiss();
        assertEquals(100, coins());

        // opened again the same day: the tab remembers today's sign-in and does not ask,
        // even where the server would take it (its day has turned)
        Backend.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
        openEarnTab();
        assertEquals("已连续签到1天", text(R.id.txt_sign_day));
        assertEquals(1, shown(SignMonneyDialog.class));
        // Clears the shifted clock so that later steps and tests use real time again.
        Backend.setClock(null);

        // without that memory (data cleared) the tab asks, and the server refuses
        PreferenceUtil.setPrefrence("makesign", "", app);
        openEarnTab();
        // The dialog count stays at 1, so the server's refusal shows no second sign-in dialog, and
        // the balance stays at 100.
        assertEquals(1, shown(SignMonneyDialog.class));
        assertEquals(100, coins());
    }

    @Test
    public void videoTaskPaysEachVideoAndDownloadTaskOnlyAClickedAd() {
        host.signIn("13800000005");
        // Marks today's sign-in as done, so no sign-in dialog opens over the task buttons.
        signedToday();
        openEarnTab();
        click(R.id.btn_vedio);
        assertEquals("50兔币", text(dialog(GetMonneyNoDoubleDialog.class), R.id.txt_get_coin));
        assertEquals("1/10", text(R.id.txt_vedio_num));

        // the CSJ video reports no click on its download button: nothing is paid
        click(R.id.btn_vedio_down);
        assertEquals("请点击视频中的按钮下载应用", toast());
        assertEquals("0/5", text(R.id.txt_vedio_down_num));
        assertEquals(50, coins());

        // nor does the GDT video, which reports no click either
        PreferenceUtil.setPrefrence("ad_vedio_show", "gdt", app);
        click(R.id.btn_vedio_down);
        assertEquals("请点击视频中的按钮下载应用", toast());
        assertEquals("0/5", text(R.id.txt_vedio_down_num));

        PreferenceUtil.setPrefrence("ad_vedio_show", "csj", app);
        // Makes the CSJ video report a tap on its download bar, which is the only case the
        // download task pays for.
        TTRewardVideoAd.viewerTapsBar = true;
        click(R.id.btn_vedio_down);
        GetMonneyNoDoubleDialog paid = dialog(GetMonneyNoDoubleDialog.class);
        assertEquals("100兔币", text(paid, R.id.txt_get_coin));
        paid.dismiss();
        paid.dismiss(); // a second dismiss, as from a late callback, does nothing
        assertEquals("1/5", text(R.id.txt_vedio_down_num));
        assertEquals(150, coins());
        assertEquals("150", text(R.id.txt_coin));

        // the day's last video closes the task
        for (int i = 2; i < 10; i++) api().getVedioCoin().blockingFirst();
        click(R.id.btn_vedio);
        dialog(GetMonneyNoDoubleDialog.class);
        host.run(1000);
        assertEquals("10/10", text(R.id.txt_vedio_num));
        assertEquals("已完成", text(R.id.btn_vedio));
        assertFalse(earn().getView().findViewById(R.id.btn_vedio).isEnabled());
    }

    @Test
    public void oneTimeTasksPayOnceAndBindingAPhoneChecksItsCode() {
        signInWx();
        signedToday();
        openEarnTab();
        click(R.id.btn_bind_wx);
        assertEquals("200兔币", text(dialog(GetMonneyNoDoubleDialog.class), R.id.txt_get_coin));
        click(R.id.btn_first_get_coin);
        assertEquals("500兔币", text(dialog(GetMonneyNoDoubleDialog.class), R.id.txt_get_coin));

        click(R.id.btn_bind_phone);
        AlertDialog bind = dialog(AlertDialog.class);
        LinearLayout form = (LinearLayout) ((ViewGroup) bind.findViewById(android.R.id.custom)).getChildAt(0);
        EditText phone = (EditText) form.getChildAt(0), code = (EditText) form.getChildAt(1);
        // A seven-digit number fails the phone check before any code is sent.
        phone.setText("1380000");
        bind.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13800000077");
        bind.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        host.run(1000);
        assertEquals("验证码已发送", toast());
        code.setText("12345");
        bind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(1000);
        assertEquals("验证码错误", toast());
        // Reads the code the backend replacement actually sent to this number, which makes the
        // bind succeed.
        code.setText(host.backend.smsCode("13800000077"));
        bind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("200兔币", text(dialog(GetMonneyNoDoubleDialog.class), R.id.txt_get_coin));
        assertFalse(bind.isShowing());

        host.run(1000);
        for (int done : Arrays.asList(R.id.btn_bind_wx, R.id.btn_first_get_coin, R.id.btn_bind_phone)) {
            assertEquals("已完成", text(done));
            assertFalse(earn().getView().findViewById(done).isEnabled());
        }
        // Adds 200 for WeChat, 500 for the first coin and 200 for the phone, for 900 in total.
        assertEquals(900, coins());
    }

    @Test
    public void shareTaskPaysWhenTheShareCardIsSent() {
        host.signIn("13800000005");
        signedToday();
        openEarnTab();
        click(R.id.btn_share);
        dialog(IsShareDialog.class).findViewById(R.id.layout_share_wx).performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        // The share card is started with type 1, which this test uses for the share task.
        assertEquals(1, card.getIntExtra("type", 0));

        DayShareActivity share = host.launch(DayShareActivity.class, card);
        EventBus.getDefault().post(new ShareResultBeen(1)); // WeChat's answer, as WXEntryActivity passes it on
        until(share::isFinishing);
        // Passes the finished share screen's result back to MainActivity as an activity result,
        // which is what triggers the payout.
        shadowOf(main).receiveResult(card, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertEquals("100兔币", text(dialog(GetMonneyNoDoubleDialog.class), R.id.txt_get_coin));
        host.run(1000);
        assertEquals("今日已分享1次", text(R.id.txt_share_num));
        assertEquals(100, coins());
    }

    @Test
    public void stepTargetPaysOnceTheStepsAreReached() {
        host.signIn("13800000005");
        // Uploads 12000 steps, above the 10000 target, with a timestamp in seconds, before the tab
        // opens.
        api().uploadStep("12000", "0", "" + System.currentTimeMillis() / 1000).blockingFirst();
        signedToday();
        openEarnTab();
        assertEquals("今日步数达到10000步", text(R.id.txt_step_target));
        assertEquals("领取奖励", text(R.id.btn_step_task));
        click(R.id.btn_step_task);
        assertEquals("100兔币", text(dialog(GetMonneyNoDoubleDialog.class), R.id.txt_get_coin));
        host.run(1000);
        assertEquals("已完成", text(R.id.btn_step_task));
        assertEquals(100, coins());
    }

    @Test
    public void tasksNotYetDoneAndShortcutsOpenTheirScreens() {
        host.signIn("13800000005");
        signedToday();
        openEarnTab();
        // screens and views are parallel lists: clicking views[i] must start the activity named at
        // screens[i].
        List<String> screens = Arrays.asList("BindWxActivity", "CashAdvanceActivity", "DayTargetActivity",
                "DrinkActivity", "EatActivity", "CircleLuckyActivity", "ZqglActivity");
        int[] views = {R.id.btn_bind_wx, R.id.btn_first_cash, R.id.btn_step_task, R.id.btn_drink, R.id.btn_eat,
                R.id.btn_lucky, R.id.wdye_zqgl};
        for (int i = 0; i < views.length; i++) {
            click(views[i]);
            assertEquals(screens.get(i), nextScreen());
        }
        // Seven clicks start exactly seven activities and pay no coins, because these tasks only
        // navigate.
        assertNull(nextScreen());
        assertEquals(0, coins());
    }
}
