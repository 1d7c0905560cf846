/*
 * Lets the user turn wallet coins into a cash withdrawal. A three-column grid offers fixed coin
 * amounts, two rows pick Alipay or WeChat as the channel, and the withdraw button checks the
 * balance and account bindings before asking the user to watch a rewarded video ad. initView sets
 * up the grid, initData loads the logged-in user, shows the balance and builds the option list,
 * and updateUI refreshes the binding hint for the current payIndex. The chosen state lives in
 * cashCoin, cashType and payIndex; onViewClicked and selectIndex change these values and cashOut
 * reads them. After a successful withdrawal, and on onRestart, getUserInfo reloads the user and
 * reruns initData, which resets the selection to the first option.
 */
package com.miderix.pedometer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.CashOutBeen;
import com.miderix.modle.been.CashOutCheckNewBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.dialog.NotifyDialog;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.ad.csj.ad.VedioAd;
import com.miderix.pedometer.adapter.CashAdvanceAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.been.CashAdvanceBeen;
import com.miderix.pedometer.weight.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives item taps from CashAdvanceAdapter through selectIndex; the adapter shows
 * cashAdvanceBeenList, which this activity rebuilds or updates and passes back with setData.
 */
public class CashAdvanceActivity extends BaseDataActivity implements CashAdvanceAdapter.AdvanceItemCallBack {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_coin)
    MyTextView txtCoin;
    @BindView(R.id.txt_recorder)
    TextView txtRecorder;
    @BindView(R.id.list_advance)
    RecyclerView listAdvance;
    @BindView(R.id.layout_zfb)
    RelativeLayout layoutZfb;
    @BindView(R.id.layout_wx)
    RelativeLayout layoutWx;
    @BindView(R.id.txt_notify)
    TextView txtNotify;
    @BindView(R.id.txt_go_bind)
    TextView txtGoBind;
    @BindView(R.id.txt_coin_advance)
    TextView txtCoinAdvance;
    @BindView(R.id.btn_advance)
    TextView btnAdvance;
    private GridLayoutManager gridLayoutManager;
    User user;
    /**
     * 0 means Alipay and 1 means WeChat; updateUI, the bind link and the withdraw checks branch on
     * it, and the click handlers change it together with cashType.
     */
    private int payIndex = 0;
    /**
     * Channel sent as the type parameter in cashOut; it starts as alipay to match the initial
     * payIndex of 0.
     */
    String cashType = "alipay";
    /**
     * Coin cost of the selected option, sent as tu_money; setSelectData sets it from the first
     * option and selectIndex updates it on each tap.
     */
    private int cashCoin = 0;

    private List<CashAdvanceBeen> cashAdvanceBeenList;
    private CashAdvanceAdapter cashAdvanceAdapter;

    //视频广告
    private VedioAd vedioAd1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_cash_advance;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        // Three columns, so the six options form two rows.
        gridLayoutManager = new GridLayoutManager(this, 3);
        listAdvance.setLayoutManager(gridLayoutManager);
        setStatusBgColorWhite();
    }

    @Override
    public void initData() {
        super.initData();
        // playAd on this helper is what gates cashOut in the withdraw flow.
        vedioAd1 = VedioAd.getInstance(this, "YOUR_CSJ_CODE_ID");
        // The user and its result are read here and in updateUI without a null check, so the
        // screen expects a logged-in user with a non-null result.
        user = getLoginUser();
        txtCoin.setText(user.getResult().getWallet_balance_fee());
        // updateUI runs before the list is built because it only touches the binding hint views.
        updateUI();
        cashAdvanceBeenList = new ArrayList<>();
        setSelectData();
    }

    /**
     * Rebuilds the six fixed options, each pairing a cash amount with ten thousand coins per unit
     * of money (0.3 with 3000, 10.0 with 100000), and selects only the first. setNewCash is false
     * for all six here; only isNewCashOut can turn it on.
     */
    private void setSelectData() {
        cashAdvanceBeenList.clear();

        CashAdvanceBeen cashAdvanceBeen1 = new CashAdvanceBeen();
        cashAdvanceBeen1.setNew(false);
        cashAdvanceBeen1.setSelect(true);
        cashAdvanceBeen1.setNewCash(false);
        cashAdvanceBeen1.setMoney(0.3);
        cashAdvanceBeen1.setCoin(3000);
        cashAdvanceBeenList.add(cashAdvanceBeen1);
        CashAdvanceBeen cashAdvanceBeen2 = new CashAdvanceBeen();
        cashAdvanceBeen2.setNew(false);
        cashAdvanceBeen2.setSelect(false);
        cashAdvanceBeen2.setNewCash(false);
        cashAdvanceBeen2.setMoney(1.0);
        cashAdvanceBeen2.setCoin(10000);
        cashAdvanceBeenList.add(cashAdvanceBeen2);
        CashAdvanceBeen cashAdvanceBeen3 = new CashAdvanceBeen();
        cashAdvanceBeen3.setNew(false);
        cashAdvanceBeen3.setSelect(false);
        cashAdvanceBeen3.setMoney(2.0);
        cashAdvanceBeen3.setNewCash(false);
        cashAdvanceBeen3.setCoin(20000);
        cashAdvanceBeenList.add(cashAdvanceBeen3);
        CashAdvanceBeen cashAdvanceBeen4 = new CashAdvanceBeen();
        cashAdvanceBeen4.setNew(false);
        cashAdvanceBeen4.setSelect(false);
        cashAdvanceBeen4.setNewCash(false);
        cashAdvanceBeen4.setMoney(3.0);
        cashAdvanceBeen4.setCoin(30000);
        cashAdvanceBeenList.add(cashAdvanceBeen4);
        CashAdvanceBeen cashAdvanceBeen5 = new CashAdvanceBeen();
        cashAdvanceBeen5.setNew(false);
        cashAdvanceBeen5.setSelect(false);
        cashAdvanceBeen5.setNewCash(false);
        cashAdvanceBeen5.setMoney(5.0);
        cashAdvanceBeen5.setCoin(50000);
        cashAdvanceBeenList.add(cashAdvanceBeen5);
        CashAdvanceBeen cashAdvanceBeen6 = new CashAdvanceBeen();
        cashAdvanceBeen6.setNew(false);
        cashAdvanceBeen6.setSelect(false);
        cashAdvanceBeen6.setNewCash(false);
        cashAdvanceBeen6.setMoney(10.0);
        cashAdvanceBeen6.setCoin(100000);
        cashAdvanceBeenList.add(cashAdvanceBeen6);

        // The adapter is created on the first call only; later calls, such as those made when
        // initData runs again after getUserInfo, pass the rebuilt list through setData.
        if (cashAdvanceAdapter == null) {
            cashAdvanceAdapter = new CashAdvanceAdapter(this, cashAdvanceBeenList, this);
            listAdvance.setAdapter(cashAdvanceAdapter);
        } else {
            cashAdvanceAdapter.setData(cashAdvanceBeenList);
        }
        // The amount label and cashCoin are reset to the first option to match its select flag, so
        // a reload drops any earlier choice.
        txtCoinAdvance.setText("￥ " + cashAdvanceBeenList.get(0).getMoney());
        cashCoin = cashAdvanceBeenList.get(0).getCoin();
    }

    /**
     * Called by the adapter with the tapped position and its list; sets the select flag on that
     * one index, clears it on the rest and copies the chosen money and coin into the label and
     * cashCoin. For index 2 the label becomes ￥ 2.0 and cashCoin becomes 20000. An index outside
     * the list clears every flag and leaves cashCoin unchanged.
     */
    @Override
    public void selectIndex(int index, List<CashAdvanceBeen> cashAdvanceBeenList) {
        for (int i = 0; i < cashAdvanceBeenList.size(); i++) {
            if (i == index) {
                cashAdvanceBeenList.get(i).setSelect(true);
                txtCoinAdvance.setText("￥ " + cashAdvanceBeenList.get(i).getMoney());
                cashCoin = cashAdvanceBeenList.get(i).getCoin();
            } else {
                cashAdvanceBeenList.get(i).setSelect(false);
            }
        }
        if (cashAdvanceAdapter == null) {
            cashAdvanceAdapter = new CashAdvanceAdapter(this, cashAdvanceBeenList, this);
            listAdvance.setAdapter(cashAdvanceAdapter);
        } else {
            cashAdvanceAdapter.setData(cashAdvanceBeenList);
        }

    }

    // Marks the first two cash-out options as used or unused by the server's answer
    private void isNewCashOut() {
        BaseController.sendRequest(this, new NetRequestSubscriber<CashOutCheckNewBeen>(new NetRequestCallback<CashOutCheckNewBeen>() {
            @Override
            public void onSuccess(CashOutCheckNewBeen data) {
                super.onSuccess(data);
                if (data == null) {
                    return;
                }
                if (data.getCode() != 200) {
                    showToast(data.getMessage());
                    return;
                }
                List<CashOutCheckNewBeen.Result> result = data.getResult();
                if (result == null) {
                    return;
                }
                // Only a two-element answer is applied; its entries are matched by position to the
                // first two options, and each is applied only if its money string is exactly 0.3
                // or 1.0 respectively.
                if (result.size() != 2) {
                    return;
                }
                String money = result.get(0).getMoney();
                String money1 = result.get(1).getMoney();
                if (money.equals("0.3")) {
                    // An is_used value of 0 keeps the newCash flag off; any other value turns it
                    // on.
                    if (result.get(0).getIs_used() == 0) {
                        cashAdvanceBeenList.get(0).setNewCash(false);
                    } else {
                        cashAdvanceBeenList.get(0).setNewCash(true);
                    }
                }
                if (money1.equals("1.0")) {
                    if (result.get(1).getIs_used() == 0) {
                        cashAdvanceBeenList.get(1).setNewCash(false);
                    } else {
                        cashAdvanceBeenList.get(1).setNewCash(true);
                    }
                }
                // Relies on the adapter already existing, which is the case once setSelectData has
                // run.
                cashAdvanceAdapter.setData(cashAdvanceBeenList);
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.example/api/", null, getApplicationContext()).getNewCashOut());
    }

    @OnClick({R.id.img_back, R.id.txt_recorder, R.id.layout_zfb, R.id.layout_wx, R.id.txt_go_bind, R.id.btn_advance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_recorder:
                startActivity(CashListActivity.class);
                break;
            // Choosing Alipay sets cashType and payIndex together, moves the highlighted
            // background to this row and reloads the stored user before refreshing the hint.
            case R.id.layout_zfb:
                cashType = "alipay";
                layoutZfb.setBackgroundResource(R.drawable.bg_wx_type_cash_adv);
                layoutWx.setBackgroundResource(R.drawable.bg_wx_type_cash_adv_no);
                user = getLoginUser();
                payIndex = 0;
                updateUI();
                break;
            // Choosing WeChat mirrors the Alipay case but keeps the current user object.
            case R.id.layout_wx:
                cashType = "wechat";
                layoutZfb.setBackgroundResource(R.drawable.bg_wx_type_cash_adv_no);
                layoutWx.setBackgroundResource(R.drawable.bg_wx_type_cash_adv);
                payIndex = 1;
                updateUI();
                break;
            // With Alipay selected, the bind screen opens with type 0 when the label shows the
            // unbound prompt set by updateUI. Otherwise it opens with type 1 plus the current
            // account and name for editing, so this branch depends on that exact label string.
            // With WeChat selected only a toast is shown.
            case R.id.txt_go_bind:
                if (payIndex == 0) {
                    Intent intent = new Intent(this, BindAlipayActivity.class);
                    if (txtGoBind.getText().toString().equals("前往绑定>")) {
                        intent.putExtra("type", "0");
                    } else {
                        intent.putExtra("type", "1");
                        intent.putExtra("phone", user.getResult().getAlipay_account());
                        intent.putExtra("name", user.getResult().getAlipay_name());
                    }
                    startActivity(intent);
                } else {
                    showToast("请前往赚钱界面完成绑定微信任务");
                }
                break;
            // Checks run in order and stop at the first failure: the balance against cashCoin,
            // then the WeChat openid, then the phone, then the account for the selected channel.
            // Each failure shows a toast and returns before any dialog opens.
            case R.id.btn_advance:
                if (user != null) {
                    int myCoin = 0;
                    // An empty balance counts as 0 coins and a non-numeric one makes parseInt
                    // throw. With a balance of 2500 and the 3000-coin option selected, the check
                    // fails and shows a toast.
                    if (!isEmpty(user.getResult().getWallet_balance_fee())) {
                        myCoin = Integer.parseInt(user.getResult().getWallet_balance_fee());
                    }
                    if (myCoin < cashCoin) {
                        showToast("您的可提现余额不足,请继续努力");
                        return;
                    }
                    if (isEmpty(user.getResult().getOpenid())) {
                        showToast("请先绑定微信账号");
                        return;
                    }
                    if (isEmpty(user.getResult().getPhone())) {
                        showToast("请先绑定手机号");
                        return;
                    }
                    String alipay_name = user.getResult().getAlipay_name();
                    String alipay_account = user.getResult().getAlipay_account();
                    if (payIndex == 0) {
                        if (isEmpty(alipay_name) || isEmpty(alipay_account)) {
                            showToast("请先绑定支付宝账号");
                            return;
                        }
                    } else if (payIndex == 1) {
                        if (isEmpty(user.getResult().getOpenid())) {
                            showToast("请先绑定微信账号");
                            return;
                        }
                    }
                    // Only the confirming button starts the ad; cancelling closes the dialog with
                    // no further action.
                    new NotifyDialog(this, "为防止恶意程序刷钱作弊\n需观看一段视频验证账号", "取消", "看视频提现", new NotifyDialog.SelectCallBack() {
                        @Override
                        public void where(boolean isLeft, boolean confirm) {
                            if (confirm) {
                                showgetCoinLoading();
                                // cashOut runs only when playState reports isClick as true. A
                                // false value or an erro callback hides the loading, shows a toast
                                // and sends no request.
                                vedioAd1.playAd(0, user.getResult().getId(), "YOUR_REWARD_AD_ID", CashAdvanceActivity.this, new VedioAd.PlayCallBack() {
                                    @Override
                                    public void playState(boolean isClick, int coinNum) {
                                        // The loading shown before playAd is hidden here whether
                                        // or not the ad was clicked.
                                        disgetCoinLoading();
                                        if (isClick) {
                                            cashOut();
                                        } else {
                                            showToast("视频未播放完成,请重新观看后提现");
                                        }
                                    }

                                    @Override
                                    public void clickVedio() {

                                    }

                                    @Override
                                    public void showState(boolean show) {

                                    }

                                    @Override
                                    public void erro(String msg) {
                                        disgetCoinLoading();
                                        showToast("视频播放失败,请稍后再试");
                                    }
                                }, false);
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Signs and submits the withdrawal. A 36-character nonce and a timestamp are combined with
     * tu_money and type into requestParm, and PsdUtil derives the header map from those three
     * values. cashOutAdd then sends cashCoin and cashType again, so the headers and the request
     * body are both built from the same fields read at this moment.
     */
    private void cashOut() {
        String nonce = PsdUtil.getRandomTxt(36);
        String timeStamp = PsdUtil.getTimeStamp();
        Map<String, String> postParm = new HashMap<>();
        postParm.put("timestamp", timeStamp);
        postParm.put("nonce", nonce);
        postParm.put("tu_money", cashCoin + "");
        postParm.put("type", cashType);
        String requestParm = PsdUtil.getRequestParm(postParm);
        Map<String, String> headMap = PsdUtil.getHeaderMap(timeStamp, nonce, requestParm);
        BaseController.sendRequest(this, new NetRequestSubscriber<CashOutBeen>(new NetRequestCallback<CashOutBeen>() {
            @Override
            public void onSuccess(CashOutBeen data) {
                super.onSuccess(data);
                if (data == null) {
                    showToast("提现失败");
                } else {
                    // On code 200 the user is reloaded so the balance and options reflect the
                    // withdrawal; any other code shows the server message.
                    if (data.getCode() == 200) {
                        showToast("提交完成,1-3个工作日内审核到账,请耐心等待");
                        getUserInfo();
                    } else {
                        showToast(data.getMessage());
                    }
                }
            }
        }, this, true, "请稍后"), BaseServiceUtil.createService(ApiService.class, "https://api.example/api/", headMap, getApplicationContext()).cashOutAdd(cashCoin + "", cashType));
    }


    /**
     * Refreshes the user each time the activity comes back from being stopped, for example after
     * the bind screen, so updateUI shows the new binding.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
    }

    /**
     * Fetches the current user. When a result is present, it is saved, made the active user and
     * the hint is refreshed. initData runs for any non-null response, even one without a result;
     * it then reads getLoginUser, rebuilds the options and resets the selection.
     */
    private void getUserInfo() {
        BaseController.sendRequest(this, new NetRequestSubscriber<User>(new NetRequestCallback<User>() {
            @Override
            public void onSuccess(User data) {
                super.onSuccess(data);
                if (data == null) {
                    showToast("个人信息获取失败");
                    return;
                } else {
                    if (data.getResult() == null) {
                        showToast(data.getMessage());
                    } else {
                        saveUser(data);
                        user = data;
                        updateUI();
                    }
                    initData();
                }
            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.example/api/", null, getApplicationContext()).getUserInfo());
    }

    /**
     * Fills the binding hint for the current payIndex. For Alipay the link stays visible and shows
     * the bind prompt only when both account and name are empty; if either is set, both are shown
     * together. For WeChat the link is hidden once an openid exists and is made visible again only
     * by switching back to Alipay.
     */
    private void updateUI() {
        if (payIndex == 0) {
            txtGoBind.setVisibility(View.VISIBLE);
            if (isEmpty(user.getResult().getAlipay_account()) && isEmpty(user.getResult().getAlipay_name())) {
                txtNotify.setText("暂未绑定支付宝,请前往绑定");
                txtGoBind.setText("前往绑定>");
            } else {
                txtNotify.setText(user.getResult().getAlipay_account() + " " + user.getResult().getAlipay_name());
                txtGoBind.setText("修改绑定信息>");
            }
        } else {
            if (isEmpty(user.getResult().getOpenid())) {
                txtNotify.setText("暂未绑定微信,请前往绑定");
                txtGoBind.setText("前往绑定>");
            } else {
                txtNotify.setText("微信已绑定");
                txtGoBind.setVisibility(View.GONE);
            }
        }
    }
}
