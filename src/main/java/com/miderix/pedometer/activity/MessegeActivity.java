/*
 * Shows a paged list of notification messages and marks a message as read when it is tapped.
 * initData asks for page 1 with 20 items. Each successful response is appended to
 * resultParentList, which backs the MsgAdapter, and either the list or the empty-state text is
 * shown depending on whether anything has arrived. Scrolling to the last row, once the list comes
 * to rest, requests the next page. Tapping an unread row sends a read request, and on success that
 * row's flag is set and the adapter refreshed.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.NotificationMsgBeen;
import com.miderix.modle.been.NotificationReadBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.MsgAdapter;
import com.miderix.pedometer.base.BaseDataActivity;

import java.util.ArrayList;
import java.util.List;

public class MessegeActivity extends BaseDataActivity {
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.list_msg)
  ListView listMsg;
  @BindView(R.id.txt_null)
  TextView txtNull;

  /**
   * Page number sent with each request; it starts at 1 and is raised before each further fetch.
   * num is the page size and is sent unchanged.
   */
  private int page = 1;
  private int num = 20;
  /**
   * Holds every page received, in arrival order; ListView positions index into it directly.
   */
  List<NotificationMsgBeen.Result> resultParentList;
  MsgAdapter msgAdapter;

  @Override
  public void initView() {
    super.initView();
    init();
    setStatusBgColorWhite();
  }

  @Override
  public void initData() {
    super.initData();
    resultParentList = new ArrayList<>();
    getMsgData(page + "", num + "");
  }

  /**
   * Both values travel as strings, e.g. page 2 and num 20 become "2" and "20".
   */
  private void getMsgData(String page, String num) {
    BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<NotificationMsgBeen>() {
      @Override
      public void onSuccess(NotificationMsgBeen notificationMsgBeen) {
        super.onSuccess(notificationMsgBeen);
        // A null body and a non-200 code each end in a toast; a null result list ends silently and
        // leaves the screen as it was.
        if (notificationMsgBeen == null) {
          showToast("获取消息失败");
          return;
        }
        if (notificationMsgBeen.getCode() != 200) {
          showToast(notificationMsgBeen.getMessage());
          return;
        }
        List<NotificationMsgBeen.Result> resultList = notificationMsgBeen.getResult();
        if (resultList == null) {
          return;
        }
        resultParentList.addAll(resultList);
        // Tests the accumulated list, not this page, so an empty later page keeps the earlier rows
        // on screen.
        if (resultParentList.size() == 0) {
          listMsg.setVisibility(View.GONE);
          txtNull.setVisibility(View.VISIBLE);
        } else {
          listMsg.setVisibility(View.VISIBLE);
          txtNull.setVisibility(View.GONE);
          // The adapter is built once around resultParentList; later pages only hand it that same
          // list again.
          if (msgAdapter == null) {
            msgAdapter = new MsgAdapter(resultParentList, MessegeActivity.this);
            listMsg.setAdapter(msgAdapter);
          } else {
            msgAdapter.setData(resultParentList);
          }
        }
      }
    }, this),
        BaseServiceUtil.createService(ApiService.class,
            "https://api.stepapp.example/api/",
            null,
            getApplicationContext()).getMsgList(page, num));
  }

  @Override
  public void initEvent() {
    super.initEvent();
    listMsg.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops with the last row visible. With 20 rows, the last
        // visible position 19 equals count 20 minus 1, so page becomes 2 and the next 20 are
        // requested.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
          page++;
          getMsgData(page + "", num + "");
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }
    });
    listMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Takes the adapter from the ListView itself; readMsg later refreshes through this same
        // field.
        msgAdapter = (MsgAdapter) parent.getAdapter();
        NotificationMsgBeen.Result result = (NotificationMsgBeen.Result) msgAdapter.getItem(position);
        // Rows already marked read (is_read 1) send no request.
        if (result.getIs_read() == 1) {//已读
          return;
        }
        readMsg(result.getId(), position);
      }
    });
  }

  private void readMsg(String msgId, final int position) {
    BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<NotificationReadBeen>() {
      @Override
      public void onSuccess(NotificationReadBeen notificationReadBeen) {
        super.onSuccess(notificationReadBeen);
        if (notificationReadBeen == null) {
          return;
        }
        if (notificationReadBeen.getCode() != 200) {
          showToast(notificationReadBeen.getMessage());
          return;
        }
        // The tapped position is used as an index into resultParentList; this matches because the
        // adapter was created over that list.
        resultParentList.get(position).setIs_read(1);
        msgAdapter.setData(resultParentList);
      }
    }, this),
        BaseServiceUtil.createService(ApiService.class,
            "https://api.stepapp.example/api/",
            null,
            getApplicationContext()).readMsg(msgId));
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_messege;
  }


  @OnClick(R.id.img_back)
  public void onViewClicked() {
    finish();
  }
}
