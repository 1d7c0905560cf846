/*
 * Builds a shareable card that shows today's step count, the distance and calories derived from
 * it, and the logged-in user's avatar, name and date over a background image fetched from the
 * server. It then captures that card as a bitmap, either to save it or to pass it to a WeChat
 * share helper. initView reads the "type" and "step" extras into the headline and the three
 * counters. initData resets the background list, requests a new one and fills in the user details.
 * Every click arrives at onViewClicked. The share and save buttons go through getBitmapFromView,
 * which captures the card and then dispatches on a target code. Save and the QQ option first ask
 * for storage permission, while the two WeChat options capture straight away.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.miderix.modle.been.SharePicBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.DataUtils;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.util.BitmapUtils;
import com.miderix.pedometer.util.RunUtils;
import com.miderix.pedometer.util.WxShareHelper;
import com.miderix.pedometer.weight.MyTextView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareRunActivity extends BaseDataActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_tittle)
    TextView txtTittle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_today_run)
    MyTextView txtTodayRun;
    @BindView(R.id.txt_today_distance)
    MyTextView txtTodayDistance;
    @BindView(R.id.txt_today_caluli)
    MyTextView txtTodayCaluli;
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    @BindView(R.id.layout_share_wx)
    LinearLayout layoutShareWx;
    @BindView(R.id.layout_share_wxs)
    LinearLayout layoutShareWxs;
    @BindView(R.id.layout_share_qq)
    LinearLayout layoutShareQq;
    @BindView(R.id.layout_share_save)
    LinearLayout layoutShareSave;
    @BindView(R.id.layout_view_bitmap)
    RelativeLayout layoutViewBitmap;
    /**
     * Only 0 and 1 select a headline in initView, and any other value leaves the layout's title
     * text unchanged.
     */
    private int type = 0;// 0步数未达标 1步数达标
    private int step = 0;//步数
    private IWXAPI api;
    /**
     * Holds the directory that saveImg writes into, not the saved image file itself.
     */
    File cameraFile;

    @Override
    public int getContentViewId() {
        return R.layout.activity_share_run;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        // Both extras default to 0, so a launch without them shows the first headline and a step
        // count of 0.
        type = getIntent().getIntExtra("type", 0);
        step = getIntent().getIntExtra("step", 0);
        if (type == 0) {
            txtTittle.setText("每一步都是对自我的突破!");
        } else if (type == 1) {
            txtTittle.setText("太棒了,成功完成目标!");
        }
        // Concatenating with an empty string turns each number into text. Distance and calories
        // are computed by RunUtils from the same step value.
        txtTodayRun.setText(step + "");
        txtTodayDistance.setText(RunUtils.getDistanceByStep(step) + "");
        txtTodayCaluli.setText(RunUtils.getCalorieByStep(step) + "");
    }

    @Override
    public void initData() {
        super.initData();
        // Clearing the list and resetting the index first means a change click made while the
        // request is pending finds an empty list and does nothing.
        results.clear();
        index = 0;
        setImgData();
        // Both getLoginUser() and getResult() are dereferenced without a null check, so this
        // screen relies on a logged-in user being present.
        user = getLoginUser();
        Glide.with(context).load(user.getResult().getImgurl()).apply(requestOptions).into(imgUser);
        txtName.setText(user.getResult().getName());
        txtTime.setText(DataUtils.getSystemStringDay());
    }

    User user;

    private void setImgData() {
        // The subscriber shows a progress message while waiting. On success the response's list
        // replaces results, and the image at index (0 after initData) is loaded into the
        // background view.
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<SharePicBeen>() {
            @Override
            public void onSuccess(SharePicBeen sharePicBeen) {
                super.onSuccess(sharePicBeen);
                // A null response only shows a toast, which leaves results as the emptied list
                // from initData.
                if (sharePicBeen == null) {
                    showToast("图片获取失败");
                } else {
                    results = sharePicBeen.getResult();
                    // The response's list may be null or empty; in both cases no background is
                    // loaded, and the change handler's guard also covers both.
                    if (results != null && results.size() != 0) {
                        Glide.with(ShareRunActivity.this).load(results.get(index)).into(imgBg);
                    }
                }
            }
        }, this, true, "请稍后"), BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null,                getApplicationContext()).shareRun());
    }

    /**
     * One handler serves all six clickable ids, and the binding class routes every click here.
     */
    @OnClick({R.id.img_back, R.id.layout_share_wx, R.id.layout_share_wxs, R.id.layout_share_qq, R.id.layout_share_save, R.id.layout_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_change:
                // This guard prevents indexing into an empty or null list before the background
                // request has returned.
                if (results == null || results.isEmpty()) break;
                // The index wraps around to the start. For example, with 3 images, index 2 becomes
                // 3, which equals the size, so it resets to 0 and the first image shows again.
                index++;
                if (index == results.size()) index = 0;
                Glide.with(this).load(results.get(index)).into(imgBg);

                break;
            // Target codes 1 and 2 go to WeChat friend and timeline sharing, and neither asks for
            // storage permission.
            case R.id.layout_share_wx:
                getBitmapFromView(layoutViewBitmap, 1);
                break;
            case R.id.layout_share_wxs:
                getBitmapFromView(layoutViewBitmap, 2);
                break;
            // The bitmap is captured only after the storage permission is granted. A denial shows
            // a toast and nothing is captured.
            case R.id.layout_share_qq:
                //申请权限
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build("android.permission.WRITE_EXTERNAL_STORAGE"),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                getBitmapFromView(layoutViewBitmap, 3);
                            }
                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                showToast("请允许存储权限,否则我们无法分享");

                            }
                        });
                break;
            // Code 0 saves to storage, so the capture waits for the same storage permission grant.
            case R.id.layout_share_save:
                //申请权限
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build("android.permission.WRITE_EXTERNAL_STORAGE"),
                        new CheckRequestPermissionsListener() {

                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                getBitmapFromView(layoutViewBitmap, 0);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                showToast("请允许存储权限,否则我们无法分享");
                            }
                        });
                break;
        }
    }

    private Bitmap compressQuality(Bitmap bm) {
        int bitmapSize = bm.getByteCount();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Holds the background image URLs from the server, and index points at the one currently
     * shown.
     */
    List<String> results = new ArrayList<>();
    int index = 0;
    /**
     * These options apply only to the avatar: the launcher icon is used while loading and on
     * error, and the image is cropped to a circle.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .circleCrop();

    /***
     * 生产bitmap
     *
     * @param view
     * @param type 0:保存  1:微信好友 2:微信朋友圈 3:qq
     */
    private void getBitmapFromView(View view, int type) {

        // On API 26 and later the pixels are copied from the window. The rectangle is the view's
        // bounds in window coordinates. For example, a 1080x1500 view at (0, 120) gives Rect(0,
        // 120, 1080, 1620). The copy finishes asynchronously on the main looper, and only a
        // SUCCESS result dispatches; any other result drops the share silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Bitmap.createBitmap throws for a zero width or height, so the card must already be
            // laid out when a button is pressed.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            final int[] location = new int[2];
            view.getLocationInWindow(location);
            PixelCopy.request(getWindow(), new Rect(location[0], location[1],
                    location[0] + view.getWidth(), location[1] + view.getHeight()),
                    bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                        @Override
                        public void onPixelCopyFinished(int copyResult) {
                            if (copyResult == PixelCopy.SUCCESS) {
                                // Here type is the method parameter (the share target 0–3), which
                                // shadows the field of the same name that holds the goal state.
                                if (type == 0) {
                                    saveImg(bitmap);
                                } else if (type == 1) {
                                    shearWX(bitmap);
                                } else if (type == 2) {
                                    shearWXCircle(bitmap);
                                } else if (type == 3) {
                                    shearQQ(bitmap);
                                }
                            }
                        }
                    }, new Handler(Looper.getMainLooper()));
        } else {
            // Before API 26 the view's drawing cache is built synchronously, and the bitmap is
            // dispatched at once on the calling thread.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            if (type == 0) {
                saveImg(bitmap);
            } else if (type == 1) {
                shearWX(bitmap);
            } else if (type == 2) {
                shearWXCircle(bitmap);
            } else if (type == 3) {
                shearQQ(bitmap);
            }
        }
    }

    /**
     * 保存文件
     *
     * @param bitmap
     */
    private void saveImg(Bitmap bitmap) {
        // The file goes into the app-specific external documents directory, which is created if it
        // is missing.
        cameraFile = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!cameraFile.exists()) {
            cameraFile.mkdirs();
        }

        // The name is the current time in milliseconds, so successive saves get different names
        // unless two land in the same millisecond.
        File imgFile = new File(cameraFile.getPath() + File.separator + System.currentTimeMillis() + ".jpg");
        BufferedOutputStream outStream = null;
        try {
            outStream = new BufferedOutputStream(new FileOutputStream(imgFile));
            // The image is written as a JPEG at full quality, then flushed and closed before the
            // success toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            showToast("保存成功");
            // The media scanner broadcast lets gallery apps index the new file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile));
            sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            log(e.getLocalizedMessage());
            showToast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            log(e.getLocalizedMessage());
            showToast("保存失败");
        } finally {
            // This closes the stream when an exception skipped the close inside the try block.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /***
     * 分享给微信好友
     *
     * @param bitmap
     */

    private void shearWX(Bitmap bitmap) {
        // The friend share and the timeline share differ only in the second argument to
        // shareBitmapToWX: 0 here and 1 in shearWXCircle.
        bitmap = BitmapUtils.compressBitmap(bitmap, 700, 700);
        WxShareHelper.getInstnce().shareBitmapToWX(ShareRunActivity.this, 0, bitmap, 100, 100);
    }

    private void shearQQ(Bitmap bitmap) {
        showToast("此功能尚未开通");

    }

    /***
     * 分享给微信朋友圈
     *
     * @param bitmap
     */
    private void shearWXCircle(Bitmap bitmap) {
        // This is the same compression and call as shearWX, except that 1 is passed as the second
        // argument.
        bitmap = BitmapUtils.compressBitmap(bitmap, 700, 700);
        WxShareHelper.getInstnce().shareBitmapToWX(ShareRunActivity.this, 1, bitmap, 100, 100);
    }
}
