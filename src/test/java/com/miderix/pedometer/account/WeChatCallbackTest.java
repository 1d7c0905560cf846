/*
 * Feeds WXEntryActivity WeChat SDK replies and records, through an EventBus listener registered
 * for each test, what each reply posts. reply launches the screen with an intent built by
 * wechatSends and asserts that it is already finishing, whatever the reply was. Toasts shown on
 * failure are read back through Account's helpers.
 */
package com.miderix.pedometer.account;

import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.been.ShareResultBeen;
import com.miderix.pedometer.been.WxCodeBeen;
import com.miderix.pedometer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.miderix.pedometer.account.Account.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat's reply screen (job 4): what each reply posts, which toast it shows, and that it always closes. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    private AppHost host;
    /**
     * Holds the events in arrival order as strings such as "code c-42" or "share1", so the whole
     * sequence is checked by one toString comparison.
     */
    private final List<Object> posted = new ArrayList<>();

    public class Listener {
        @Subscribe
        public void share(ShareResultBeen b) {
            posted.add("share" + b.getState());
        }

        @Subscribe
        public void code(WxCodeBeen b) {
            posted.add("code " + b.getCode());
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Registered before each test and unregistered after it, so the default bus keeps no
        // listener from a finished test.
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        host.stop();
    }

    private WXEntryActivity reply(BaseResp resp) {
        WXEntryActivity entry = host.launch(WXEntryActivity.class, wechatSends(resp));
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void authShareDenialAndCancelArePostedAndClose() {
        reply(auth("c-42", BaseResp.ErrCode.ERR_OK));
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        reply(shared);
        // Successful auth and share replies show no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        reply(auth(null, BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("授权出错", toast());
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        reply(cancelled);
        assertEquals("取消登录", toast());
        // The four replies post exactly one code and three share states, in this order.
        assertEquals("[code c-42, share1, share2, share3]", posted.toString());
    }
}
