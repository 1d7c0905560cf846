/*
 * Shows a ranking list of coin totals with a footer line under it. initData first draws whatever
 * getCoinChartCache returns, if anything, and then getData asks the server for page 1 with 20
 * entries. The request carries a header signed from a timestamp, a 36-character nonce and the
 * request parameters. A response with code 200 is passed to saveCoinChart and drawn; any other
 * code shows the server's message as a toast and leaves the list as it was. setUI creates the list
 * adapter on the first non-empty draw and only swaps its rows after that.
 */
package com.miderix.pedometer.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.miderix.modle.been.TotalGetMoneyBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.modle.util.PsdUtil;
import com.miderix.modle.weight.MyListView;
import com.miderix.modle.weight.ViewPagerForScrollView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.GetMoneyRunkAdapter;
import com.miderix.pedometer.base.BaseDataFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 金币排行榜
 * */
public class TotalCoinChartsFragment extends BaseDataFragment {

    @BindView(R.id.list_rank)
    MyListView listRank;
    /**
     * Null when the no-argument constructor was used; initView then skips the pager call.
     */
    ViewPagerForScrollView vp;
    /**
     * Page index within vp; it stays 0 when there is no pager.
     */
    int fragmentId = 0;

    /**
     * Used when the system restores the page: it then has no pager to register with.
     */
    public TotalCoinChartsFragment() {
    }

    /**
     * The pager and page index are used in initView.
     */
    public TotalCoinChartsFragment(ViewPagerForScrollView vp, int fragmentId) {
        this.vp = vp;
        this.fragmentId = fragmentId;
    }

    @BindView(R.id.txt_bottom)
    TextView txtBottom;
    GetMoneyRunkAdapter getMoneyRunkAdapter;
    /**
     * Passed unchanged to the adapter on each draw; nothing here changes it from 1.
     */
    private int myCharts = 1;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_total_coin_charts;
    }

    @Override
    public void initView() {
        super.initView();
        initKnife();
        // The pager, when one was given, is told which view belongs to page fragmentId. The views
        // are bound first, so the list and footer exist by this call.
        if (vp != null) vp.setObjectForPosition(mContentView, fragmentId);
    }

    @Override
    public void initData() {
        super.initData();
        // The cached ranking fills the list before the request returns, and the network result
        // then replaces it through the same setUI.
        TotalGetMoneyBeen coinChartCache = getCoinChartCache();
        if (coinChartCache != null) {
            setUI(coinChartCache);
        }
        getData();
    }

    public void getData() {
        // The nonce and timestamp are generated once and used in both the parameter map and the
        // signed header, so the two always agree.
        String nonce = PsdUtil.getRandomTxt(36);
        String timestamp = PsdUtil.getTimeStamp();
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        // These must match the "1" and 20 passed to totalGetMoney below, because the header is
        // computed from this map and not from the call's arguments.
        map.put("page", "1");
        map.put("num", "20");
        Map headerMap = PsdUtil.getHeaderMap(timestamp, nonce, PsdUtil.getRequestParm(map));
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<TotalGetMoneyBeen>() {
                    @Override
                    public void onSuccess(TotalGetMoneyBeen model) {
                        super.onSuccess(model);
                        // A null model is dropped with no message and no redraw.
                        if (model == null) {
                            return;
                        }
                        // On a non-200 code the list keeps whatever was drawn before, such as the
                        // cached ranking.
                        if (model.getCode() != 200) {
                            showToast(model.getMessage());
                        } else {
                            saveCoinChart(model);
                            //设置ui
                            setUI(model);
                        }
                    }
                }, getActivity())
                , BaseServiceUtil.createService(ApiService.class, "https://api.service.example/api/", headerMap, getActivity()).totalGetMoney("1", 20));
    }

    private void setUI(TotalGetMoneyBeen model) {
        List<TotalGetMoneyBeen.Lists> resultBeanList = model.getResult().getList();
        // An empty list empties the rows already shown and leaves the "no data" text.
        if (resultBeanList.size() == 0) {
            txtBottom.setText("暂无排行数据");
            // Before the first non-empty draw there is no adapter yet, so nothing is cleared.
            if (getMoneyRunkAdapter != null) getMoneyRunkAdapter.setData(resultBeanList, myCharts);
            return;
        }
        // 20 is the num requested, so a full page may mean more ranks exist. For example, 20 rows
        // show the partial-ranking text, while 7 rows show the no-more-data text.
        if (resultBeanList.size() >= 20) {
            txtBottom.setText("只显示部分排行");
        } else {
            txtBottom.setText("无更多数据了~");
        }

        // The adapter is created and attached once. Later draws, such as the cached ranking
        // followed by the network result, reuse it through setData.
        if (getMoneyRunkAdapter == null) {
            getMoneyRunkAdapter = new GetMoneyRunkAdapter(resultBeanList, getActivity(), myCharts);
            listRank.setAdapter(getMoneyRunkAdapter);
        } else {
            getMoneyRunkAdapter.setData(resultBeanList, myCharts);
        }
    }
}
