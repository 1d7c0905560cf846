/*
 * Drives the user's profile screen. When the view is set up, it reads the stored user, then
 * requests the invitation status and today's earnings, and loads an ad. User-info events replace
 * the stored user data and redraw the avatar, name, invite code, balance and a menu list. The menu
 * list is rebuilt on each redraw, and the adapter is reused after it is first created. Clicks open
 * other screens. Request codes 1 and 2 are matched again in onActivityResult to log out or to
 * refresh the invitation status.
 */
package com.miderix.pedometer.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.InvitationBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.been.WhoInvitationMeBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.AboutUsActivity;
import com.miderix.pedometer.activity.CashAdvanceActivity;
import com.miderix.pedometer.activity.CoinDetailActivity;
import com.miderix.pedometer.activity.EditUserInfoActivity;
import com.miderix.pedometer.activity.FeedbackActivity;
import com.miderix.pedometer.activity.InvitationActivity2;
import com.miderix.pedometer.activity.InviteActivity;
import com.miderix.pedometer.activity.MessegeActivity;
import com.miderix.pedometer.activity.MyFriendsActivity;
import com.miderix.pedometer.activity.MyUpUserActivity;
import com.miderix.pedometer.activity.PermissionSetActivity;
import com.miderix.pedometer.activity.RecorderActivity;
import com.miderix.pedometer.activity.SettingActivity;
import com.miderix.pedometer.ad.csj.ad.InformationAd;
import com.miderix.pedometer.adapter.BillAdapter;
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.been.BillBeen;
import com.miderix.pedometer.been.UserInfoEvent;
import com.miderix.pedometer.weight.MyFrameLayout;
import com.miderix.pedometer.weight.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFrament extends BaseDataFragment {

    /**
     * Host container for the ad; its measured width sizes the ad in loadAd.
     */
    @BindView(R.id.express_container)
    MyFrameLayout mContainer;
    @BindView(R.id.txt_invite)
    TextView txtInvite;
    @BindView(R.id.txt_copy)
    TextView txtCopy;
    @BindView(R.id.img_set)
    ImageView imgSet;

    @BindView(R.id.list_bill)
    RecyclerView listBill;
    @BindView(R.id.layout_ad)
    RelativeLayout layoutAd;
    @BindView(R.id.layout_acount)
    LinearLayout layoutAcount;
    @BindView(R.id.txt_yqm)
    TextView txtYqm;
    @BindView(R.id.layout_yqm)
    LinearLayout layoutYqm;

    @BindView(R.id.layout_tx)
    LinearLayout layoutTx;
    @BindView(R.id.layout_put_invite)
    LinearLayout layoutPutInvite;
    @BindView(R.id.txt_advance)
    TextView txtAdvance;
    @BindView(R.id.txt_coin_num)
    TextView txtCoinNum;
    @BindView(R.id.img_tx)
    ImageView imgTx;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.txt_nikename)
    TextView txtNikename;
    @BindView(R.id.img_invite)
    ImageView imgInvite;

    /**
     * Comes from getUser() in initView or from a UserInfoEvent. initData dereferences it, so it
     * must be set before initData runs.
     */
    private User.UserData userData;
    InformationAd informationAd;
    /**
     * Width measured from mContainer on the first load and cached in preferences, so later loads
     * can skip the measuring delay.
     */
    private int adWidth = 0;

    /**
     * The last successful whoInviteMe reply; it is passed as the "data" extra when
     * MyUpUserActivity opens.
     */
    WhoInvitationMeBeen invitationMeBeen;

    List<BillBeen> billBeens;
    MyItemDecoration myItemDecoration;
    private BillAdapter billAdapter;

    @Override
    public void initView() {
        super.initView();
        // Views must be bound before listBill is used on the next lines.
        initKnife();
        myItemDecoration = new MyItemDecoration(getActivity(), LinearLayout.VERTICAL,
                1, Color.BLACK);
        listBill.addItemDecoration(myItemDecoration);
        User user = getUser();
        // With no stored user, or a user with no result, the method stops after binding. No
        // request is sent and no ad is loaded until a UserInfoEvent arrives.
        if (user == null) {
            return;
        }
        userData = user.getResult();
        if (userData == null) {
            return;
        }
        isInputInvite();
        getPersonAndCoin();
        loadAd();
    }

    /**
     * EventBus already delivers this on the main thread. The extra post defers the update to a
     * later message on sHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(final UserInfoEvent userInfoEvent) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                User user = userInfoEvent.getUser();
                if (user == null) {
                    return;
                }
                userData = user.getResult();
                if (userData == null) {
                    return;
                }
                // initData runs only after userData has been replaced with the event's non-null
                // result.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .skipMemoryCache(true)
                .circleCrop();
        Glide.with(getActivity())
                .load(userData.getImgurl())
                .apply(requestOptions)
                .into(imgUser);
        String name = userData.getName();
        // Display name falls back to the phone number. If both are empty, the previous text stays.
        if (TextUtils.isEmpty(name)) {
            String phone = userData.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                txtNikename.setText(phone);
            }
        } else {
            txtNikename.setText(name);
        }
        txtInvite.setText("邀请码:" + userData.getMy_invitation_code());
        // The balance is set as returned, without formatting.
        txtCoinNum.setText(userData.getWallet_balance_fee());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listBill.setLayoutManager(linearLayoutManager);
        setBillData();
    }

    /**
     * The list has six entries when isShowAd() is true and five otherwise; only the invite entry
     * depends on that check.
     */
    private void setBillData() {//账单数据
        billBeens = new ArrayList<>();
        BillBeen beenInvite = new BillBeen();
        if (isShowAd()) {
            beenInvite.setIcon(R.drawable.icon_invite_frends);
            beenInvite.setTittle("邀请好友");
            billBeens.add(beenInvite);
        }
        BillBeen beenMessage = new BillBeen();
        beenMessage.setIcon(R.drawable.icon_messege);
        beenMessage.setTittle("消息中心");
        billBeens.add(beenMessage);
        BillBeen beenYdjl = new BillBeen();
        beenYdjl.setIcon(R.drawable.icon_ydjl);
        beenYdjl.setTittle("运动记录");
        billBeens.add(beenYdjl);
        BillBeen beenPermission = new BillBeen();
        beenPermission.setIcon(R.drawable.icon_permission_set);
        beenPermission.setTittle("权限设置");
        billBeens.add(beenPermission);
        BillBeen beenFeedBack = new BillBeen();
        beenFeedBack.setIcon(R.drawable.icon_feedback);
        beenFeedBack.setTittle("意见反馈");
        billBeens.add(beenFeedBack);
        BillBeen beenAbuotUs = new BillBeen();
        beenAbuotUs.setIcon(R.drawable.icon_about_us);
        beenAbuotUs.setTittle("关于我们");
        billBeens.add(beenAbuotUs);
        // The adapter and its click callback are created once. Later calls only swap in the new
        // list, so the callback below serves all rebuilds.
        if (billAdapter == null) {
            billAdapter = new BillAdapter(billBeens, new BillAdapter.ClickCallBack() {
                @Override
                public void select(BillBeen been) {
                    // Dispatch is by exact title text, so each title here must match the one set
                    // when the list was built. A mismatch makes the tap do nothing.
                    if (been.getTittle().equals("权限设置")) {
                        startActivity(new Intent(getActivity(), PermissionSetActivity.class));
                    } else if (been.getTittle().equals("意见反馈")) {
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    } else if (been.getTittle().equals("关于我们")) {
                        startActivity(new Intent(getActivity(), AboutUsActivity.class));
                    } else if (been.getTittle().equals("邀请好友")) {
                        startActivity(new Intent(getActivity(), InvitationActivity2.class));
                    } else if (been.getTittle().equals("消息中心")) {
                        startActivity(new Intent(getActivity(), MessegeActivity.class));
                    } else if (been.getTittle().equals("运动记录")) {
                        startActivity(new Intent(getActivity(), RecorderActivity.class));
                    }
                }
            }, getActivity());
            listBill.setAdapter(billAdapter);
        } else {
            billAdapter.setData(billBeens);
        }

    }

    @OnClick({R.id.img_set, R.id.layout_acount, R.id.txt_copy, R.id.layout_tx, R.id.layout_put_invite, R.id.img_tx, R.id.img_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_set:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // Request code 1 is matched in onActivityResult, where RESULT_OK logs the user
                // out.
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_acount:
                startActivity(new Intent(getActivity(), MyFriendsActivity.class));
                break;
            case R.id.txt_copy:
                // Without a stored user there is no code to copy.
                if (userData != null) copyTextToClipboard(userData.getMy_invitation_code());
                break;
            case R.id.img_tx:
                startActivity(new Intent(getActivity(), CashAdvanceActivity.class));
                break;
            case R.id.layout_tx:
                startActivity(new Intent(getActivity(), CoinDetailActivity.class));
                break;
            case R.id.layout_put_invite:
                // hasInvite starts at 0 and changes only when the whoInviteMe reply arrives. A tap
                // before that reply opens the screen for entering a code.
                if (hasInvite != 0) {
                    Intent intentMyUp = new Intent(getActivity(), MyUpUserActivity.class);
                    intentMyUp.putExtra("data", invitationMeBeen);
                    startActivity(intentMyUp);
                } else {
                    Intent intentInvite = new Intent(getActivity(), InviteActivity.class);
                    // Request code 2 makes onActivityResult query the invitation status again,
                    // which updates hasInvite and the label.
                    startActivityForResult(intentInvite, 2);
                }
                break;
            case R.id.img_user:
                Intent intentInfo = new Intent(getActivity(), EditUserInfoActivity.class);
                startActivity(intentInfo);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The stored login is cleared before the host activity is finished.
                    exitLogin();
                    getActivity().finish();
                    break;
                case 2:
                    isInputInvite();
                    break;
            }
        }
    }

    /**
     * Nonzero once the server reports the user has already entered an inviter's code; it selects
     * which screen layout_put_invite opens.
     */
    int hasInvite = 0;

    /**
     * Sends whoInviteMe and, on a code of 200, stores the reply, sets hasInvite and labels txtYqm.
     * A 200 label asks for a code when the flag is 0 and reads as the upline otherwise. Any other
     * code shows the server message.
     */
    private void isInputInvite() {
        NetRequestSubscriber netRequestSubscriber = new NetRequestSubscriber<WhoInvitationMeBeen>(new NetRequestCallback<WhoInvitationMeBeen>() {

            @Override
            public void onSuccess(WhoInvitationMeBeen whoInvitationMeBeen) {
                super.onSuccess(whoInvitationMeBeen);
                if (whoInvitationMeBeen == null) {
                    return;
                }
                if (whoInvitationMeBeen.getCode() == 200) {
                    invitationMeBeen = whoInvitationMeBeen;
                    // A 200 reply with a null result would throw here; only the outer object is
                    // null-checked.
                    hasInvite = invitationMeBeen.getResult().getHas_invitated();
                    if (hasInvite == 0) {
                        txtYqm.setText("填写邀请码");
                    } else {
                        txtYqm.setText("我的上级");
                    }
                } else {
                    showToast(whoInvitationMeBeen.getMessage());
                }
            }
        }, getActivity());
        // The subscriber is built first, but no request is sent when the host activity is no
        // longer live.
        if (!isActivityLive()) {
            return;
        }
        BaseController.sendRequest(this, netRequestSubscriber,
                BaseServiceUtil.createService(ApiService.class, "https://api.stepapp.example/api/", null, getActivity())
                        .whoInviteMe());
    }

    /**
     * Requests the invitation data. On a code of 200 with a result, it shows today's total with a
     * plus sign; for example, 35 becomes "+35". A missing reply, a missing result or another code
     * shows a toast instead.
     */
    private void getPersonAndCoin() {
        NetRequestSubscriber netRequestSubscriber = new NetRequestSubscriber<InvitationBeen>(new NetRequestCallback<InvitationBeen>() {
            @Override
            public void onSuccess(InvitationBeen invitationBeen) {
                super.onSuccess(invitationBeen);
                if (invitationBeen == null) {
                    showToast("邀请数据获取失败");
                    return;
                }
                if (invitationBeen.getCode() == 200) {
                    if (invitationBeen.getResult() == null) {
                        showToast(invitationBeen.getMessage());
                        return;
                    }
                    int todayBalance = invitationBeen.getResult().getToday_total_money();
                    txtAdvance.setText("+" + todayBalance);
                } else {
                    showToast(invitationBeen.getMessage());
                }
            }
        }, getActivity());
        if (!isActivityLive()) {
            return;
        }
        BaseController.sendRequest(this, netRequestSubscriber,
                BaseServiceUtil.createService(ApiService.class, "https://api.stepapp.example/api/", null, getActivity().getApplicationContext())
                        .getInvitationData());
    }

    /**
     * Posted to sHandler, so the copy and its toast happen on a later message, not inside the
     * click.
     */
    public void copyTextToClipboard(final String text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("playerId", text);
                clipboard.setPrimaryClip(clip);
                showToast("已复制");
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_person;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The ad is reloaded each time the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            loadAd();
        }
    }

    private void loadAd() {
        // Loading goes ahead only when isFastClick(1000) returns true. Otherwise the call is
        // dropped, with no retry.
        if (!isFastClick(1000)) {
            return;
        }
        if (isShowAd()) {
            layoutAd.setVisibility(View.VISIBLE);
            int width = PreferenceUtil.getPrefrenceInt("person_ad_width", getActivity());
            // A cached width of 0 means no width has been measured yet. The first load takes the
            // delayed branch, and later loads use the stored width at once.
            if (width != 0) {
                informationAd = InformationAd.getInstance(getActivity()).loadAd(mContainer, width, 0, "YOUR_CSJ_AD_SLOT_ID", "YOUR_GDT_AD_SLOT_ID", 0);
            } else {
                // The container width is only known after layout, so measure it later and cache it
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 1000 ms the container has been laid out, so its width is read then
                        // and saved for later loads.
                        adWidth = mContainer.getLayoutWidth();
                        PreferenceUtil.setPrefrenceInt("person_ad_width", adWidth, getActivity());
                        informationAd = InformationAd.getInstance(getActivity()).loadAd(mContainer, adWidth, 0, "YOUR_CSJ_AD_SLOT_ID", "YOUR_GDT_AD_SLOT_ID", 0);
                    }
                }, 1000);
            }
        } else {
            // When ads are off, the whole ad area is removed from layout rather than left empty.
            layoutAd.setVisibility(View.GONE);
        }
    }
}
