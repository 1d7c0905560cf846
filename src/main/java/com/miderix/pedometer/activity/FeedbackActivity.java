/*
 * Sends feedback text together with any number of pictures. Submitting walks imgList with upload,
 * one picture at a time, and each upload starts only from the previous one's success callback. The
 * returned addresses are gathered in order and passed to feedback once the last picture is done.
 * If any upload fails the chain simply stops and no feedback is sent, because UploadCallBack is
 * only called on success. Picking and uploading reuse EditUserInfoActivity's static copyImg and
 * uploadImg.
 */
package com.miderix.pedometer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miderix.modle.been.FeedbackBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.FeedbackImgAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.FeedbackImgBeen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：文字加图片。图片逐张 upload_image，地址用逗号连接后随内容提交 feedback_add。
 * 图片列表最后一项是文件名为 add.png 的“添加图片”格(FeedbackImgAdapter 的约定)
 */
public class FeedbackActivity extends BaseDataActivity {

    /**
     * Request code checked in onActivityResult.
     */
    private static final int SELECT_IMG = 1;

    private EditText editContent;
    /**
     * Order matters. initView and onActivityResult keep the add cell as the last element, so the
     * size minus one is the number of picked pictures.
     */
    private List<FeedbackImgBeen> imgList = new ArrayList<>();
    private FeedbackImgAdapter feedbackImgAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        editContent = findViewById(R.id.edit_content);
        // The add cell is a FeedbackImgBeen like the others, holding the icon file copied by
        // addImgFile. It is added before the adapter is built, so the grid shows it from the
        // start.
        FeedbackImgBeen addBeen = new FeedbackImgBeen();
        addBeen.setFile(addImgFile());
        imgList.add(addBeen);
        feedbackImgAdapter = new FeedbackImgAdapter(imgList, this, new FeedbackImgAdapter.SelectImgCallBack() {
            @Override
            public void delete(int position) {
                // position is the adapter's index into imgList, and the same list object is handed
                // back to the adapter after the change.
                imgList.remove(position);
                feedbackImgAdapter.setData(imgList);
            }

            @Override
            public void addImg() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, SELECT_IMG);
            }

            @Override
            public void query(int position) {
                // Tapping a picture shows it in a dialog; tapping the image closes the dialog.
                Dialog dialog = new Dialog(FeedbackActivity.this, R.style.Dialog);
                ImageView imageView = new ImageView(FeedbackActivity.this);
                Glide.with(FeedbackActivity.this).load(imgList.get(position).getFile()).into(imageView);
                dialog.setContentView(imageView);
                imageView.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
            }
        });
        RecyclerView listImg = findViewById(R.id.list_img);
        // Four cells per row.
        listImg.setLayoutManager(new GridLayoutManager(this, 4));
        listImg.setAdapter(feedbackImgAdapter);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String content = editContent.getText().toString().trim();
            if (isEmpty(content)) {
                showToast("请输入反馈内容");
                return;
            }
            // Starts the chain at the first picture with an empty address list; with no pictures
            // picked it goes straight to feedback.
            upload(content, 0, new ArrayList<String>());
        });
    }

    /**
     * “添加图片”格的图(res 中的 icon_feedback_add)，首次使用时复制到缓存目录
     */
    private File addImgFile() {
        // Cached by file name, so the resource is copied only while add.png is missing from the
        // cache directory; later calls return the existing file.
        File file = new File(getCacheDir(), "add.png");
        if (!file.exists()) {
            try (InputStream in = getResources().openRawResource(R.drawable.icon_feedback_add);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                // A failed copy removes the partial file, so the next call tries the copy again.
                file.delete();
            }
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SELECT_IMG || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked content is copied into the cache directory before it is added to the list.
        File file = EditUserInfoActivity.copyImg(this, data.getData());
        if (file == null) {
            showToast("图片读取失败");
            return;
        }
        FeedbackImgBeen been = new FeedbackImgBeen();
        been.setFile(file);
        // 新图片插在“添加图片”格之前
        imgList.add(imgList.size() - 1, been);
        feedbackImgAdapter.setData(imgList);
    }

    /**
     * 依次上传第 index 张及之后的图片，全部完成后提交反馈
     */
    private void upload(final String content, final int index, final List<String> urls) {
        // Stops one short of the end to skip the add cell. For example, two pictures make the size
        // 3, so indexes 0 and 1 are uploaded and index 2 calls feedback.
        if (index >= imgList.size() - 1) {
            feedback(content, TextUtils.join(",", urls));
            return;
        }
        // The next step runs only from the success callback, so uploads happen one after another
        // and urls stays in list order; a failed upload ends the chain here.
        EditUserInfoActivity.uploadImg(this, imgList.get(index).getFile(), new EditUserInfoActivity.UploadCallBack() {
            @Override
            public void success(String url) {
                urls.add(url);
                upload(content, index + 1, urls);
            }
        });
    }

    /**
     * Code 200 closes the screen. A null body or any other code shows a toast and keeps the text
     * and pictures, and pressing submit again uploads every picture again.
     */
    private void feedback(String content, String pictures) {
        BaseController.sendRequest(this, new NetRequestSubscriber<FeedbackBeen>(new NetRequestCallback<FeedbackBeen>() {
            @Override
            public void onSuccess(FeedbackBeen been) {
                super.onSuccess(been);
                if (been == null) {
                    showToast("提交失败");
                } else if (been.getCode() != 200) {
                    showToast(been.getMessage());
                } else {
                    showToast("提交成功,感谢您的反馈");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("提交失败");
            }
        }, this, true, "提交中"), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, getApplicationContext())
                .feedback(content, pictures));
    }
}
