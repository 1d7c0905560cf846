/*
 * Presents invitation statistics above two swipeable contribution pages. initView builds the tab
 * strip, then fills the pager with two fragments in the same order as the tab titles, so tab i
 * selects page i. initData requests the invitation summary once. When the server answers with code
 * 200 and a result, it writes today's money, total money and user count into three text views.
 */
package com.miderix.pedometer.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.InvitationBeen;
import com.miderix.modle.http.ApiService;
import com.miderix.modle.http.modle.BaseController;
import com.miderix.modle.http.subscribers.NetRequestCallback;
import com.miderix.modle.http.subscribers.NetRequestSubscriber;
import com.miderix.modle.http.util.BaseServiceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.MyFragmentPagerAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.fragment.FragmentJrgx;
import com.miderix.pedometer.fragment.FragmentLjgx;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyFriendsActivity extends BaseDataActivity {
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.txt_today_coin)
  TextView txtTodayCoin;
  @BindView(R.id.txt_total_coin)
  TextView txtTotalCoin;
  @BindView(R.id.txt_person_num)
  TextView txtPersonNum;
  @BindView(R.id.magic_indicator_charts)
  MagicIndicator magicIndicatorCharts;
  @BindView(R.id.view_page2)
  ViewPager viewPage2;

  CommonNavigator commonNavigator;
  /**
   * Tab titles; their order must match fragmentList, because getTitleView maps each index straight
   * to a pager page.
   */
  private String[] tittles = new String[]{"今日贡献", "累计贡献"};

  private FragmentManager fm;
  private MyFragmentPagerAdapter myFragmentPagerAdapter;
  private List<Fragment> fragmentList;
  private FragmentJrgx fragmentJrgx;
  private FragmentLjgx fragmentLjgx;

  @Override
  public void initView() {
    super.initView();
    init();
    setStatusBgColorWhite();
    // setTabView links the indicator to viewPage2 through page-change callbacks, which do not need
    // the adapter, so it can run before setAdapter.
    setTabView();
    // A limit of 2 keeps both pages' fragments alive while swiping between them, instead of
    // recreating one.
    viewPage2.setOffscreenPageLimit(2);
    fm = getSupportFragmentManager();
    fragmentList = new ArrayList<>();
    fragmentJrgx = new FragmentJrgx();
    fragmentLjgx = new FragmentLjgx();
    fragmentList.add(fragmentJrgx);
    fragmentList.add(fragmentLjgx);
    // Fragments are added in tab order: index 0 is FragmentJrgx, index 1 is FragmentLjgx.
    myFragmentPagerAdapter = new MyFragmentPagerAdapter(fm, fragmentList);
    viewPage2.setAdapter(myFragmentPagerAdapter);
  }

  @Override
  public void initData() {
    super.initData();
    getPersonAndCoin();
  }

  @Override
  public void initEvent() {
    super.initEvent();
  }

  private void setTabView() {
    commonNavigator = new CommonNavigator(this);
    // Adjust mode spreads the two titles across the full width instead of letting them scroll, and
    // follow-touch moves the indicator with the finger during a swipe.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setFollowTouch(true);
    commonNavigator.setEnablePivotScroll(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tittles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(getApplicationContext());
        simplePagerTitleView.setText(tittles[index]);
        simplePagerTitleView.setTextSize(17);
        simplePagerTitleView.setNormalColor(Color.parseColor("#696969"));
        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorAccent));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            viewPage2.setCurrentItem(index);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // Draws a rounded line of fixed width 100 under the selected title, coloured colorAccent,
        // easing in and out as it moves between tabs.
        LinePagerIndicator indicator = new LinePagerIndicator(getApplicationContext());
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(100);
        indicator.setYOffset(0);
        indicator.setRoundRadius(5);
        indicator.setColors(getResources().getColor(R.color.colorAccent));
        indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
        return indicator;
      }
    });
    magicIndicatorCharts.setNavigator(commonNavigator);
    // Forwards the pager's scroll and selection events to the indicator, keeping the highlighted
    // title in step with swipes.
    ViewPagerHelper.bind(magicIndicatorCharts, viewPage2);
  }

  private void getPersonAndCoin() {
    BaseController.sendRequest(this, new NetRequestSubscriber(new NetRequestCallback<InvitationBeen>() {
      @Override
      public void onSuccess(InvitationBeen data) {
        super.onSuccess(data);
        // A null body, a non-200 code and a missing result each end in a toast and leave the three
        // counters unchanged; the last two show the server's message.
        if (data == null) {
          showToast("邀请数据获取失败");
        } else {
          if (data.getCode() != 200) {
            showToast(data.getMessage());
          } else {
            if (data.getResult() == null) {
              showToast(data.getMessage());
            } else {
              // Each value is turned into text by concatenating an empty string before it is
              // shown.
              txtTodayCoin.setText(data.getResult().getToday_total_money() + "");
              txtTotalCoin.setText(data.getResult().getTotal_money() + "");
              txtPersonNum.setText(data.getResult().getUser_count() + "");
            }
          }
        }
      }
    }, this),
        BaseServiceUtil.createService(ApiService.class,
            "https://api.stepapp.example/api/",
            null,
            getApplicationContext()).getInvitationData());
  }

  /**
   * Only the back button is bound here, and it closes the screen.
   */
  @OnClick({R.id.img_back}) public void onViewClicked(){
    finish();
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_myfriends;
  }
}
