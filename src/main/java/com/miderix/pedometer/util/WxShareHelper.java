/*
 * Shares a bitmap through the WeChat SDK object held by PedometerApplication. It checks that
 * WeChat is installed, builds an image message with a JPEG thumbnail scaled to the given size, and
 * sends it either to a chat or to the timeline. The send result is not handled here.
 */
package com.miderix.pedometer.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.miderix.pedometer.activity.PedometerApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * 通过微信 SDK 分享图片，结果由 WXEntryActivity 以 ShareResultBeen 发出
 */
public class WxShareHelper {

    private static WxShareHelper instance;

    private WxShareHelper() {
    }

    /**
     * Lazy singleton created under the class lock. The helper itself holds no state.
     */
    public static synchronized WxShareHelper getInstnce() {
        if (instance == null) {
            instance = new WxShareHelper();
        }
        return instance;
    }

    /**
     * @param scene 0 微信好友，1 朋友圈
     * @param thumbWidth 缩略图宽
     * @param thumbHeight 缩略图高
     */
    public void shareBitmapToWX(Activity activity, int scene, Bitmap bitmap, int thumbWidth, int thumbHeight) {
        IWXAPI api = PedometerApplication.getApi();
        // A null api also leads here, so the user sees the same not-installed toast.
        if (api == null || !api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(bitmap);
        // Scaled to exactly the given width and height, so the aspect ratio changes unless the
        // caller keeps it.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);
        msg.thumbData = bitmapToBytes(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each send gets a millisecond timestamp, so a response can be matched to its request.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any scene value other than 1 sends to a single chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 keeps the thumbnail bytes small, since the SDK limits the size of thumbData.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
