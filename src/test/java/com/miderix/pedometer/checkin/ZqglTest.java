/*
 * Opens the earning-guide activity for a signed-in user, checks that its text includes the guide
 * title and the withdrawal section, and checks that the back button finishes the activity.
 */
package com.miderix.pedometer.checkin;

import android.content.Intent;

import com.miderix.pedometer.AppHost;
import com.miderix.pedometer.R;
import com.miderix.pedometer.activity.ZqglActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 36: the earning guide (ZqglActivity), a static page with a back button. */
@RunWith(RobolectricTestRunner.class)
public class ZqglTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000003");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theGuideShowsAndGoesBack() {
        ZqglActivity a = host.launch(ZqglActivity.class, new Intent());
        // The decor view's texts are joined with "|", so "赚钱攻略|" matches the title as one whole
        // text entry, not a fragment of a longer one.
        String screen = Check.texts(a.getWindow().getDecorView());
        assertTrue(screen, screen.contains("赚钱攻略|") && screen.contains("提现"));
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }
}
