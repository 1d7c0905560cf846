/*
 * Collects an invitation code from the user and submits it to the server. Submit reads and trims
 * the text field, rejects empty input with a toast, then invite builds signed headers and sends
 * the request through BaseController. The callback reports failure or, on code 200, shows a
 * success toast and closes the screen with RESULT_OK after one second. The back button simply
 * closes the screen.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.InputInviteBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;

import java.util.HashMap;
import java.util.Map;

public class InviteActivity extends BaseDataActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edit_invite)
    EditText edit_invite;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
    }

    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                // Trimming means input made only of spaces counts as empty and is rejected with a
                // prompt to enter the code.
                String invite_str = edit_invite.getText().toString().trim();
                if (isEmpty(invite_str)) {
                    showToast("请输入邀请码");
                    return;
                }
                invite(invite_str);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite;
    }

    private void invite(String invite) {
        // The same nonce and timestamp go into both the parameter map and the header map, so the
        // headers are computed from the values that are actually sent.
        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();

        Map<String, String> param = new HashMap<>();
        param.put("timestamp", timeStamp);
        param.put("nonce", nonce);
        param.put("invitation_code", invite);
        // The header map is derived from all three parameters, including invitation_code, while
        // the code itself also travels as the argument to inputInvite.
        Map<String, String> map = PsdUtil.getHeaderMap(timeStamp, nonce, PsdUtil.getRequestParm(param));
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<InputInviteBeen>() {
            @Override
            public void onSuccess(InputInviteBeen result) {
                super.onSuccess(result);
                // A null result and a non-200 code both count as failure; for non-200 the server's
                // own message is shown instead of the generic one.
                if (result == null) {
                    showToast("提交失败");
                } else {
                    if (result.getCode() != 200) {
                        showToast(result.getMessage());
                    } else {
                        showToast("提交成功!");
                        // The 1000 ms delay lets the success toast be seen before the screen
                        // closes and returns RESULT_OK to the screen that started it.
                        sHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1000);

                    }

                }
            }
        }, this, true, ""), BaseServiceUtil
                .createService(ApiService.class, "https://api.service.example/api/", map, getApplicationContext())
                .inputInvite(
                        invite));
    }
}
