/*
 * Follows a cold start from the launcher intent through the splash activity to the splash-ad
 * activity chosen by the "ad_kp_show" preference, then to MainActivity, and waits until its
 * walk-run tab exists. The CSJ case uses the default preference, and the GDT case sets it to
 * "gdt".
 */
package com.miderix.pedometer.earn;

import android.app.Activity;
import android.content.Intent;

import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.activity.MainActivity;
import com.miderix.pedometer.activity.SplashActivity;
import com.miderix.pedometer.activity.SplashAdActivity;
import com.miderix.pedometer.activity.SplashGdtAdActivity;
import com.miderix.pedometer.fragment.WalkRunFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 2: the splash ad, CSJ or GDT as preference "ad_kp_show" picks, leads from the launcher to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends Earn {

    private void launchThrough(Class<? extends Activity> ad) {
        host.signIn("13800000005");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // host.follow moves on through started activities until one of the wanted class is on top
        // or 5000 ms pass, and returns the activity that ended on top.
        Activity top = host.follow(host.launch(SplashActivity.class, launcher), ad, 5000);
        assertTrue("ended on " + top.getClass().getSimpleName(), ad.isInstance(top));
        top = host.follow(top, MainActivity.class, 5000);
        // The main screen must be reached and still alive, not finishing right after it opens.
        assertTrue("ended on " + top.getClass().getSimpleName(), top instanceof MainActivity && top.isFinishing() == false);
        main = (MainActivity) top;
        until(() -> tab(WalkRunFragment.class) != null);
    }

    @Test
    public void csjSplashAdLeadsToTheMainScreen() {
        launchThrough(SplashAdActivity.class);
    }

    @Test
    public void gdtSplashAdLeadsToTheMainScreen() {
        PreferenceUtil.setPrefrence("ad_kp_show", "gdt", app);
        launchThrough(SplashGdtAdActivity.class);
    }
}
