/*
 * Checks the me tab of MainActivity and the settings screen it opens, each test starting from a
 * fresh AppHost with one signed-in user. The first test arranges a friend's invitation and red
 * packet, restores the user and opens the tab with Me.openMe. It then reads the profile header,
 * the copy button, the six menu rows and the header shortcuts, judging each by the activity start
 * it records. The second prepares the system notification setting and a cache file, then walks the
 * settings screen from switches through the version check to logout, handing its result back to
 * MainActivity.
 */
package com.miderix.pedometer.me;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miderix.modle.been.User;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.AboutUsActivity;
import com.miderix.pedometer.activity.CashAdvanceActivity;
import com.miderix.pedometer.activity.CoinDetailActivity;
import com.miderix.pedometer.activity.EditUserInfoActivity;
import com.miderix.pedometer.activity.FeedbackActivity;
import com.miderix.pedometer.activity.InvitationActivity2;
import com.miderix.pedometer.activity.InviteActivity;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.activity.MessegeActivity;
import com.miderix.pedometer.activity.MyFriendsActivity;
import com.miderix.pedometer.activity.PermissionSetActivity;
import com.miderix.pedometer.activity.RecorderActivity;
import com.miderix.pedometer.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.miderix.pedometer.me.Me.api;
import static com.miderix.pedometer.me.Me.ctx;
import static com.miderix.pedometer.me.Me.text;
import static com.miderix.pedometer.me.Me.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab (job 38) and the settings it opens (job 39). */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {
    private AppHost host;
    private User me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        me = host.signIn("13800000004");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String started(Activity a) {
        // Takes the recorded start off the list, so each call sees a start the previous call has
        // not already consumed; null means the click started nothing.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void mePageShowsTheUserCopiesTheCodeAndOpensEachScreen() {
        // a friend who claims the new-user red packet today earns the inviter a commission
        host.signIn("13900000001");
        // The friend, stored after its sign-in, enters the code and claims its packet, which in
        // InviteTest pays a first-level inviter a tenth of 1000.
        api().inputInvite(me.getResult().getMy_invitation_code()).blockingFirst();
        api().getNewRedbag().blockingFirst();
        // The friend's sign-in replaced the stored user, so the page must be opened as me again.
        Me.use(me);
        MainActivity main = Me.openMe(host);
        View page = Me.page(main);
        String code = me.getResult().getMy_invitation_code();
        assertEquals("用户0004", text(page, R.id.txt_nikename));
        assertEquals("邀请码:" + code, text(page, R.id.txt_invite));
        assertEquals("600", text(page, R.id.txt_coin_num));
        // The +100 matches that tenth of the friend's 1000-coin packet.
        assertEquals("+100", text(page, R.id.txt_advance));
        // With no inviter of its own, the row still offers code entry, unlike the inviter label
        // InviteTest reaches.
        assertEquals("填写邀请码", text(page, R.id.txt_yqm));

        page.findViewById(R.id.txt_copy).performClick();
        host.run(200);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toast());

        Map<String, Class<?>> menu = new LinkedHashMap<>();
        menu.put("邀请好友", InvitationActivity2.class);
        menu.put("消息中心", MessegeActivity.class);
        menu.put("运动记录", RecorderActivity.class);
        menu.put("权限设置", PermissionSetActivity.class);
        menu.put("意见反馈", FeedbackActivity.class);
        menu.put("关于我们", AboutUsActivity.class);
        RecyclerView list = page.findViewById(R.id.list_bill);
        // The adapter holds exactly the six rows, so an added or dropped row fails here before the
        // loop.
        assertEquals(menu.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < menu.size(); i++) {
            // A RecyclerView only has a holder for positions it has laid out, so each row is
            // scrolled to and given a run before its holder is looked up.
            list.scrollToPosition(i);
            host.run(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String title = text(row, R.id.txt_tittle);
            row.findViewById(R.id.layout_item).performClick();
            // The row title serves as the failure message, naming which menu entry opened the
            // wrong screen.
            assertEquals(title, menu.get(title).getName(), started(main));
        }

        // The two arrays pair by index: the first view must open the first screen, and so on.
        int[] views = {R.id.img_set, R.id.layout_acount, R.id.img_tx, R.id.layout_tx, R.id.img_user, R.id.layout_put_invite};
        Class<?>[] screens = {SettingActivity.class, MyFriendsActivity.class, CashAdvanceActivity.class,
                CoinDetailActivity.class, EditUserInfoActivity.class, InviteActivity.class};
        for (int i = 0; i < views.length; i++) {
            page.findViewById(views[i]).performClick();
            host.run(50);
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void settingsSaveTheSwitchesClearTheCacheCheckTheVersionAndLogOut() throws Exception {
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off at system level, opening settings is expected to write "0" into
        // the user's push field.
        shadowOf(nm).setNotificationsEnabled(false);
        File junk = new File(ctx().getCacheDir(), "junk.bin");
        // A 4096-byte file in the cache dir that the clear-cache row must remove.
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        MainActivity main = Me.openMe(host);
        Me.page(main).findViewById(R.id.img_set).performClick();
        // Peeked before Me.next consumes the start, since the logout result must later reach
        // MainActivity through this request.
        Intent forResult = shadowOf(main).peekNextStartedActivityForResult().intent;
        SettingActivity set = (SettingActivity) Me.next(host, main);
        host.run(1000);
        // the push switch mirrors the system setting into the user, the sign switch flips it
        assertEquals("0", api().getUserInfo().blockingFirst().getResult().getPush_notifications());
        // The sign switch was on, so one tap stores "0".
        set.findViewById(R.id.img_sign).performClick();
        host.run(1000);
        assertEquals("0", api().getUserInfo().blockingFirst().getResult().getSign_notifications());
        // The push switch does not toggle the field; it opens the system's notification settings
        // for the app.
        set.findViewById(R.id.img_push).performClick();
        host.run(50);
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(set).getNextStartedActivity().getAction());

        set.findViewById(R.id.layout_clear).performClick();
        host.run(800);
        assertFalse(junk.exists());

        // A version above the app's own makes the version row show an update dialog instead of a
        // toast.
        host.backend.setLatestVersion("99.0", "新版本");
        set.findViewById(R.id.layout_version).performClick();
        host.run(1000);
        assertEquals("发现新版本 V99.0", text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_version), R.id.txt_version));
        ShadowDialog.getLatestDialog().dismiss();
        host.backend.setLatestVersion(null, null);
        // After the version is cleared back with nulls, the same tap answers with the
        // already-latest toast.
        assertEquals("已是最新版本", Me.toastAfter(host, () -> set.findViewById(R.id.layout_version).performClick()));

        set.findViewById(R.id.btn_exit).performClick();
        // The dialog's right-hand button confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        assertTrue(set.isFinishing());
        shadowOf(main).receiveResult(forResult, shadowOf(set).getResultCode(), null);
        // Once the result arrives, the stored user is empty and the main activity is finishing
        // too.
        assertEquals("", PreferenceUtil.getPrefrence("user", ctx()));
        assertTrue(main.isFinishing());
    }
}
