package com.miderix.pedometer;

import android.app.Activity;
import android.content.Intent;

import com.miderix.pedometer.activity.LoginActivity;
import com.miderix.pedometer.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher activity on a new install, followed screen by screen until the login screen,
 * which is saved as target/screens/start.png. Run alone with: mvn test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void newInstallStartsOnTheLoginScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity top = host.follow(host.launch(SplashActivity.class, launcher), LoginActivity.class, 20000);
        File png = AppHost.screenshot(top, new File("target/screens/start.png"));
        System.out.println("[screenshot] " + png.getAbsolutePath());
        assertTrue("ended on " + top.getClass().getSimpleName(), top instanceof LoginActivity);
    }
}
