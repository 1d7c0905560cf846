/*
 * Collects an Alipay account and a real name, rejects either one if it is blank after trimming,
 * and sends both to editAlipay through BaseController with a loading flag and the text 请稍后. Only a
 * response with code 200 closes the screen with RESULT_OK. A null body or a request error shows a
 * failure toast and leaves the form open for another try.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miderix.modle.been.EditUserInfoBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;

/**
 * 绑定支付宝：由 CashAdvanceActivity 打开，extra "type" 为 "0"(新绑定)或 "1"(修改，带 "phone" 账号和 "name" 姓名)。
 * 保存成功后 RESULT_OK 并关闭，CashAdvanceActivity 回到前台时重新获取用户信息
 */
public class BindAlipayActivity extends BaseDataActivity {

    private EditText editAccount;
    private EditText editName;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        editAccount = findViewById(R.id.edit_account);
        editName = findViewById(R.id.edit_name);
        // Any type other than "1", including a missing extra, keeps the default title and empty
        // fields.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            ((TextView) findViewById(R.id.txt_tittle)).setText("修改支付宝");
            editAccount.setText(getIntent().getStringExtra("phone"));
            editName.setText(getIntent().getStringExtra("name"));
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input that is only spaces count as empty.
                String account = editAccount.getText().toString().trim();
                String name = editName.getText().toString().trim();
                if (isEmpty(account)) {
                    showToast("请输入支付宝账号");
                    return;
                }
                if (isEmpty(name)) {
                    showToast("请输入真实姓名");
                    return;
                }
                bindAlipay(account, name);
            }
        });
    }

    private void bindAlipay(String account, String name) {
        // A new service is built for each submit against the fixed base URL, with a null headers
        // map.
        BaseController.sendRequest(this, new NetRequestSubscriber<EditUserInfoBeen>(new NetRequestCallback<EditUserInfoBeen>() {
            @Override
            public void onSuccess(EditUserInfoBeen been) {
                super.onSuccess(been);
                // A non-200 code shows the server's own message instead of the generic failure
                // text.
                if (been == null) {
                    showToast("绑定失败");
                } else if (been.getCode() != 200) {
                    showToast(been.getMessage());
                } else {
                    showToast("绑定成功");
                    // RESULT_OK is set before finish so the opening activity receives it.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("绑定失败");
            }
        }, this, true, "请稍后"), BaseServiceUtil.createService(ApiService.class,
                "https://api.stepcoin.example/api/", null, getApplicationContext())
                .editAlipay(account, name));
    }
}
