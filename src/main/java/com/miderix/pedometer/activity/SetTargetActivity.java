/*
 * Presents a two-page target picker: a ViewPager holding a distance-target fragment and a
 * time-target fragment, above a MagicIndicator tab strip. initView builds the fragments, the
 * adapter and the pager. initData then builds a CommonNavigator from the tittles array and binds
 * it to the pager, so title order must match fragment order. The back image finishes the activity.
 */
package com.miderix.pedometer.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.MyFragmentPagerAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.fragment.DistanceTargetFragment;
import com.miderix.pedometer.fragment.TimeTargetFragment;
import com.miderix.pedometer.weight.MyTextView;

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

public class SetTargetActivity extends BaseDataActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_tittle)
    MyTextView txtTittle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    /**
     * Index 0 labels the distance page and index 1 the duration page, matching the order fragments
     * are added to fragmentList.
     */
    private String[] tittles = {"距离", "时长"};

    private FragmentManager fm;
    private List<Fragment> fragmentList;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private DistanceTargetFragment distanceTargetFragment;
    private TimeTargetFragment timeTargetFragment;
    CommonNavigator commonNavigator;


    @Override
    public int getContentViewId() {
        return R.layout.activity_set_target;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        txtTittle.setText("设定目标");
        // The support fragment manager is handed to MyFragmentPagerAdapter, which supplies the
        // pager's two pages.
        fm = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        distanceTargetFragment = new DistanceTargetFragment();
        timeTargetFragment = new TimeTargetFragment();
        // Adding order fixes page indexes: distance is page 0 and time is page 1.
        fragmentList.add(distanceTargetFragment);
        fragmentList.add(timeTargetFragment);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(fm, fragmentList);
        viewPage.setAdapter(myFragmentPagerAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles array, so adding a page also needs a new
                // title here.
                return tittles.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tittles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorAccent));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the selected title's text, not
                // the whole tab.
                pagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                pagerIndicator.setRoundRadius(5);
                pagerIndicator.setColors(getResources().getColor(R.color.colorAccent));
                pagerIndicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
                return pagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-change events to the indicator, so swiping moves
        // the underline; title taps drive the pager through the listener above.
        ViewPagerHelper.bind(magicIndicator, viewPage);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
