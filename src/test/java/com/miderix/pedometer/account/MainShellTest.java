/*
 * Drives MainActivity under Robolectric through an AppHost that supplies the backend, the
 * signed-in user and a way to run queued work. The tests check each gate the screen passes before
 * and after its tab shell is built. Each test gets a fresh host from setUp and stops it in
 * tearDown. Preferences such as the consent flag "yinsi" or "is_show_ad" are set before launching,
 * because the screen reads them as it opens. The refuse and network helpers feed the activity the
 * two outside events it waits on, a permission answer and a connectivity broadcast, and then let
 * the host run so the reaction lands before the asserts.
 */
package com.miderix.pedometer.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.BindWxActivity;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.activity.WebActivity;
import com.miderix.pedometer.dialog.SecretDialog;
import com.miderix.pedometer.dialog.VersionDialog;
import com.miderix.pedometer.fragment.MakeMoneyFragment;
import com.miderix.pedometer.fragment.PersonFrament;
import com.miderix.pedometer.fragment.VedioFragment;
import com.miderix.pedometer.fragment.WalkRunFragment;
import com.miderix.pedometer.service.StepService;
import com.miderix.pedometer.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;

import static com.miderix.pedometer.account.Account.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell (job 6) and its gates: permissions, consent, the version check, WeChat binding (11), login prompt (14), network reload (13). */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Every MediaPlayer the app creates reports a 2000 ms duration with no preparation delay,
        // so any video the screen plays has a finite length the shadow can run through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        // Each test builds its own host, and stopping it here ends that host before the next setUp
        // builds another.
        host.stop();
    }

    @Test
    public void storedUserGetsTheTabsWhichSwitchAndTheUserIsRefreshed() {
        host.grantPermissions();
        host.signIn("13800000011");
        // The name is changed only on the server, through the app's own API as the stored user;
        // the final check waits for the main screen's refresh to copy it into the stored user.
        BaseServiceUtil.createService(ApiService.class, ctx()).editUserName("跑者").blockingFirst();
        // The ad flag is set before the screen opens, so the shell is built with ads on.
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, ctx());
        MainActivity main = openMain(host);
        assertTrue(built(main));
        // Building the shell must start StepService; getNextStartedService returns the earliest
        // service start the shadow application has recorded and not yet handed out.
        assertEquals(StepService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // tabs[i] and shows[i] pair up: the parent of each tab label is the clickable tab, and the
        // run after each click lets the fragment switch settle before the shown fragment is
        // checked.
        int[] tabs = {R.id.txt_recorder, R.id.txt_money, R.id.txt_person, R.id.txt_run};
        Class<?>[] shows = {VedioFragment.class, MakeMoneyFragment.class, PersonFrament.class, WalkRunFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click((View) main.findViewById(tabs[i]).getParent());
            host.run(300);
            assertTrue(i + ": " + shown(main), shows[i].isInstance(shown(main)));
        }
        // The refreshed user arrives asynchronously after the shell is built, so until keeps
        // running the host for up to 3000 while polling the stored name.
        assertTrue(until(host, 3000, () -> "跑者".equals(stored().getResult().getName())));
    }

    @Test
    public void refusedPermissionsAskForTheStepPermissionThenCloseTheApp() {
        host.signIn("13800000012");
        // On a device the package's grant follows the user's answer; Robolectric's package manager counts every
        // permission of the app's own manifest as held, so the step permission is taken off the package.
        PackageInfo info = shadowOf(ctx().getPackageManager()).getInternalMutablePackageInfo(ctx().getPackageName());
        // Only the ACTIVITY_RECOGNITION entry is removed; the rest of the list is kept, so the
        // other permissions still count as held and the step permission is the one the screen sees
        // as missing.
        info.requestedPermissions = Arrays.stream(info.requestedPermissions)
                .filter(p -> !p.equals(Manifest.permission.ACTIVITY_RECOGNITION)).toArray(String[]::new);
        // Consent is stored beforehand so the privacy dialog stays away and the first dialog is
        // the explanation of the step permission.
        PreferenceUtil.setPrefrenceBool("yinsi", true, ctx());
        MainActivity main = host.launch(MainActivity.class, new Intent());
        // The first refusal denies the whole batch the screen asked for; with the step permission
        // not held, the screen explains why it needs it.
        refuse(main);
        Dialog must = dialog();
        assertTrue(text(must, R.id.txt_msg).contains("健身运动"));
        // Confirming makes the screen ask again for the step permission alone, which the next
        // assert checks by comparing the requested list.
        click(must, RIGHT);
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACTIVITY_RECOGNITION), Arrays.asList(again.requestedPermissions));
        // A second refusal ends in the toast and the finish, and the shell is never built.
        refuse(main);
        assertEquals("请允许所有权限，否则我们无法为您提供服务", toast());
        assertTrue(until(host, 3000, main::isFinishing));
        assertFalse(built(main));
    }

    @Test
    public void refusingOtherPermissionsWithTheStepPermissionHeldGoesOn() {
        // Unlike the test above, the step permission stays held here, so refusing the batch still
        // lets the shell build.
        host.signIn("13800000014");
        PreferenceUtil.setPrefrenceBool("yinsi", true, ctx());
        MainActivity main = host.launch(MainActivity.class, new Intent());
        refuse(main);
        // The wait is long because the shell is built only after the refusal has been handled.
        assertTrue(until(host, 10000, () -> built(main)));
        // A later refusal after the shell is built does not stop the step service from having been
        // started.
        refuse(main);
        assertEquals(StepService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Answers the last permission request as the system would if the user denied it: one
     * PERMISSION_DENIED per requested permission, under the same request code. The host then runs
     * 200 so the screen's reaction is visible; a request must already have been made, or req is
     * null.
     */
    private void refuse(MainActivity main) {
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[req.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, denied);
        host.run(200);
    }

    @Test
    public void privacyDialogOpensBothPagesRefusalClosesAgreementGoesOn() {
        host.grantPermissions();
        host.signIn("13800000013");
        // Without the stored consent flag, the first dialog the screen shows is the SecretDialog.
        MainActivity main = host.launch(MainActivity.class, new Intent());
        Dialog d = dialog();
        assertTrue(d instanceof SecretDialog);
        String[] urls = {"https://api.stepapp.example/fuwu", "https://api.stepapp.example/yinsi"};
        int[] links = {R.id.txt_yhxy, R.id.txt_yszc};
        // Each link tap starts WebActivity; launching it from main's next started intent checks
        // its title and that its WebView loaded the address at the same index in urls.
        for (int i = 0; i < 2; i++) {
            click(d, links[i]);
            WebActivity web = host.launch(WebActivity.class, next(main));
            assertEquals(i == 0 ? "《用户协议》" : "《兔叽运动隐私政策》", ((TextView) web.findViewById(R.id.txt_tittle)).getText().toString());
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        // Refusing finishes the screen and leaves the flag false; on the relaunch the dialog shows
        // again, and agreeing stores true before the shell builds.
        click(d, R.id.btn_no);
        assertTrue(main.isFinishing());
        assertFalse(PreferenceUtil.getPrefrenceBool("yinsi", ctx()));

        MainActivity again = host.launch(MainActivity.class, new Intent());
        click(dialog(), R.id.btn_yes);
        assertTrue(PreferenceUtil.getPrefrenceBool("yinsi", ctx()));
        assertTrue(until(host, 10000, () -> built(again)));
    }

    @Test
    public void newerVersionShowsTheForcedUpdateWhichDownloadsAndInstalls() {
        host.grantPermissions();
        host.signIn("13800000014");
        // The backend reports 9.9, a newer version, so the version check shows the update dialog.
        // The hidden close icon means the update cannot be dismissed.
        host.backend.setLatestVersion("9.9", "修复若干问题");
        PreferenceUtil.setPrefrenceBool("yinsi", true, ctx());
        MainActivity main = host.launch(MainActivity.class, new Intent());
        assertTrue(until(host, 5000, () -> dialog() instanceof VersionDialog));
        Dialog d = dialog();
        assertEquals("发现新版本 V9.9", text(d, R.id.txt_version));
        assertEquals("修复若干问题", text(d, R.id.txt_content));
        assertEquals(View.GONE, d.findViewById(R.id.img_close).getVisibility());
        click(d, R.id.btn_upload);
        // A one-element array lets the lambda hand the matching intent out of until. The poll
        // keeps reading next(main) until an ACTION_VIEW intent, the install intent, appears.
        Intent[] install = new Intent[1];
        assertTrue(until(host, 10000, () -> (install[0] = next(main)) != null && Intent.ACTION_VIEW.equals(install[0].getAction())));
        // The install intent comes only after the download, so the button reads 100% by then. The
        // intent carries the APK type, a FileProvider URI with read permission, and the file in
        // the app's external files directory is non-empty.
        assertEquals("升级中100%", text(d, R.id.btn_upload));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.miderix.pedometer.fileprovider", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(main.getExternalFilesDir("兔叽运动"), "pedometer-9.9.apk");
        assertTrue(apk.length() > 0);
        // The shell stays unbuilt while the forced update is in progress.
        assertFalse(built(main));
    }

    @Test
    public void userWithoutWechatMustBindItAndTheBindingStoresTheOpenid() {
        host.grantPermissions();
        host.signIn("13800000015");
        MainActivity main = openMain(host);
        // The gate hangs on getUserInfo(FIRST_REFRESH); the app takes it only from checkVersion's onError with no
        // stored user (initData has ruled that out) or from the img_load tap (ignored until the tabs are built,
        // and then the image is gone), so the screen's own public call stands in for that tap.
        main.getUserInfo(MainActivity.FIRST_REFRESH);
        // The message text is compared, not just the dialog's presence, so that only the binding
        // prompt satisfies the wait.
        assertTrue(until(host, 5000, () -> dialog() != null && dialog().isShowing()
                && "您未绑定微信,请前往微信绑定".equals(text(dialog(), R.id.txt_msg))));
        // Confirming finishes the main screen and starts BindWxActivity, which is launched here
        // from that intent.
        click(dialog(), RIGHT);
        assertTrue(main.isFinishing());
        BindWxActivity bind = host.launch(BindWxActivity.class, next(main));
        // A WeChat auth reply with code "bind-code" and error code 0 goes to WXEntryActivity.
        // Binding then restarts MainActivity and finishes the bind screen.
        host.launch(WXEntryActivity.class, wechatSends(auth("bind-code", 0)));
        assertTrue(until(host, 5000, bind::isFinishing));
        assertEquals(".activity.MainActivity", nextClass(bind));
        assertTrue(toast(), toast().startsWith("绑定成功"));
        // The stored user now carries the backend's openid, and the phone is still the one signed
        // in.
        assertTrue(stored().getResult().getOpenid().startsWith("o"));
        assertEquals("13800000015", stored().getResult().getPhone());
    }

    @Test
    public void withoutALoginTheTabsAndTasksAskToLogIn() {
        host.grantPermissions();
        host.signIn("13800000016");
        MainActivity main = openMain(host);
        // Clearing the stored user after the shell is built makes later taps treat the user as
        // logged out. The token is still stored until the login is accepted.
        PreferenceUtil.setPrefrence("user", "", ctx());
        click(main, R.id.layout_person);
        assertEquals("用户未登录,是否登录", text(dialog(), R.id.txt_msg));
        // Declining closes the dialog: the screen stays on WalkRunFragment and does not finish.
        click(dialog(), R.id.txt_left);
        assertTrue(shown(main) instanceof WalkRunFragment);
        assertFalse(main.isFinishing());
        // layout_kxnc lies in the fragment's content, which appears later, so the test waits for
        // it before tapping.
        assertTrue(until(host, 5000, () -> main.findViewById(R.id.layout_kxnc) != null));
        click(main, R.id.layout_kxnc);
        assertEquals("用户未登录,是否登录", text(dialog(), R.id.txt_msg));
        // Accepting opens LoginActivity, finishes the main screen and clears the stored token.
        click(dialog(), RIGHT);
        assertEquals(".activity.LoginActivity", nextClass(main));
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceUtil.getPrefrence("token", ctx()));
    }

    @Test
    public void aSwitchToMobileOrWifiReloadsTheScreen() {
        host.grantPermissions();
        host.signIn("13800000017");
        MainActivity main = openMain(host);
        // The newer version is set only after the shell is built, so a version dialog can come
        // only from a reload.
        host.backend.setLatestVersion("9.9", "新版本");
        // Losing the network causes no reload; a switch to mobile does, and the reload's version
        // check then shows the dialog.
        network(null);
        assertFalse(dialog() instanceof VersionDialog);
        network(ConnectivityManager.TYPE_MOBILE);
        assertTrue(until(host, 5000, () -> dialog() instanceof VersionDialog));
        Dialog first = dialog();
        // A second mobile broadcast leaves the same dialog as the latest one, so no second dialog
        // is shown.
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(first, dialog());
    }

    /**
     * Sets the active network, or none when type is null, then sends CONNECTIVITY_ACTION so the
     * screen's receiver sees the change. The host runs 1000 afterwards so any reload can finish.
     */
    private void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        ctx().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.run(1000);
    }
}
