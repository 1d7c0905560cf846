/*
 * Stand-in for the MagicIndicator tab-strip library: a mark drawn over the tab titles that moves
 * with the pager. position is the left page of the swipe, positionOffset how far (0..1) it has moved
 * towards the next one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {
    void onPageScrolled(LinearLayout titles, int position, float positionOffset);
}
