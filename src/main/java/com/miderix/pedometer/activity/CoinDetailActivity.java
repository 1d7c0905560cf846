/*
 * Shows the signed-in user's coin balance and a paged list of coin records that grows as the user
 * scrolls. initView starts a loading gif. initData fills the balance and total income from the
 * cached login user and asks for the first page. The scroll listener asks for the next page when
 * the list stops at its last row. getCoinLog appends each page to a list shared with the adapter,
 * reveals the content about a second after the first page arrives, and steps page back on failed
 * or empty loads so the same page is asked for again.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miderix.modle.been.MoneyLogBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.CoinDeatilAdapter;
import com.miderix.pedometer.base.BaseDataActivity;

import java.util.ArrayList;
import java.util.List;

public class CoinDetailActivity extends BaseDataActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_advance)
    TextView txtAdvance;
    @BindView(R.id.txt_coin)
    TextView txtCoin;
    @BindView(R.id.txt_today_coin)
    TextView txtTodayCoin;
    @BindView(R.id.txt_total_coin)
    TextView txtTotalCoin;
    @BindView(R.id.list_recorder)
    ListView listRecorder;
    @BindView(R.id.img_load)
    ImageView imgLoad;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.layout2)
    LinearLayout layout2;

    /**
     * page is the 1-based page sent with each request and num is the page size, so with num 20 the
     * second page covers records 21 to 40; page is raised before a request and lowered again when
     * that request brings nothing.
     */
    int page = 1;
    int num = 20;

    /**
     * Holds every record loaded so far across pages; the adapter is built on this same list, so
     * new pages are appended here and then handed to the adapter again.
     */
    private List<MoneyLogBeen.RecorderList> dateParentList = new ArrayList<>();

    /**
     * Stays null until the first response that carries a result; getCoinLog uses its null state to
     * decide between building the adapter and refreshing it.
     */
    CoinDeatilAdapter coinDeatilAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_coin_detail;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();

        // The gif stays in imgLoad until getCoinLog's first successful page hides it and shows the
        // content layouts.
        Glide.with(this).asGif().load(R.drawable.loading).into(imgLoad);
    }

    @Override
    public void initData() {
        super.initData();
        User user = getLoginUser();
        // Without a logged-in user no record request is sent, so the loading gif is never
        // replaced.
        if (user == null)
            return;
        // These first values come from the cached user; once the log loads, txtTotalCoin is
        // overwritten with the server's total income.
        txtCoin.setText(user.getResult().getWallet_balance_fee());
        txtTotalCoin.setText(user.getResult().getWallet_income());
        getCoinLog();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        listRecorder.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once scrolling stops at the last item
                if (scrollState == SCROLL_STATE_IDLE) {
                    // With 20 rows loaded, the last visible position 19 equals count - 1, so page
                    // goes from 1 to 2 and page 2 is requested.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        page++;
                        getCoinLog();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }

    private void getCoinLog() {
        // The request carries page and num as strings, so on the second page it calls coinLog("2",
        // "20").
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<MoneyLogBeen>() {
            @Override
            public void onSuccess(MoneyLogBeen moneyLogBeen) {
                super.onSuccess(moneyLogBeen);
                if (moneyLogBeen == null) {
                    showToast("获取记录失败");
                    return;
                }
                if (moneyLogBeen.getCode() == 200) {
                    if (moneyLogBeen.getResult() == null) {
                        showToast(moneyLogBeen.getMessage());
                        // Undoes the scroll listener's step: a failed page 3 leaves page at 2, so
                        // the next scroll to the bottom asks for page 3 again, and page never
                        // drops below 1.
                        if (page > 1) page--;
                        return;
                    }
                    // String concatenation turns the server values into text for the labels.
                    txtTodayCoin.setText(moneyLogBeen.getResult().getToday_money() + "");
                    txtTotalCoin.setText(moneyLogBeen.getResult().getTotal_income() + "");
                    List<MoneyLogBeen.RecorderList> list = moneyLogBeen.getResult().getList();
                    // An empty later page means the end of the log. page is stepped back so the
                    // next scroll asks for the same page again instead of moving past it. An empty
                    // first page still builds the adapter below, so the content replaces the gif.
                    if (list.size() == 0 && coinDeatilAdapter != null){
                        showToast("没有更多数据了");
                        page--;
                        return;
                    }
                    // Records are appended before the adapter branch so that both building and
                    // refreshing see the full list.
                    dateParentList.addAll(list);
                    if (coinDeatilAdapter == null) {
                        coinDeatilAdapter = new CoinDeatilAdapter(dateParentList, CoinDetailActivity.this);
                        listRecorder.setAdapter(coinDeatilAdapter);
                        // The gif is swapped for the main and second layouts after a 1000 ms delay
                        // on sHandler.
                        sHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imgLoad.setVisibility(View.GONE);
                                layoutMain.setVisibility(View.VISIBLE);
                                layout2.setVisibility(View.VISIBLE);
                            }
                        }, 1000);
                    } else {

                        // Passes the same grown list back so the adapter shows the appended page.
                        coinDeatilAdapter.setData(dateParentList);
                    }

                } else {
                    // Any code other than 200 shows the server message and rolls page back, just
                    // as a missing result does.
                    showToast(moneyLogBeen.getMessage());
                    if (page > 1) page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }, this), BaseServiceUtil.createService(ApiService.class, "https://api.stepapp.example/api/", null
                , this.getApplicationContext()).coinLog(page + "", num + ""));
    }

    /**
     * Back only closes this screen; advance opens CashAdvanceActivity and also closes this one, so
     * leaving that screen does not return here.
     */
    @OnClick({R.id.img_back, R.id.txt_advance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_advance:
                startActivity(CashAdvanceActivity.class);
                finish();
                break;
        }
    }
}
