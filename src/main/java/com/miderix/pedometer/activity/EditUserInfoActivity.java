/*
 * Lets the signed-in user change their avatar and nickname. Saving a name sends editUserName
 * directly. Picking an avatar copies the chosen content into the cache directory with copyImg and
 * uploads it with uploadImg. Only a valid returned address is then sent with editUserImg. Both
 * edits end in editUserInfo, which on code 200 calls refreshUser to fetch the user again, save it,
 * redraw the screen and post a UserInfoEvent. copyImg, uploadImg and UploadCallBack are public and
 * static, so FeedbackActivity reuses them for its own pictures.
 */
package com.miderix.pedometer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.EditUserInfoBeen;
import com.miderix.modle.been.UploadImgBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料：换头像(选图、upload_image、editUserImg)和改昵称(editUserName)。
 * 成功后重新获取用户信息，保存并发送 UserInfoEvent，"我的"页随之刷新
 */
public class EditUserInfoActivity extends BaseDataActivity {

    /**
     * Request code matched in onActivityResult; a result for any other code is ignored.
     */
    private static final int SELECT_IMG = 1;

    private ImageView imgUser;
    private EditText editName;

    /**
     * 图片上传成功回调
     */
    public interface UploadCallBack {
        /**
         * Called only when the upload returned code 200 and a non-empty url; every failure shows a
         * toast instead and never reaches this.
         */
        void success(String url);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        imgUser = findViewById(R.id.img_user);
        editName = findViewById(R.id.edit_name);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.img_back:
                        finish();
                        break;
                    case R.id.layout_img:
                        // ACTION_GET_CONTENT lets any app that can supply an image answer; its
                        // result comes back to onActivityResult under SELECT_IMG.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, SELECT_IMG);
                        break;
                    case R.id.btn_save:
                        // The name is trimmed first, so a name made only of spaces counts as empty
                        // and is rejected before any request is sent.
                        String name = editName.getText().toString().trim();
                        if (isEmpty(name)) {
                            showToast("请输入昵称");
                            return;
                        }
                        editUserInfo(getApiService().editUserName(name));
                        break;
                }
            }
        };
        findViewById(R.id.img_back).setOnClickListener(click);
        findViewById(R.id.layout_img).setOnClickListener(click);
        findViewById(R.id.btn_save).setOnClickListener(click);
    }

    @Override
    public void initData() {
        super.initData();
        User user = getLoginUser();
        // With no stored login user, or one without a result, the fields stay blank instead of
        // failing.
        if (user != null && user.getResult() != null) {
            showUser(user.getResult());
        }
    }

    private void showUser(User.UserData userData) {
        // skipMemoryCache stops Glide from reusing an in-memory copy, so the reload after
        // refreshUser is not served from that cache; circleCrop draws the avatar round, and the
        // launcher icon shows while loading or on error.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .skipMemoryCache(true)
                .circleCrop();
        Glide.with(this).load(userData.getImgurl()).apply(requestOptions).into(imgUser);
        editName.setText(userData.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a uri all return without a
        // message.
        if (requestCode != SELECT_IMG || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The content is copied to a real file first because the upload body is built from a File.
        File file = copyImg(this, data.getData());
        if (file == null) {
            showToast("图片读取失败");
            return;
        }
        uploadImg(this, file, new UploadCallBack() {
            @Override
            public void success(String url) {
                // The address returned by the upload, not the file, is what editUserImg sends.
                editUserInfo(getApiService().editUserImg(url));
            }
        });
    }

    /**
     * A new service is built on every call; every request in this activity uses the same base url.
     */
    private ApiService getApiService() {
        return BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, getApplicationContext());
    }

    /**
     * Shared result handling for both edits. A null body shows a failure toast, a code other than
     * 200 shows the server's message, and only code 200 leads to refreshUser.
     */
    private void editUserInfo(Observable<EditUserInfoBeen> observable) {
        BaseController.sendRequest(this, new NetRequestSubscriber<EditUserInfoBeen>(new NetRequestCallback<EditUserInfoBeen>() {
            @Override
            public void onSuccess(EditUserInfoBeen been) {
                super.onSuccess(been);
                if (been == null) {
                    showToast("修改失败");
                } else if (been.getCode() != 200) {
                    showToast(been.getMessage());
                } else {
                    showToast("修改成功");
                    refreshUser();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("修改失败");
            }
        }, this, true, "请稍后"), observable);
    }

    private void refreshUser() {
        BaseController.sendRequest(this, new NetRequestSubscriber<User>(new NetRequestCallback<User>() {
            @Override
            public void onSuccess(User been) {
                super.onSuccess(been);
                // Only a non-null user with a result is saved, shown and broadcast; anything else
                // leaves the screen and the stored user unchanged.
                if (been != null && been.getResult() != null) {
                    saveUser(been);
                    showUser(been.getResult());
                    // Posting on the default EventBus hands the fresh user to any subscriber, such
                    // as screens that display user data.
                    EventBus.getDefault().post(new UserInfoEvent(been, false, false, false, false));
                }
            }
        }, this), getApiService().getUserInfo());
    }

    /**
     * 把选中的图片复制到缓存目录，失败返回 null
     */
    public static File copyImg(Context context, Uri uri) {
        // The extension comes from the content's MIME type, and .jpg is used when none is known,
        // so uploadImg can later recover a type from the name. For example, image/png gives img_
        // plus the current millis plus .png.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
        // try-with-resources closes both streams on success and on failure, and any exception,
        // including one raised while opening the source, makes the method return null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1, writing only the len bytes actually
            // read each time.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 上传图片(upload_image)，成功时回调图片地址
     */
    public static void uploadImg(final BaseDataActivity activity, File file, final UploadCallBack callBack) {
        // The MIME type is recovered from the file's extension, falling back to image/jpeg. For
        // example, img_1.png gives the extension png and the type image/png.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "image/jpeg" : type), file);
        // The multipart field is named file and carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        BaseController.sendRequest(activity, new NetRequestSubscriber<UploadImgBeen>(new NetRequestCallback<UploadImgBeen>() {
            @Override
            public void onSuccess(UploadImgBeen been) {
                super.onSuccess(been);
                if (been == null) {
                    activity.showToast("图片上传失败");
                } else if (been.getCode() != 200) {
                    activity.showToast(been.getMessage());
                } else if (been.getResult() == null || activity.isEmpty(been.getResult().getUrl())) {
                    activity.showToast("图片上传失败");
                } else {
                    callBack.success(been.getResult().getUrl());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.showToast("图片上传失败");
            }
        }, activity, true, "图片上传中"), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, activity.getApplicationContext())
                .uploadImg(new HashMap<String, String>(), part));
    }
}
