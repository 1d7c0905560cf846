/*
 * Shows the list of the user's invitations fetched from the server. initView sets up the screen
 * and initData triggers getRecorder. getRecorder requests the records, and its callback either
 * fills the ListView through a MyInvitationAdapter or hides the list and shows the empty-state
 * text. The back button closes the screen.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.MyInvitationBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.MyInvitationAdapter;
import com.miderix.pedometer.base.BaseDataActivity;

import java.util.List;

public class InviteListActivity extends BaseDataActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.list_recorder)
    ListView listRecorder;
    @BindView(R.id.txt_null)
    TextView txtNull;


    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
    }

    @Override
    public void initData() {
        super.initData();
        getRecorder();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_list;
    }

    /**
     * No parameters or headers are built here: myInvitation takes no arguments and the header map
     * argument is null.
     */
    private void getRecorder() {
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<MyInvitationBeen>() {
            @Override
            public void onSuccess(MyInvitationBeen result) {
                super.onSuccess(result);
                // Three cases fall back to the empty view: a null result, a non-200 code (which
                // also shows the server's message), and a 200 response whose list has zero
                // entries.
                if (result == null) {
                    listRecorder.setVisibility(View.GONE);
                    txtNull.setVisibility(View.VISIBLE);

                } else {
                    if (result.getCode() != 200) {
                        showToast(result.getMessage());
                        listRecorder.setVisibility(View.GONE);
                        txtNull.setVisibility(View.VISIBLE);

                    } else {
                        List<MyInvitationBeen.Result> list = result.getResult();
                        // Returning early keeps the list hidden. Only a non-empty list makes the
                        // ListView visible and gets a new adapter, so each successful load
                        // replaces any earlier adapter.
                        if (list.size() == 0) {
                            listRecorder.setVisibility(View.GONE);
                            txtNull.setVisibility(View.VISIBLE);
                            return;
                        }
                        listRecorder.setVisibility(View.VISIBLE);
                        txtNull.setVisibility(View.GONE);
                        MyInvitationAdapter adapter = new MyInvitationAdapter(InviteListActivity.this, list);
                        listRecorder.setAdapter(adapter);
                    }
                }
            }
        }, this, true, ""), BaseServiceUtil
                .createService(ApiService.class, "https://api.service.example/api/", null, getApplicationContext())
                .myInvitation());
    }
}
