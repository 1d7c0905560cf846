/*
 * Builds a screen with a header and two swipeable child pages, with a tab strip that stays in step
 * with them. initView must run first. It binds the views, then fills the ViewPager with both child
 * fragments through this fragment's child fragment manager. initData then builds the tab
 * navigator, attaches it to the indicator and ties indicator and pager together. This relies on
 * viewPage already having its adapter. Last, the header background and divider colour are chosen
 * from the current hour.
 */
package com.miderix.pedometer.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.MyFragmentPagerAdapter;
import com.miderix.pedometer.base.BaseDataFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WalkRunFragment extends BaseDataFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.view_top)
    View viewTop;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    private FragmentManager fm;
    private WalkFragment2 walkFragment;
    private RunFrament runFrament;
    CommonNavigator commonNavigator;
    /**
     * Titles are in page order: index 0 labels the first page added to fragmentList and index 1
     * the second, so both must keep the same length and order for taps and swipes to match.
     */
    private String[] tittles = new String[]{"健走","跑步"};
    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_walk_run;
    }

    @Override
    public void initView() {
        super.initView();
        initKnife();

        // Focus is placed on the top view so the screen opens with focus there rather than on some
        // other focusable child.
        viewTop.setFocusable(true);
        viewTop.setFocusableInTouchMode(true);
        viewTop.requestFocus();

        // With a limit of 3 and only two pages, both pages stay created once loaded instead of
        // being destroyed when swiped away.
        viewPage.setOffscreenPageLimit(3); //如果预加载控制器

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        fm = getChildFragmentManager();

        fragmentList = new ArrayList<>();

        walkFragment = new WalkFragment2();
        runFrament = new RunFrament();

        fragmentList.add(walkFragment);
        fragmentList.add(runFrament);

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(fm,fragmentList);

        viewPage.setAdapter(myFragmentPagerAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the full width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true); //适应模式
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from tittles, so the navigator asks getTitleView for indexes 0
                // and 1 only.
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
                simplePagerTitleView.setNormalColor(Color.parseColor("#80ffffff")); //未选中
                simplePagerTitleView.setSelectedColor(Color.WHITE); //选中后的颜色
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each title keeps its own position. Tapping title 1
                        // moves the pager to page 1.
                        viewPage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line is drawn at the fixed width set below (50) rather than
                // the title's width, with ends rounded by radius 5.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(5);
                linePagerIndicator.setLineWidth(50);
                linePagerIndicator.setColors(Color.WHITE);
                linePagerIndicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // The helper forwards pager scroll and selection events to the indicator, so the line and
        // title colours follow swipes. Taps go the other way, through the click listener above.
        ViewPagerHelper.bind(magicIndicator, viewPage);

        setTimeUI();
    }
    //设置时间段变化的UI
    private void setTimeUI(){
        // The hour is a 24-hour string from the device clock, parsed to an int. For example, 17:30
        // gives 17, which falls in 16 to 18 and picks the afternoon colours. 03:00 gives 3, which
        // is below 5 and falls through to night, as does anything from 19 on.
        String time = new SimpleDateFormat("HH").format(new Date());
        try {
            int intTime = Integer.parseInt(time);
            if (intTime>=5 && intTime < 16){
                line.setBackgroundColor(getResources().getColor(R.color.home_top_line_morning));
                layoutTop.setBackgroundResource(R.drawable.bg_home_top_morning1);
            }else if (intTime >= 16 && intTime < 19){
                line.setBackgroundColor(getResources().getColor(R.color.home_top_line_afternoon));
                layoutTop.setBackgroundResource(R.drawable.bg_home_top_afternoon1);
            }else {
                line.setBackgroundColor(getResources().getColor(R.color.home_top_line_night));
                layoutTop.setBackgroundResource(R.drawable.bg_home_top_night1);
            }
        }catch (Exception e){

        }
    }
}
