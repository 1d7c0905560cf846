/*
 * Shows a four-page record screen (week, month, year and total) in a ViewPager with a tab strip
 * above it, and keeps the main layout hidden behind a loading animation until the week page
 * reports back. initView builds the four pages and the pager adapter, initData builds the tab
 * navigator and binds it to the pager, and initEvent makes the back icon close the screen. Tab
 * titles and pages share one index, so a title tap and a swipe both land on the same page. The
 * week page's load callback waits one second, then shows either the main layout or a failure
 * image.
 */
package com.miderix.pedometer.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.MyFragmentPagerAdapter;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.constants.LoadInterface;
import com.miderix.pedometer.fragment.RecorderMonthFragment;
import com.miderix.pedometer.fragment.RecorderTotalFragment;
import com.miderix.pedometer.fragment.RecorderWeekFragment;
import com.miderix.pedometer.fragment.RecorderYearFragment;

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

public class RecorderActivity extends BaseDataActivity {

    @BindView(R.id.img_load)
    ImageView imgLoad;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPager viewPager;

    private FragmentManager fm;

    private List<Fragment> fragmentList;

    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    /**
     * Tab labels, read by index in getTitleView; their order must match the order pages are added
     * to fragmentList, since a tap on title i selects pager item i.
     */
    private String[] tittles = {"周", "月", "年", "总"};

    CommonNavigator commonNavigator;

    RecorderWeekFragment weekFragment;
    RecorderMonthFragment monthFragment;
    RecorderYearFragment yearFragment;
    RecorderTotalFragment totalFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_recorder;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        // The animated loading image stays on screen until the week page calls load on its
        // callback.
        Glide.with(this)
                .asGif()
                .load(R.drawable.loading)
                .into(imgLoad);
        // With a limit of 4 on each side and only four pages, no page is torn down when swiping
        // between them.
        viewPager.setOffscreenPageLimit(4);
        fm = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        // Only the week page decides when the screen appears: load(true) shows the main layout and
        // hides the loader, and load(false) hides the main layout and swaps the loader for a
        // failure image, each after a 1000 ms delay on sHandler.
        weekFragment = new RecorderWeekFragment(new LoadInterface() {
            @Override
            public void load(boolean isSuccess) {
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            layoutMain.setVisibility(View.VISIBLE);
                            imgLoad.setVisibility(View.GONE);
                        } else {
                            layoutMain.setVisibility(View.GONE);
                            imgLoad.setVisibility(View.VISIBLE);
                            imgLoad.setImageResource(R.drawable.img_load_fail);
                        }
                    }
                }, 1000);
            }
        });
        // After a recreation the pager shows the week page the system restored, so that page gets
        // the listener too.
        for (Fragment f : fm.getFragments())
            if (f instanceof RecorderWeekFragment) ((RecorderWeekFragment) f).loadInterface = weekFragment.loadInterface;
        monthFragment = new RecorderMonthFragment();
        yearFragment = new RecorderYearFragment();
        totalFragment = new RecorderTotalFragment();
        // Add order fixes the page indices 0 to 3, matching the titles in tittles.
        fragmentList.add(weekFragment);
        fragmentList.add(monthFragment);
        fragmentList.add(yearFragment);
        fragmentList.add(totalFragment);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(fm, fragmentList);
        viewPager.setAdapter(myFragmentPagerAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        commonNavigator = new CommonNavigator(this);
        //设置整体是平铺还是自适应充满，true是平铺
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        // The adapter builds one title per entry in tittles and a single line indicator under
        // them.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tittles[index]);
                simplePagerTitleView.setTextSize(16);
                // Normal and selected colors are both white, so the selected tab is marked only by
                // the indicator line.
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap selects the page with the same index as the title.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line's width follows the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(5);
                indicator.setColors(Color.WHITE);
                indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the indicator, so the line follows
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
