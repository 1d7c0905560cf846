/*
 * Drives the invitation screens through Robolectric against the backend that AppHost serves, with
 * several users signed in by phone number in turn. Each sign-in leaves the new user stored, so
 * calls through Me.api act as whoever signed in or was restored with Me.use last. The order of
 * signIn, enter and use therefore decides who invites whom and who earns what. The tests cover the
 * code entry rules and the inviter screen, the first- and second-level friend tallies for today
 * and in total, and the invite hub with its share card, invitee list and coin link.
 */
package com.miderix.pedometer.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.miderix.backend.Backend;
import com.miderix.modle.been.User;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.CoinDetailActivity;
import com.miderix.pedometer.activity.DayShareActivity;
import com.miderix.pedometer.activity.InvitationActivity2;
import com.miderix.pedometer.activity.InviteActivity;
import com.miderix.pedometer.activity.InviteListActivity;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.activity.MyFriendsActivity;
import com.miderix.pedometer.activity.MyUpUserActivity;
import com.miderix.pedometer.been.ShareResultBeen;
import com.miderix.pedometer.fragment.FragmentJrgx;
import com.miderix.pedometer.fragment.FragmentLjgx;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;

import static com.miderix.pedometer.me.Me.api;
import static com.miderix.pedometer.me.Me.text;
import static com.miderix.pedometer.me.Me.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitations: entering a code (41), my inviter (42), my friends' contributions (40), the invite screen and what lies behind it (37, 53-55). */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private AppHost host;
    private User a;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        // a is signed in before every test and is the inviter throughout; later sign-ins replace
        // the stored user, so tests call Me.use(a) before looking from a's side.
        a = host.signIn("13800000004");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String code(User u) {
        return u.getResult().getMy_invitation_code();
    }

    /** The stored user (invitee) enters the inviter's code through the app's own client. */
    private static void enter(User inviter) {
        // Blocks until the backend answers, so the invitation is recorded before a later sign-in
        // switches the stored user.
        api().inputInvite(code(inviter)).blockingFirst();
    }

    /**
     * Returns the latest toast after the tap; if no new toast appears within the 50 steps of
     * toastAfter, the previous toast's text comes back, so a missing message shows up as a
     * repeated one.
     */
    private String submit(InviteActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.edit_invite)).setText(code);
        return Me.toastAfter(host, () -> screen.findViewById(R.id.btn_submit).performClick());
    }

    @Test
    public void aCodeIsEnteredOnceWrongCodesAreRefusedAndTheInviterIsShown() {
        User b = host.signIn("13900000002");
        MainActivity main = Me.openMe(host);
        View page = Me.page(main);
        page.findViewById(R.id.layout_put_invite).performClick();
        // Only peeked, because Me.next takes the start next and this request intent is needed
        // later to hand the invite screen's result back to the main activity.
        Intent forResult = shadowOf(main).peekNextStartedActivityForResult().intent;
        InviteActivity invite = (InviteActivity) Me.next(host, main);
        // A code of spaces alone is treated as no code.
        assertEquals("请输入邀请码", submit(invite, "  "));
        assertEquals("邀请码不存在", submit(invite, "000000"));
        // b is the stored user here, so this is its own code.
        assertEquals("不能填写自己的邀请码", submit(invite, code(b)));
        // None of the refusals closes the screen; only the accepted code does, and only after the
        // delay that host.run covers below.
        assertFalse(invite.isFinishing());
        assertEquals("提交成功!", submit(invite, code(a)));
        host.run(1000);
        assertTrue(invite.isFinishing());
        // Handing the result back makes the me page refresh, and its label then reads "my inviter"
        // instead of "enter code".
        shadowOf(main).receiveResult(forResult, shadowOf(invite).getResultCode(), null);
        host.run(1000);
        assertEquals("我的上级", text(page, R.id.txt_yqm));

        // Now that an inviter is set, the same row opens the inviter's screen instead of the entry
        // screen.
        page.findViewById(R.id.layout_put_invite).performClick();
        MyUpUserActivity up = (MyUpUserActivity) Me.next(host, main);
        assertEquals("用户0004", text(up, R.id.txt_name));
        assertEquals("邀请码:" + code(a), text(up, R.id.txt_invite_code));

        // the inviter cannot enter the code of the friend it invited
        Me.use(a);
        InviteActivity back = host.launch(InviteActivity.class, new Intent());
        // b entered a's code, so a is refused with the friend message rather than an unknown-code
        // one.
        assertEquals("不能填写好友的邀请码", submit(back, code(b)));
    }

    @Test
    public void friendsContributeTenPercentAndTheirFriendsFiveTodayAndInTotal() {
        User b = host.signIn("13900000002");
        // b, stored since its sign-in, becomes a's first-level friend; c below becomes b's, and so
        // a's second-level friend.
        enter(a);
        User c = host.signIn("13900000003");
        enter(b); // b is paid 500 for it, a gets 50
        Me.use(b);
        ZoneId zone = ZoneId.systemDefault();
        // Moving the backend clock back a day puts b's packet into a's total but not into today;
        // the clock is reset before the sign-in so that one counts as today.
        Backend.setClock(Clock.offset(Clock.system(zone), Duration.ofDays(-1)));
        api().getNewRedbag().blockingFirst(); // yesterday: 1000, a gets 100
        Backend.setClock(null);
        api().sign().blockingFirst(); // today: 100, a gets 10
        Me.use(c);
        api().getNewRedbag().blockingFirst(); // today: 1000, b gets 100, a gets 50
        Me.use(a);

        MyFriendsActivity friends = host.launch(MyFriendsActivity.class, new Intent());
        host.run(1500);
        // Today 110 = 60 from b (50 for b inviting c plus 10 for b's sign-in) + 50 from c; the
        // total 210 adds yesterday's 100, which is why b shows 160 in the total list.
        assertEquals("110", text(friends, R.id.txt_today_coin));
        assertEquals("210", text(friends, R.id.txt_total_coin));
        // Only first-level friends are counted as people; c, invited by b, is not.
        assertEquals("1", text(friends, R.id.txt_person_num));
        assertEquals("用户0002 一级好友 60 | 用户0003 二级好友 50", rows(friends, FragmentJrgx.class));
        assertEquals("用户0002 一级好友 160 | 用户0003 二级好友 50", rows(friends, FragmentLjgx.class));

        // no friends yet: the invite button instead of the list
        Me.use(c);
        MyFriendsActivity none = host.launch(MyFriendsActivity.class, new Intent());
        host.run(1500);
        View empty = page(none, FragmentJrgx.class).findViewById(R.id.layout_invite);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.findViewById(R.id.btn_invite).performClick();
        assertEquals(InvitationActivity2.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    private static View page(MyFriendsActivity a, Class<?> cls) {
        // The view of the first fragment of that class; failing the test if the activity holds
        // none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String rows(MyFriendsActivity a, Class<?> cls) {
        ListView list = page(a, cls).findViewById(R.id.person_list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asking the adapter with no recycled view builds each row afresh, whether or not the
            // list has laid it out.
            View row = list.getAdapter().getView(i, null, list);
            sb.append(i > 0 ? " | " : "").append(text(row, R.id.txt_name)).append(' ')
                    .append(text(row, R.id.txt_level)).append(' ').append(text(row, R.id.txt_walk));
        }
        return sb.toString();
    }

    @Test
    public void inviteScreenCountsFriendsSharesTheCardAndListsWhoIsActive() {
        host.signIn("13900000002");
        enter(a);
        // b uploads steps and claims the new-user packet, which the invitee list below shows as
        // activated; c only enters the code and stays not activated.
        api().uploadStep("1500", "0", "" + System.currentTimeMillis() / 1000).blockingFirst();
        api().getNewRedbag().blockingFirst();
        host.signIn("13900000003");
        enter(a);
        Me.use(a);

        InvitationActivity2 hub = host.launch(InvitationActivity2.class, new Intent());
        host.run(1000);
        // Both invitees are counted, activated or not.
        assertEquals("2", text(hub, R.id.txt_person_num));
        assertEquals("100", text(hub, R.id.txt_coin_num));

        hub.findViewById(R.id.btn_share).performClick();
        DayShareActivity card = (DayShareActivity) Me.next(host, hub);
        assertEquals("用户0004", text(card, R.id.txt_name));
        assertEquals("邀请码:" + code(a), text(card, R.id.txt_invate_code));
        card.findViewById(R.id.layout_share_wx).performClick();
        // The share tap yields the toast saying WeChat is not installed, since no WeChat app is
        // present.
        host.run(300);
        assertEquals("您还未安装微信", toast());
        EventBus.getDefault().post(new ShareResultBeen(1)); // WeChat's answer, as WXEntryActivity passes it on
        host.run(300);
        assertEquals("发送成功", toast());
        // A reported success shows its toast but leaves the card open.
        assertFalse(card.isFinishing());

        host.run(100);
        hub.findViewById(R.id.layout_person).performClick();
        InviteListActivity list = (InviteListActivity) Me.next(host, hub);
        host.run(1000);
        ListView rows = list.findViewById(R.id.list_recorder);
        // c, who entered the code later, is listed first.
        assertEquals("用户0003(未激活)", row(rows, 0));
        assertEquals("用户0002(已激活)", row(rows, 1));

        host.run(100);
        hub.findViewById(R.id.layout_coin).performClick();
        // The coin row is checked only by the start it records; that screen is never launched.
        assertEquals(CoinDetailActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    private static String row(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return text(row, R.id.txt_name) + text(row, R.id.txt_state);
    }
}
