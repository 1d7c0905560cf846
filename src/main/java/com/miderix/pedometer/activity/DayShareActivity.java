/*
 * Shows the signed-in user's avatar, name and invitation code on a card, captures that card as a
 * bitmap, and shares it to WeChat. The card is sized in initView from the screen height. Each
 * share button first requests storage permission, then captures the card with a channel code. The
 * outcome comes back as a ShareResultBeen event on shareResult. If the screen was opened with a
 * non-zero "type" extra, a successful share calls getShareCoin, which returns the earned coins to
 * the caller through setResult and closes the screen.
 */
package com.miderix.pedometer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.PixelCopy;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.miderix.modle.been.ShareStatusBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.ShareResultBeen;
import com.miderix.pedometer.util.StatusBarUtil;
import com.miderix.pedometer.util.WxShareHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayShareActivity extends BaseDataActivity {

    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_invate_code)
    TextView txtInvateCode;

    @BindView(R.id.layout_share_wx)
    LinearLayout layoutShareWx;
    @BindView(R.id.layout_share_wxs)
    LinearLayout layoutShareWxs;

    @BindView(R.id.layout_bg)
    RelativeLayout layoutBg;
    /**
     * Avatar load options: the launcher icon stands in while loading and on error, Glide's memory
     * cache is bypassed, and the image is cropped to a circle.
     */
    RequestOptions requestOptions =
            new RequestOptions().placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .skipMemoryCache(true).circleCrop();

    /**
     * Launch mode read from the "type" intent extra. 0 means a successful share only shows a
     * toast, and any other value claims coins; the channel parameter of getBitmapFromView shadows
     * this field inside that method.
     */
    private int type = 0;
    @BindView(R.id.layout_share)
    RelativeLayout layoutShare;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;


    @Override
    public int getContentViewId() {
        return R.layout.activity_day_share;
    }

    /**
     * Screen height including the status bar, as computed in initView.
     */
    int height;
    int width;
    int statuHeight;

    @Override
    public void initView() {
        super.initView();
        init();
        StatusBarUtil.transparencyBar(this);
        setStatusBgColorWhite();
        type = getIntent().getIntExtra("type", 0);

        statuHeight = getStatusBarHeight(this);
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Adds the status bar height to the reported display height, e.g. 1920 + 60 = 1980.
        height = dm.heightPixels + statuHeight;
        width = dm.widthPixels;

        //设置分享界面样式
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutBg.getLayoutParams();
        // Pins the card to the top of its parent before its size is overridden below.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        log("w:" + (height * 4 / 5) + "   h:" + (int) (height * 4 / 5 / 1.75));
        // Integer arithmetic first, then a double divide: with height 1980, the card is 1980*4/5 =
        // 1584 px tall and (int)(1584 / 1.75) = 905 px wide, a fixed 1:1.75 width-to-height ratio.
        params.height = height * 4 / 5;
        params.width = (int) (height * 4 / 5 / 1.75);
        layoutBg.setLayoutParams(params);


        // Name, avatar URL and invitation code all come from the cached login user's result
        // object.
        User user = getLoginUser();
        Glide.with(this)
                .load(user.getResult().getImgurl())
                .apply(requestOptions)
                .into(imgUser);
        txtName.setText(user.getResult().getName());
        txtInvateCode.setText("邀请码:" + user.getResult().getMy_invitation_code());

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initEvent() {
        super.initEvent();

        layoutShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The card is captured only after WRITE_EXTERNAL_STORAGE is granted; if it is
                // denied, only a toast is shown and nothing is shared.
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // Channel 2 routes the captured bitmap to shearWX (WeChat friend).
                                getBitmapFromView(layoutBg, 2);

                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                showToast("请允许存储权限,否则我们无法分享");
                            }
                        });


            }
        });

        layoutShareWxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // Channel 4 routes the captured bitmap to shearWXCircle (WeChat
                                // moments).
                                getBitmapFromView(layoutBg, 4);

                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                showToast("请允许存储权限,否则我们无法分享");
                            }
                        });
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * 分享成功领取金币
     */
    private void getShareCoin() {
        // Each request gets a fresh 36-character nonce and timestamp, which PsdUtil turns into the
        // request headers together with the parameter string. On a 200 response the coin amount
        // goes back under the "coin" extra with RESULT_OK and the screen finishes. A null body or
        // another code only shows a toast and keeps the screen open.
        String randomTxt = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> parms = new HashMap<>();
        parms.put("timestamp", timestamp);
        parms.put("nonce", randomTxt);
        Map map = PsdUtil.getHeaderMap(timestamp, randomTxt, PsdUtil.getRequestParm(parms));
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<ShareStatusBeen>() {
            @Override
            public void onSuccess(ShareStatusBeen shareStatusBeen) {
                super.onSuccess(shareStatusBeen);
                if (shareStatusBeen == null) {
                    showToast("金币领取失败");
                    return;
                }
                if(shareStatusBeen.getCode()!=200){
                    showToast(shareStatusBeen.getMessage());
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("coin",shareStatusBeen.getResult().getTu_money());
                setResult(Activity.RESULT_OK,intent);
                finish();

            }
        }, this, true, ""), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepapp.example/api/", map, getApplicationContext()).shareStatus());

    }


    /**
     * 获取分享图片
     */
    private void getBitmapFromView(View view, int type) {//1:qq  2:微信  3:qqzone 4:wxCircle
        // On API 26 and later, PixelCopy reads the view's on-screen pixels from the window; older
        // versions use the view's drawing cache. The view must already be laid out, because
        // Bitmap.createBitmap throws for a zero width or height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a bitmap the size of the view.
            final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);

            int[] locations = new int[2];
            view.getLocationInWindow(locations);

            // The copy rectangle is the view's bounds in window coordinates, so the bitmap matches
            // the view's size exactly. The callback is delivered on the main looper.
            PixelCopy.request(getWindow(), new Rect(locations[0], locations[1], locations[0] + view.getWidth(), locations[1] + view.getHeight()), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    // If the copy does not return SUCCESS, nothing is shared and no message is
                    // shown.
                    if (copyResult == PixelCopy.SUCCESS) {
                        if (type == 1) {
                            shearQQ(bitmap);
                        } else if (type == 2) {
                            // Only the WeChat-friend path is posted again through sHandler before
                            // sharing; the other channels share straight from the callback.
                            sHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    shearWX(bitmap);
                                }
                            });

                        } else if (type == 3) {
                            shearQQZone(bitmap);
                        } else if (type == 4) {
                            shearWXCircle(bitmap);
                        }
                    }
                }
            }, new Handler(Looper.getMainLooper()));
        } else {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // The drawing-cache bitmap comes from the view's own cache rather than a new
            // allocation.
            Bitmap bitmap = view.getDrawingCache();

            if (type == 1) {
                shearQQ(bitmap);
            } else if (type == 2) {
                shearWX(bitmap);
            } else if (type == 3) {
                shearQQZone(bitmap);
            } else if (type == 4) {
                shearWXCircle(bitmap);
            }

        }

    }


    //分享到QQ(1)
    private void shearQQ(Bitmap bmp) {

    }


    //分享到微信好友(2)
    private void shearWX(Bitmap bmp) {
        // Differs from the moments share only in the second argument, 0 here versus 1 there.
        WxShareHelper.getInstnce().shareBitmapToWX(this, 0, bmp, 100, 500);
    }

    //分享到qq空间(3)
    private void shearQQZone(Bitmap bmp) {

    }

    //分享到微信朋友圈(4)
    private void shearWXCircle(Bitmap bmp) {
        WxShareHelper.getInstnce().shareBitmapToWX(this, 1, bmp, 100, 500);

    }


    /**
     * Receives the share outcome on the main thread. State 1 is success, 2 failure and 3 cancel;
     * any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareResult(ShareResultBeen shareResultBeen) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (shareResultBeen.getState() == 1) {
                    // When the screen was opened with type 0, success ends at the toast and no
                    // coin request is made.
                    if (type == 0) {
                        showToast("发送成功");
                        return;
                    }
                    getShareCoin();
                } else if (shareResultBeen.getState() == 2) {
                    showToast("分享失败");
                } else if (shareResultBeen.getState() == 3) {
                    showToast("分享取消");
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
