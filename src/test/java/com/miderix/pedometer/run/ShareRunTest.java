/*
 * Robolectric tests with native graphics for the run share card. The first test fetches the
 * picture list through the app's ApiService and opens the share screen for a completed target. It
 * checks the card's texts and compares the centre colour of the shown background with the first
 * picture, and then with the second after tapping change. Finally it saves the card and inspects
 * the JPEG file, the toast and the media-scan broadcast. The second test covers the title shown
 * when the target was not met, and WeChat sharing both before and after a recording IWXAPI proxy
 * is put into PedometerApplication's static api field. It also covers the share_qq button's toast,
 * and a refused storage permission that leaves no file.
 */
package com.miderix.pedometer.run;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.PedometerApplication;
import com.miderix.pedometer.activity.ShareRunActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the run's share card on a picture from the backend replacement; change it, share it, save it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareRunTest {
    private AppHost host;
    private User user;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.grantPermissions();
        // The signed-in user is kept so the name printed on the card can be compared with it.
        user = host.signIn("13800000002");
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        host.stop();
    }

    private static String text(ShareRunActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The colour in the middle of a picture. */
    private static int middle(Drawable d) {
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static int middle(String url) throws Exception {
        // Downloads and decodes the picture at url, then reads the same centre pixel, so both
        // sides of a comparison are sampled at the same relative spot.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
    }

    private static void assertSameColour(int expected, int actual) {
        // Alpha is ignored, and the per-channel RGB differences are summed. For example,
        // 0xff102030 against 0xff142a30 differs by 4 + 10 + 0 = 14, which is under 24 and passes.
        // Decoding and scaling may shift a colour slightly, so exact equality is not required.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), d < 24);
    }

    @Test
    public void cardShowsTheRunOnTheBackendsPictureChangesItAndSavesAJpeg() throws Exception {
        // blockingFirst waits for the first emission, so the picture URLs are known before the
        // screen is opened; the test relies on at least two of them.
        List<String> pictures = BaseServiceUtil.createService(ApiService.class, app).shareRun().blockingFirst().getResult();
        ShareRunActivity a = host.launch(ShareRunActivity.class, new Intent().putExtra("type", 1).putExtra("step", 10000));
        host.run(2000);
        // With type 1 and 10000 steps, the card shows the success title, 10000, 6.00, 400 and the
        // signed-in user's name, joined with spaces into one comparison.
        assertEquals("太棒了,成功完成目标! 10000 6.00 400 " + user.getResult().getName(), text(a, R.id.txt_tittle) + " "
                + text(a, R.id.txt_today_run) + " " + text(a, R.id.txt_today_distance) + " " + text(a, R.id.txt_today_caluli) + " " + text(a, R.id.txt_name));
        ImageView bg = a.findViewById(R.id.img_bg);
        // The first picture from the list is the card's initial background.
        assertSameColour(middle(pictures.get(0)), middle(bg.getDrawable()));

        // Tapping change moves the background to the second picture in the list.
        Runs.click(a.findViewById(R.id.layout_change));
        host.run(1500);
        assertSameColour(middle(pictures.get(1)), middle(bg.getDrawable()));

        Runs.click(a.findViewById(R.id.layout_share_save));
        host.run(500);
        // Only .jpg files in the app's external documents directory count, and exactly one must be
        // there after a single save.
        File[] saved = a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        // inJustDecodeBounds fills in only the MIME type and dimensions, without allocating the
        // pixels.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(saved[0])) {
            BitmapFactory.decodeStream(in, null, o);
        }
        // The saved JPEG is as wide as the card layout on screen.
        assertEquals("image/jpeg " + a.findViewById(R.id.layout_view_bitmap).getWidth(), o.outMimeType + " " + o.outWidth);
        assertEquals("保存成功", Runs.toast());
        // The last broadcast sent is a media-scanner request for the saved file's Uri.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + " " + Uri.fromFile(saved[0]), scan.getAction() + " " + scan.getData());
    }

    @Test
    public void weChatGetsTheCardWhenInstalledOtherwiseTheUserIsToldAndStorageRefusedSavesNothing() throws Exception {
        // With type 0, the card shows the encouragement title instead of the success one.
        ShareRunActivity a = host.launch(ShareRunActivity.class, new Intent().putExtra("type", 0).putExtra("step", 2000));
        host.run(1500);
        assertEquals("每一步都是对自我的突破!", text(a, R.id.txt_tittle));
        Runs.click(a.findViewById(R.id.layout_share_wx));
        host.run(300);
        // Before any IWXAPI is installed, tapping the WeChat button only shows this toast.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        // WeChat installed: the SDK's IWXAPI records what the app hands it
        List<BaseReq> sent = new ArrayList<>();
        // The dynamic proxy records every sendReq argument. Methods returning boolean answer true
        // and methods returning int answer 0; every other method returns null.
        IWXAPI wx = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
            return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? (Object) 0 : null;
        });
        // api is a static field, so it is set with a null receiver after setAccessible opens it.
        Field api = PedometerApplication.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, wx);
        // The timeline button is tapped before the session button, so sent holds the timeline
        // request first and the session request second.
        Runs.click(a.findViewById(R.id.layout_share_wxs));
        host.run(300);
        Runs.click(a.findViewById(R.id.layout_share_wx));
        host.run(300);
        assertEquals(2, sent.size());
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(i);
            // checkArgs is the SDK's own validation of the request and its media object.
            assertTrue(req.checkArgs());
            assertEquals(i == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession, req.scene);
            byte[] image = ((WXImageObject) req.message.mediaObject).imageData;
            // The shared image is as wide as the card layout, and the thumbnail is 100 pixels
            // wide.
            assertEquals(a.findViewById(R.id.layout_view_bitmap).getWidth(), BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
            assertEquals(100, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());
        }

        Runs.click(a.findViewById(R.id.layout_share_qq));
        host.run(300);
        assertEquals("此功能尚未开通", Runs.toast());

        // The request result is passed to onRequestPermissionsResult by hand with
        // PERMISSION_DENIED, and the test then checks for the refusal toast and an empty
        // directory.
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Runs.click(a.findViewById(R.id.layout_share_save));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        host.run(500);
        assertEquals("请允许存储权限,否则我们无法分享", Runs.toast());
        File dir = a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        assertEquals(0, dir.listFiles((d, name) -> name.endsWith(".jpg")).length);
    }
}
