/*
 * Shows the user who invited the current user. The data comes in initData from the serializable
 * "data" extra, a WhoInvitationMeBeen object. Any part that is missing or empty leaves the
 * layout's default content in place.
 */
package com.miderix.pedometer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.WhoInvitationMeBeen;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;

/**
 * 我的上级：显示邀请我的人，数据来自 PersonFrament 传入的 extra "data"(WhoInvitationMeBeen)
 */
public class MyUpUserActivity extends BaseDataActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_up_user;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        // The back arrow just closes the screen.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        WhoInvitationMeBeen been = (WhoInvitationMeBeen) getIntent().getSerializableExtra("data");
        // If there is no extra or no result, the method returns before touching any view, so the
        // layout stays as it was inflated.
        if (been == null || been.getResult() == null) {
            return;
        }
        WhoInvitationMeBeen.Result result = been.getResult();
        WhoInvitationMeBeen.UserInfo userInfo = result.getUser_info();
        if (userInfo != null) {
            // The launcher icon is shown while the avatar loads and also if loading fails. The
            // image is cropped to a circle.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .circleCrop();
            Glide.with(this).load(userInfo.getImgurl()).apply(requestOptions)
                    .into((ImageView) findViewById(R.id.img_user));
            ((TextView) findViewById(R.id.txt_name)).setText(userInfo.getName());
        }
        // The invite code and time are written only when non-empty, each with its own Chinese
        // label in front. Otherwise the layout's text is kept.
        if (!TextUtils.isEmpty(result.getInvitation_code())) {
            ((TextView) findViewById(R.id.txt_invite_code)).setText("邀请码:" + result.getInvitation_code());
        }
        if (!TextUtils.isEmpty(result.getCreated_at())) {
            ((TextView) findViewById(R.id.txt_time)).setText("邀请时间:" + result.getCreated_at());
        }
    }
}
