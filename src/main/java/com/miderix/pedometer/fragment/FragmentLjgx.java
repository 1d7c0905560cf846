/*
 * Shows a paged list of entries from getTotalContributeList, twenty per page, and shows an invite
 * panel instead when the server returns no result or no rows at all. loadMore requests the next
 * page when scrolling stops with the last row visible. Every response is appended to parentList.
 * The adapter is created with that list on the first data and refreshed with it afterwards.
 * initData requests whatever page the counter holds and leaves parentList as it is. The invite
 * button opens InvitationActivity2.
 */
package com.miderix.pedometer.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miderix.modle.base.BaseFragment;
import com.miderix.modle.been.ContributeListBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.InvitationActivity2;
import com.miderix.pedometer.adapter.GxAdapter;
import com.miderix.pedometer.base.BaseDataFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentLjgx extends BaseDataFragment {

    @BindView(R.id.person_list)
    ListView personList;
    @BindView(R.id.btn_invite)
    TextView btnInvite;
    @BindView(R.id.layout_invite)
    RelativeLayout layoutInvite;

    /**
     * The page last requested; only loadMore changes it, raising it by one before each request.
     */
    private int page = 1;
    /**
     * Holds the rows of all pages received so far and is shared with the adapter by reference.
     */
    private List<ContributeListBeen.Data> parentList;

    GxAdapter gxAdapter;

    {
        parentList = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        initKnife();
    }

    @Override
    public void initData() {
        super.initData();
        // Neither page nor parentList is reset here, so a repeated call asks for the current page
        // and appends its rows to the existing ones.
        getLjgx(page + "");
    }

    @Override
    public void initListener() {
        super.initListener();
        personList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts only once scrolling has stopped with the last row visible, and
                // only when BaseFragment.isFastClick(1000) allows it.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (BaseFragment.isFastClick(1000)) {
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InvitationActivity2.class));
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.ljgx_fragment;
    }

    public void loadMore() {
        page++;
        getLjgx(page + "");
    }

    private void getLjgx(String page) {
        NetRequestSubscriber subscriber = new NetRequestSubscriber<>(new NetRequestCallback<ContributeListBeen>() {
            @Override
            public void onSuccess(ContributeListBeen been) {
                super.onSuccess(been);
                // A null body or a non-200 code ends in a toast and leaves the list as it was.
                if (been == null) {
                    showToast("邀请数据获取失败");
                    return;
                }
                if (been.getCode() != 200) {
                    showToast(been.getMessage());
                    return;
                }

                ContributeListBeen.Result result = been.getResult();
                // A missing result hides the list and shows the invite panel, whatever was loaded
                // before.
                if (result == null) {
                    layoutInvite.setVisibility(View.VISIBLE);
                    personList.setVisibility(View.GONE);
                    return;
                }
                List<ContributeListBeen.Data> dataList = result.getList();
                // New rows are added first, so the size checks below count all pages, e.g. two
                // pages of 20 and 5 give 25.
                parentList.addAll(dataList);
                if (parentList == null) {
                    layoutInvite.setVisibility(View.VISIBLE);
                    personList.setVisibility(View.GONE);
                    return;
                }

                if (parentList.size() == 0) {
                    layoutInvite.setVisibility(View.VISIBLE);
                    personList.setVisibility(View.GONE);

                    return;
                }
                // An empty page that follows earlier rows only shows a toast, so the adapter is
                // not refreshed for it.
                if (dataList.size() == 0) {
                    showToast("无更多数据了");
                    return;
                }
                log("parentList:" + parentList.size());
                // The first non-empty response creates the adapter; later ones hand it the same
                // list again through setData.
                if (gxAdapter == null) {
                    gxAdapter = new GxAdapter(parentList, getActivity());
                    personList.setAdapter(gxAdapter);
                } else {
                    gxAdapter.setData(parentList);
                }
            }
        }, getActivity(), true, "");
        // The request is sent only while the host activity is live.
        if (!isActivityLive())
            return;
        ApiService service = BaseServiceUtil.createService(ApiService.class, "https://api.pedometer.example/api/", null, getActivity().getApplicationContext());
        // The page size is fixed at "20" and the page number is passed on as the string given to
        // this method.
        BaseController.sendRequest(this, subscriber, service.getTotalContributeList(page, "20"));
    }
}
