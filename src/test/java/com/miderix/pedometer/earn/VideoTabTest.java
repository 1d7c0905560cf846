/*
 * Checks that the video tab of MainActivity holds the short-video feed as a resumed child fragment
 * inside the short_content container, and that the tab's button is hidden when the "is_show_ad"
 * preference is false.
 */
package com.miderix.pedometer.earn;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.ui.little.YLLittleVideoFragment;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.fragment.VedioFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 26: the video tab (VedioFragment, tab 1 of MainActivity) hosts the short-video feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest extends Earn {

    @Test
    public void videoTabOpensTheVideoFeed() {
        host.signIn("13800000005");
        openMain();
        main.findViewById(R.id.layout_recorder).performClick();
        // The feed is added as a child fragment after the tab is created, so the test waits until
        // the child list is non-empty.
        until(() -> tab(VedioFragment.class) != null && !tab(VedioFragment.class).getChildFragmentManager().getFragments().isEmpty());
        Fragment feed = tab(VedioFragment.class).getChildFragmentManager().getFragments().get(0);
        assertTrue(feed instanceof YLLittleVideoFragment);
        assertTrue(feed.isResumed());
        // The feed's view must sit directly inside the tab's short_content container.
        assertEquals(R.id.short_content, ((View) feed.getView().getParent()).getId());
    }

    @Test
    public void videoTabIsHiddenWithoutAds() {
        // Setting this before MainActivity launches overrides the ad setting turned on in Earn's
        // setUp.
        PreferenceUtil.setPrefrenceBool("is_show_ad", false, app);
        host.signIn("13800000005");
        openMain();
        assertEquals(View.GONE, main.findViewById(R.id.layout_recorder).getVisibility());
    }
}
