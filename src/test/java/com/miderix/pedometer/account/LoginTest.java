/*
 * Drives LoginActivity under Robolectric against AppHost's backend replacement; each test gets a
 * fresh host and login screen from setUp, and the host is stopped afterwards. The phone tests fill
 * the form, tap through Account.click and poll toasts with until, taking the expected SMS code
 * from the backend. The WeChat test sends an auth reply into WXEntryActivity and checks that the
 * stored user and the start of the main screen follow.
 */
package com.miderix.pedometer.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.miderix.modle.been.User;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.LoginActivity;
import com.miderix.pedometer.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.miderix.pedometer.account.Account.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login (job 3): the phone form with an SMS code, and WeChat's auth code coming back through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        login = host.launch(LoginActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Replaces the EditText's whole text at once instead of typing key by key.
     */
    private void type(int id, String s) {
        ((EditText) login.findViewById(id)).setText(s);
    }

    @Test
    public void phoneLoginStoresTheUserAndOpensMain() {
        click(login, R.id.layout_phone_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_phone).getVisibility());
        type(R.id.edit_phone, "13800000001");
        click(login, R.id.txt_send_code);
        // Passing the latest toast as the message shows what the app said instead if the wait runs
        // out.
        assertTrue(toast(), until(host, 5000, () -> "验证码已发送".equals(toast())));
        type(R.id.edit_code, host.backend.smsCode("13800000001"));
        click(login, R.id.btn_login);
        // The login reply arrives over the network, so the test waits for the screen to finish
        // before checking which activity it started.
        until(host, 5000, () -> login.isFinishing());
        assertEquals(".activity.MainActivity", nextClass(login));
        User user = stored();
        assertEquals("13800000001", user.getResult().getPhone());
        assertFalse(user.getResult().getToken().isEmpty());
    }

    @Test
    public void phoneLoginRefusesAnEmptyOrMalformedNumberAndAWrongCode() {
        click(login, R.id.layout_phone_login);
        click(login, R.id.txt_send_code);
        assertEquals("请输入手机号", toast());
        // Input checks answer right after the tap, with no network call, so these toasts are
        // asserted without waiting.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(R.id.edit_phone, "2380000000");
        click(login, R.id.txt_send_code);
        assertEquals("请输入正确的手机号", toast());

        type(R.id.edit_phone, "13800000002");
        click(login, R.id.txt_send_code);
        until(host, 5000, () -> "验证码已发送".equals(toast()));
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        String right = host.backend.smsCode("13800000002");
        // Picks a code that differs from the real one: 000000, or 111111 when 000000 happens to be
        // right.
        type(R.id.edit_code, right.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        assertTrue(toast(), until(host, 5000, () -> "验证码错误".equals(toast())));
        // A refused code must leave the screen open, start no activity and store no user.
        assertFalse(login.isFinishing());
        assertNull(next(login));
        assertNull(stored());
    }

    @Test
    public void wechatAuthCodeBecomesALoggedInUser() {
        WXEntryActivity entry = host.launch(WXEntryActivity.class, wechatSends(auth("auth-code-1", 0)));
        // The entry screen finishes straight after creation; the login itself completes later on
        // the already open LoginActivity.
        assertTrue(entry.isFinishing());
        until(host, 5000, () -> login.isFinishing());
        assertEquals(".activity.MainActivity", nextClass(login));
        User user = stored();
        assertTrue(user.getResult().getOpenid().startsWith("o"));
        assertTrue(user.getResult().getName().startsWith("微信用户"));
    }
}
