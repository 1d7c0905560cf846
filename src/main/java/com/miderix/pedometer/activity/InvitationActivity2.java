/*
 * Shows how many people the user has invited and the coins earned from them, and lets the user
 * open the share screen, the coin detail list or the invite list, or leave. initView starts a
 * button animation that onDestroy stops. initData calls getPersonAndCoin, which fills the two
 * counters from the server reply on the main thread.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.InvitationBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.anim.BtnInviteAnim;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.util.StatusBarUtil;

public class InvitationActivity2 extends BaseDataActivity {

    /**
     * These fields are package-private so the binding class in this package can assign them. They
     * are null before binding and again after unbind.
     */
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.txt_person_num)
    TextView txtPersonNum;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;
    @BindView(R.id.txt_coin_num)
    TextView txtCoinNum;
    @BindView(R.id.layout_coin)
    LinearLayout layoutCoin;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    public int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        StatusBarUtil.transparencyBar(this);
        // The animation starts here, after the views are bound, and onDestroy stops it, so it runs
        // only while this screen exists.
        BtnInviteAnim.instance().start(btnShare);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtnInviteAnim.instance().stop();
    }

    @Override
    public void initData() {
        super.initData();
        // Each run of initData sends a fresh request and overwrites both counters.
        getPersonAndCoin();
    }


    @OnClick({R.id.btn_share, R.id.layout_coin, R.id.layout_person, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The share button opens DayShareActivity with the extra "type" set to 0. The
                // other three ids start their screens without extras.
                Intent intent = new Intent(this, DayShareActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.layout_coin:
                startActivity(CoinDetailActivity.class);
                break;
            case R.id.layout_person:
                startActivity(InviteListActivity.class);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }


    private void getPersonAndCoin() {
        // BaseController runs the request on the io thread and calls back on the main thread,
        // which is why onSuccess can set the TextViews directly.
        BaseController.sendRequest(
                this,
                new NetRequestSubscriber<InvitationBeen>(new NetRequestCallback<InvitationBeen>() {
                    @Override
                    public void onSuccess(InvitationBeen invitationBeen) {
                        super.onSuccess(invitationBeen);
                        // There are three failure cases. No reply at all shows a fixed message; a
                        // code other than 200, or a missing result, shows the server's message.
                        if (invitationBeen == null) {
                            showToast("邀请数据获取失败");
                        } else {
                            if (invitationBeen.getCode() != 200) {
                                showToast(invitationBeen.getMessage());
                            } else {
                                if (invitationBeen.getResult() == null) {
                                    showToast(invitationBeen.getMessage());
                                } else {
                                    int personNum = invitationBeen.getResult().getUser_count();
                                    int coinNum = invitationBeen.getResult().getTotal_money();
                                    // Adding "" turns the count into a String. Passing the int
                                    // straight to setText would make it be read as a string
                                    // resource id.
                                    txtPersonNum.setText("" + personNum);
                                    txtCoinNum.setText("" + coinNum);

                                }
                            }
                        }
                    }


                }, this, true, "请稍后"
                ),
                BaseServiceUtil.createService(
                        ApiService.class,
                        "https://api.pedometer.example/api/",
                        null,
                        getApplicationContext()
                ).getInvitationData()
        );
    }


}
