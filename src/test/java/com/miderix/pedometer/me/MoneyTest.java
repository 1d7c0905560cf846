/*
 * Robolectric tests of cashing out coins: the cash-out screen's checks (balance, bound WeChat,
 * bound Alipay, a phone for a user signed in by WeChat, then a verification video), the Alipay
 * bind screen, the cash-out records list with its paging, and the coin-details ledger. Every test
 * starts from setUp, which grants permissions and signs in one fixed phone number, and builds its
 * state through the API: invitee rewards add coins, bindWx and editAlipay bind accounts,
 * cashOutAdd files a request and an admin call reviews it. Screens are then launched through the
 * host, and their texts, toasts and dialogs are checked. The balance is read from the server to
 * confirm what was deducted. tearDown resets the static ad flag and stops the host so no state
 * carries into the next test.
 */
package com.miderix.pedometer.me;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.miderix.modle.been.User;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.BindAlipayActivity;
import com.miderix.pedometer.activity.CashAdvanceActivity;
import com.miderix.pedometer.activity.CashListActivity;
import com.miderix.pedometer.activity.CoinDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.miderix.pedometer.me.Me.api;
import static com.miderix.pedometer.me.Me.text;
import static com.miderix.pedometer.me.Me.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money: cash-out and its checks with binding Alipay (43-44), the cash-out records (45), coin details (46). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * A fresh host for every test; each screen is launched through it, and its run calls give the
     * screen time to settle before the assertions that follow.
     */
    private AppHost host;
    /**
     * The signed-in user, passed along when crediting invitee rewards so the coins land on this
     * account.
     */
    private User me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        // The same number is later typed as the Alipay account and expected in the bound-account
        // notice, so changing it means changing those assertions too.
        me = host.signIn("13800000004");
    }

    @After
    public void tearDown() {
        // The flag is static, so a test that set it to true would otherwise leave later tests
        // seeing the ad tapped and the video verification passing.
        TTRewardVideoAd.viewerTapsBar = false;
        host.stop();
    }

    private int balance() {
        // Reads the balance from the server, not the screen, so it shows what a cash-out really
        // deducted; the wallet fee arrives as a string, e.g. "3000" after six invitees, and is
        // parsed to an int.
        return Integer.parseInt(api().getUserInfo().blockingFirst().getResult().getWallet_balance_fee());
    }

    /** The user comes back to the screen (from the bind screen, or after binding WeChat on the earn tab). */
    private void back(CashAdvanceActivity cash) {
        // The assertions after each back() rely on the screen showing refreshed user data after
        // this restart, e.g. the coin count going from 0 to 3000 once invitees are credited.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(cash);
        host.run(1000);
    }

    private void advance(CashAdvanceActivity cash) {
        // The short run after the click lets the toast or dialog appear before the caller asserts
        // on it.
        cash.findViewById(R.id.btn_advance).performClick();
        host.run(100);
    }

    @Test
    public void cashOutChecksBalanceWeChatAndAlipayThenWantsTheVideo() {
        // Launched before any coins or bindings exist, so the first checks see an empty balance
        // and no Alipay account.
        CashAdvanceActivity cash = host.launch(CashAdvanceActivity.class, new Intent());
        assertEquals("暂未绑定支付宝,请前往绑定", text(cash, R.id.txt_notify));
        assertEquals("￥ 0.3", text(cash, R.id.txt_coin_advance));
        // With 0 coins, even the preselected 0.3 option fails the balance check.
        advance(cash);
        assertEquals("您的可提现余额不足,请继续努力", toast());

        Me.invitees(host, me, 6, "13900000011"); // 6 x 500 coins
        // 3000 coins are enough for the 0.3 option but not for 1.0, which the next two checks rely
        // on.
        back(cash);
        assertEquals("3000", text(cash, R.id.txt_coin));
        RecyclerView options = cash.findViewById(R.id.list_advance);
        // The second option is chosen by clicking its row's background layout, found through the
        // RecyclerView's view holder.
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_bg).performClick();
        assertEquals("￥ 1.0", text(cash, R.id.txt_coin_advance));
        advance(cash);
        assertEquals("您的可提现余额不足,请继续努力", toast());
        // Back on the 0.3 option, the balance check passes, so the next failure is the missing
        // WeChat binding.
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_bg).performClick();
        advance(cash);
        assertEquals("请先绑定微信账号", toast());

        // Choosing the WeChat method switches the notice to the WeChat binding state.
        cash.findViewById(R.id.layout_wx).performClick();
        host.run(100);
        assertEquals("暂未绑定微信,请前往绑定", text(cash, R.id.txt_notify));
        cash.findViewById(R.id.txt_go_bind).performClick();
        host.run(100);
        assertEquals("请前往赚钱界面完成绑定微信任务", toast());
        // WeChat is bound directly through the API; the screen only shows it after back().
        api().bindWx("o-wx-0004", "u-wx-0004", null, null).blockingFirst();
        back(cash);
        assertEquals("微信已绑定", text(cash, R.id.txt_notify));
        assertEquals(View.GONE, cash.findViewById(R.id.txt_go_bind).getVisibility());

        // With WeChat bound and Alipay chosen, the cash-out now stops at the missing Alipay
        // account.
        cash.findViewById(R.id.layout_zfb).performClick();
        host.run(100);
        advance(cash);
        assertEquals("请先绑定支付宝账号", toast());
        cash.findViewById(R.id.txt_go_bind).performClick();
        // The cast only succeeds if the bind link started BindAlipayActivity.
        BindAlipayActivity bind = (BindAlipayActivity) Me.next(host, cash);
        // Submitting with empty fields checks the account first, then the name, one toast each.
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入支付宝账号", toast());
        ((EditText) bind.findViewById(R.id.edit_account)).setText("13800000004");
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入真实姓名", toast());
        ((EditText) bind.findViewById(R.id.edit_name)).setText("张三");
        // Only with both fields filled does submit succeed and finish the bind screen.
        assertEquals("绑定成功", Me.toastAfter(host, () -> bind.findViewById(R.id.btn_submit).performClick()));
        assertTrue(bind.isFinishing());
        back(cash);
        // The notice now shows the account and the name separated by a space.
        assertEquals("13800000004 张三", text(cash, R.id.txt_notify));
        cash.findViewById(R.id.txt_go_bind).performClick();
        // Opening the bind link again with an account bound gives the change screen with the saved
        // name filled in.
        BindAlipayActivity change = (BindAlipayActivity) Me.next(host, cash);
        assertEquals("修改支付宝", text(change, R.id.txt_tittle));
        assertEquals("张三", text(change, R.id.edit_name));

        host.run(100);
        advance(cash);
        // With balance, WeChat and Alipay all settled, the cash-out shows a dialog asking for a
        // verification video.
        assertEquals("为防止恶意程序刷钱作弊\n需观看一段视频验证账号", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg), R.id.txt_msg));
        // The left button declines, and the unchanged 3000 balance shows that nothing was cashed.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_left).performClick();
        host.run(500);
        assertEquals(3000, balance());
        advance(cash);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        host.run(1000);
        assertEquals("视频未播放完成,请重新观看后提现", toast()); // the verification wants a tap on the ad
        advance(cash);
        // With the flag set, the video counts as watched, so the next accept submits the cash-out;
        // tearDown resets the flag.
        TTRewardVideoAd.viewerTapsBar = true;
        assertEquals("提交完成,1-3个工作日内审核到账,请耐心等待",
                Me.toastAfter(host, () -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick()));
        host.run(1000);
        // The 0.3 option took all 3000 coins, both on the server and on the screen.
        assertEquals(0, balance());
        assertEquals("0", text(cash, R.id.txt_coin));
    }

    @Test
    public void aVerificationVideoThatFailsClosesTheSpinnerAndCashesNothing() throws Exception {
        Me.invitees(host, me, 6, "13900000011");
        api().bindWx("o-wx-0004", "u-wx-0004", null, null).blockingFirst();
        api().editAlipay("13800000004", "张三").blockingFirst();
        // The refreshed user info, now with both bindings, is handed over before launch, so the
        // screen opens with every check but the video already passing.
        Me.use(api().getUserInfo().blockingFirst());
        CashAdvanceActivity cash = host.launch(CashAdvanceActivity.class, new Intent());
        host.run(1000);
        // From here the verification video fails to play.
        AppHost.videosFail(cash);
        advance(cash);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        host.run(500);
        // A failed video must also hide the loading spinner, not only show the error toast, and
        // the 3000 coins stay put.
        assertFalse(AppHost.loading());
        assertEquals("视频播放失败,请稍后再试", toast());
        assertEquals(3000, balance());
    }

    @Test
    public void aWeChatUserWithoutAPhoneIsAskedToBindOne() {
        // The WeChat login creates a user without a phone number; six invitees give it enough
        // coins, so the phone check, not the balance, is what fails.
        User wx = api().loginWz("o-wx-0005", "u-wx-0005", "微信用户", "").blockingFirst();
        Me.use(wx);
        Me.invitees(host, wx, 6, "13900000021");
        Me.use(api().getUserInfo().blockingFirst());
        CashAdvanceActivity cash = host.launch(CashAdvanceActivity.class, new Intent());
        advance(cash);
        assertEquals("请先绑定手机号", toast());
    }

    /**
     * Joins each row's texts, views within a row by one space and rows by " | ", e.g. "A +0.3 | B
     * +0.3"; rows come from the adapter's getView, so rows off screen count too, and an empty text
     * keeps its separator, which is why a row without a message ends in two spaces before the bar.
     */
    private static String rows(ListView list, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            sb.append(i > 0 ? " | " : "");
            for (int id : ids) sb.append(text(row, id)).append(id == ids[ids.length - 1] ? "" : " ");
        }
        return sb.toString();
    }

    /** The user scrolls the list to its last row and stops there. */
    private void stopAtTheEnd(ListView list) {
        // Jumps to the last row, then sends the idle state straight to the scroll listener the
        // screen installed, read by reflection from AbsListView's field.
        list.setSelection(list.getCount() - 1);
        host.run(200);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The longer run gives the next-page request time to finish before the caller counts rows.
        host.run(1000);
    }

    @Test
    public void aRecordsPageThatFailsIsAskedForAgainAndAnEmptyLedgerStillShows() throws Exception {
        // Opened with no coin history at all: the main layout must show and the loading image must
        // hide even for an empty ledger.
        CoinDetailActivity empty = host.launch(CoinDetailActivity.class, new Intent());
        host.run(1500);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_main).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.img_load).getVisibility());

        Me.invitees(host, me, 6, "13900000011");
        api().bindWx("o-wx-0004", "u-wx-0004", null, null).blockingFirst();
        api().editAlipay("13800000004", "张三").blockingFirst();
        for (int id = 1; id <= 21; id++) { // 21 refused cash-outs: two pages of records
            api().cashOutAdd("3000", "alipay").blockingFirst();
            // Each request is refused by its id with status 100, which returns the 3000 coins so
            // the next cash-out can go ahead; the ids assume these are the database's first 21
            // cash-outs.
            Me.admin(host, "admin/cash_out?id=" + id + "&status=100");
        }
        CashListActivity records = host.launch(CashListActivity.class, new Intent());
        host.run(1000);
        ListView list = records.findViewById(R.id.cash_list);
        // The first page holds 20 records.
        assertEquals(20, list.getAdapter().getCount());
        // Offline, the request for page two fails and the list stays at 20; back online, stopping
        // at the end again asks for that page once more and gets the 21st record.
        host.offline(true);
        stopAtTheEnd(list);
        assertEquals(20, list.getAdapter().getCount());
        host.offline(false);
        stopAtTheEnd(list);
        assertEquals(21, list.getAdapter().getCount());
    }

    @Test
    public void recordsShowTheReviewAndCoinDetailsTheLedger() throws Exception {
        Me.invitees(host, me, 6, "13900000011");
        api().bindWx("o-wx-0004", "u-wx-0004", null, null).blockingFirst();
        api().editAlipay("13800000004", "张三").blockingFirst();
        api().cashOutAdd("3000", "alipay").blockingFirst();
        CashListActivity list = host.launch(CashListActivity.class, new Intent());
        host.run(1000);
        // A new cash-out shows as still under review.
        assertEquals("支付宝提现 +0.3 提现中", rows(list.findViewById(R.id.cash_list), R.id.txt_type, R.id.txt_money, R.id.txt_state));

        // Status 100 with a message refuses the first cash-out; the message is URL-encoded because
        // it goes into a query string.
        Me.admin(host, "admin/cash_out?id=1&status=100&msg=" + URLEncoder.encode("账号有误", StandardCharsets.UTF_8.name()));
        assertEquals(3000, balance());
        api().cashOutAdd("3000", "alipay").blockingFirst();
        // Status 1 marks the second cash-out as paid.
        Me.admin(host, "admin/cash_out?id=2&status=1");
        list = host.launch(CashListActivity.class, new Intent());
        host.run(1000);
        // Records are listed newest first: the paid one, then the refused one with its message.
        assertEquals("支付宝提现 +0.3 提现成功  | 支付宝提现 +0.3 提现失败 账号有误",
                rows(list.findViewById(R.id.cash_list), R.id.txt_type, R.id.txt_money, R.id.txt_state, R.id.txt_msg));

        // The user info is refreshed so coin details opens with the balance after both cash-outs.
        Me.use(api().getUserInfo().blockingFirst());
        CoinDetailActivity coins = host.launch(CoinDetailActivity.class, new Intent());
        host.run(1500);
        // After two 3000-coin cash-outs and one refund, 0 coins remain, while today's and total
        // earnings are both the 3000 from invitees.
        assertEquals("0", text(coins, R.id.txt_coin));
        assertEquals("3000", text(coins, R.id.txt_today_coin));
        assertEquals("3000", text(coins, R.id.txt_total_coin));
        String ledger = rows(coins.findViewById(R.id.list_recorder), R.id.txt_type, R.id.txt_coin);
        assertTrue(ledger, ledger.startsWith("提现0.3元 -3000 | 提现失败退回 3000 | 提现0.3元 -3000 | 邀请好友奖励 500 | "));
        // The cash-out link on coin details opens the cash-out screen and finishes coin details.
        coins.findViewById(R.id.txt_advance).performClick();
        assertEquals(CashAdvanceActivity.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
        assertTrue(coins.isFinishing());
    }
}
