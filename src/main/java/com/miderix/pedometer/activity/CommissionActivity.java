/*
 * Shows a commission screen with a back button and a list. initData starts an asynchronous GET
 * through OkHttp with CommonInterceptor.REDIRECT attached. A failure posts a toast with the
 * exception message back to the main thread through sHandler. A response has its body read and an
 * empty task posted to sHandler. jsonResult turns a code/message/result.list JSON reply into
 * CommissionBeen objects carrying their ids.
 */
package com.miderix.pedometer.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.http.util.CommonInterceptor;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.CommissionBeen;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommissionActivity extends BaseDataActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.list_com)
    ListView listCom;

    @Override
    public int getContentViewId() {
        return R.layout.activity_commission;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
    }

    @Override
    public void initData() {
        super.initData();

        // The request finishes later on OkHttp's thread, so the list is not filled when initData
        // returns.
        testOkhttpGet();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * A client that runs every call through CommonInterceptor.REDIRECT.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(CommonInterceptor.REDIRECT).build();

    private void testOkhttpGet() {
        Request request = new Request.Builder().url("https://api.stepapp.example/api/money/money_log").get().build();
        Call call = new OkHttpClient.Builder().addInterceptor(CommonInterceptor.REDIRECT).build().newCall(request);
        // enqueue runs the callbacks off the main thread, so anything that touches the UI is
        // posted to sHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(e.getLocalizedMessage());
                        // Drops any pending copies of this same runnable from sHandler after the
                        // toast is shown.
                        sHandler.removeCallbacks(this);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into a string, and string() also closes the body.
                response.body().string();
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Parses a response of the form code, message, result.list. A missing key makes getInt or
     * getString throw JSONException, which is caught here, logged and reported with a toast.
     */
    private void jsonResult(String json) {
        try {
            JSONObject jsonObject1 = new JSONObject(json);
            int code = jsonObject1.getInt("code");
            String message = jsonObject1.getString("message");
            // Only code 200 goes on to read result; any other code shows the message as a toast.
            if (code == 200) {
                JSONObject jsonObject = jsonObject1.getJSONObject("result");
                if (isEmpty(jsonObject.toString())) {
                    showToast(message);
                    return;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                // An empty list shows a toast and stops before any objects are built.
                if (jsonArray.length() == 0){
                    showToast("无更多数据了");
                    return;
                }
                ArrayList<CommissionBeen> dateParentList = new ArrayList<CommissionBeen>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Entries whose from_sub_user_id is empty are skipped; an entry without that
                    // key throws and ends the whole parse in the catch below.
                    if (isEmpty(jsonArray.getJSONObject(i).getString("from_sub_user_id"))) {
                        continue;
                    }

                    CommissionBeen commissionBeen = new CommissionBeen();
                    // Each kept entry gets the id from its JSON object.
                    int id = jsonArray.getJSONObject(i).getInt("id");
                    commissionBeen.setId(id);

                }
            } else {
                showToast(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            showToast("数据获取失败");
        }
    }
}
