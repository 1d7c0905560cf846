/*
 * Hosts four child pages (week, month, year, total statistics) in a ViewPager under a tab strip,
 * and shows a loading animation until the week page reports whether it loaded. initView binds the
 * views, starts the animation, builds the pages and sets the pager adapter. initData builds the
 * tab navigator and links it to the pager. Because initData uses the views bound in initView, it
 * assumes initView has already run.
 */
package com.miderix.pedometer.fragment;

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
import com.miderix.pedometer.base.BaseDataFragment;
import com.miderix.pedometer.constants.LoadInterface;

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

public class RecorderFrament extends BaseDataFragment {
    @BindView(R.id.img_load)
    ImageView imgLoad;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPager viewPager;
    private FragmentManager fm;
    private List<Fragment> fragmentList;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    RecorderWeekFragment weekFragment;
    RecorderMonthFragment monthFragment;
    RecorderYearFragment yearFragment;
    RecorderTotalFragment totalFragment;
    CommonNavigator commonNavigator;

    /**
     * Tab titles for week, month, year and total; their order must match the order of
     * fragmentList, because a tapped title's index is used directly as the pager position.
     */
    private String[] tittles = {"周", "月", "年", "总"};

    @Override
    public void initView() {
        super.initView();
        initKnife();
        // The looping gif covers the screen until the week page's callback swaps in the main
        // layout or a failure image.
        Glide.with(getActivity()).asGif().load(R.drawable.loading).into(imgLoad);
        // A limit of 4 with only four pages means no page is ever dropped for being off screen.
        viewPager.setOffscreenPageLimit(4);
        // The child fragment manager ties the pages' lifecycle to this fragment and is the manager
        // that holds pages restored after a recreation.
        fm = getChildFragmentManager();
        fragmentList = new ArrayList<>();
        // Only the week page reports back. One second after the report, success shows layoutMain
        // and hides the gif, while failure hides layoutMain and leaves imgLoad showing the failure
        // image instead of the gif.
        weekFragment = new RecorderWeekFragment(new LoadInterface() {
            @Override
            public void load(final boolean isSuccess) {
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
        // The other three pages take no callback, so they have no effect on the loading overlay.
        monthFragment = new RecorderMonthFragment();
        yearFragment = new RecorderYearFragment();
        totalFragment = new RecorderTotalFragment();

        // List order sets pager positions 0 to 3: week 0, month 1, year 2, total 3.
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
        // Adjust mode spreads the titles across the strip's width rather than letting it scroll,
        // and pivot scroll keeps the selected title in view.
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 4, one title per page.
                return tittles.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Delegates to the base weight, so every title gets the same share of the width.
                return super.getTitleWeight(context, index);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tittles[index]);
                simplePagerTitleView.setTextSize(16);
                // Normal and selected colours are both white, so only the indicator line shows
                // which tab is selected.
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping title n moves the pager to page n; for example, tapping the
                        // third title opens the year page at position 2.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A rounded white line sized to the title text's width, which eases in and out as
                // it moves between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(5);
                indicator.setColors(Color.WHITE);
                indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the line follows
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_recorder;
    }
}
