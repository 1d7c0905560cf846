/*
 * Shows a paged list of cash-out records: initData creates the shared row list and asks for page
 * 1, and each stop of scrolling at the last row raises page and asks for the next page. Every
 * successful response is appended to parentList. The adapter is created once over that list and
 * later given the same list again. Failed or rejected responses step page back so the same page is
 * requested on the next scroll. The empty-state text replaces the list only while no rows have
 * been loaded.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.CashOutListBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.CashListAdapter;
import com.miderix.pedometer.base.BaseDataActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 提现列表
 */
public class CashListActivity extends BaseDataActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.cash_list)
    ListView cashList;
    /**
     * Page number of the next request. It starts at 1 and grows, because loaded rows are appended
     * rather than replaced; a failed later page steps it back, so the next scroll asks for it again.
     */
    private int page = 1;
    /**
     * Page size, sent as a string with every request, so each call asks for up to 20 rows.
     */
    private int num = 20;
    private CashListAdapter cashListAdapter;
    @BindView(R.id.txt_null)
    TextView txtNull;
    /**
     * Holds the rows of every page loaded so far; it is created in initData before the first
     * request, because every success callback appends to it.
     */
    private List<CashOutListBeen.Data> parentList;

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        //listView滚动监听
        cashList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当滚动状态改变时调用，参数scrollState表示listView当前的滚动状态
                //SCROLL_STATE_IDLE:静止状态(非滚动状态)
                //SCROLL_STATE_TOUCH_SCROLL:正在被触摸时滚动
                //SCROLL_STATE_FLING:不依赖用户的触摸，listview由于惯性继续滚动
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    page++;
                    getData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        parentList = new ArrayList<>();
        getData();
    }

    //获取数据
    private void getData() {
        // The request reads page and num when it is built, so the value raised by the scroll
        // listener is the one sent.
        BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<CashOutListBeen>() {
            @Override
            public void onSuccess(CashOutListBeen result) {
                super.onSuccess(result);
                if (result == null) {
                    showToast("提现数据获取失败");
                    // The guard keeps page at least 1; e.g. if page 3 fails it drops to 2, so the
                    // next scroll to the bottom asks for page 3 again.
                    if (page > 1) page--;
                    // Rows from earlier pages stay on screen after a failure; the empty text
                    // appears only if nothing was ever loaded.
                    if (parentList.size() == 0) {
                        txtNull.setVisibility(View.VISIBLE);
                        cashList.setVisibility(View.GONE);
                    }
                } else {
                    if (result.getCode() == 200) {
                        List<CashOutListBeen.Data> list = result.getResult();

                        // Appends rather than replaces, so scrolling builds one growing list
                        // across pages.
                        parentList.addAll(list);
                        if (parentList.size() == 0) {
                            txtNull.setVisibility(View.VISIBLE);
                            cashList.setVisibility(View.GONE);
                        } else {
                            txtNull.setVisibility(View.GONE);
                            cashList.setVisibility(View.VISIBLE);
                            //刷新数据
                            if (cashListAdapter == null) {
                                cashListAdapter = new CashListAdapter(parentList, CashListActivity.this);
                                cashList.setAdapter(cashListAdapter);
                            } else {
                                cashListAdapter.setData(parentList);
                            }
                        }

                    } else {
                        // A response whose code is not 200 is treated like a missing result: its
                        // message is shown and the page number is rolled back.
                        showToast(result.getMessage());
                        if (page > 1) page--;
                        if (parentList.size() == 0) {
                            txtNull.setVisibility(View.VISIBLE);
                            cashList.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a transport error only the page is rolled back; the visibility of the list
                // and the empty text is left as it was.
                if (page > 1) page--;
            }
        }, this, true, "请稍后"), BaseServiceUtil.createService(ApiService.class, "https://api.stepapp.example/api/", null, getApplicationContext()).cashOutList(page + "", num + ""));

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_cash_list;
    }
}
