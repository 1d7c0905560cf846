/*
 * Shows today's step count from the "step" long extra and a grid of step stages loaded with
 * getMyRunStatus. When RecyTreeAdapter's ClickCallBack reports a click on a stage, the stage's
 * step count goes back as the "steps" int extra with RESULT_OK, and the screen closes. So the
 * caller only gets the value if it started this screen for a result.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.miderix.modle.been.GetMyRunStatusBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.RecyTreeAdapter;
import com.miderix.pedometer.base.BaseDataActivity;

/**
 * 步数奖励：各阶段步数的兔币，点击可领取的阶段后把该阶段步数("steps")返回给 WalkFragment2 领取
 */
public class StepListActivity extends BaseDataActivity {

    private GridView gridTree;

    @Override
    public int getContentViewId() {
        return R.layout.activity_step_list;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra reads as 0, so the label then shows zero steps.
        long step = getIntent().getLongExtra("step", 0);
        ((TextView) findViewById(R.id.txt_step)).setText("今日步数：" + step + "步");
        // The grid stays empty until the request below returns. Its adapter is set only in the
        // success callback.
        gridTree = findViewById(R.id.grid_tree);
    }

    @Override
    public void initData() {
        super.initData();
        BaseController.sendRequest(this, new NetRequestSubscriber<GetMyRunStatusBeen>(new NetRequestCallback<GetMyRunStatusBeen>() {
            @Override
            public void onSuccess(GetMyRunStatusBeen been) {
                super.onSuccess(been);
                // A null reply or a null result is checked before the code. So a failed reply with
                // no result shows the generic message, not the server's.
                if (been == null || been.getResult() == null) {
                    showToast("获取步数奖励失败");
                    return;
                }
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }
                // The adapter receives the result as it is. Clicks come back through ClickCallBack
                // with the stage's step count.
                gridTree.setAdapter(new RecyTreeAdapter(been.getResult(), StepListActivity.this, new RecyTreeAdapter.ClickCallBack() {
                    @Override
                    public void click(int steps) {
                        Intent intent = new Intent();
                        intent.putExtra("steps", steps);
                        // RESULT_OK together with the steps extra is how the caller learns which
                        // stage to claim.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error leaves the grid empty and shows only a toast.
                showToast("获取步数奖励失败");
            }
        }, this, true, "请稍后"), BaseServiceUtil.createService(ApiService.class,
                "https://api.app.example/api/", null, getApplicationContext()).getMyRunStatus());
    }
}
