package com.qw7277.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.n7277p.sdk.open.N7277App;
import com.qw7277.sdk.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensWithItsLayout() {
        ShadowLog.stream = System.out;
        assertTrue(RuntimeEnvironment.getApplication() instanceof N7277App);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View image = splash.findViewById(R.id.iv_health_game);
        assertNotNull(image);
        assertEquals(View.VISIBLE, image.getVisibility());
    }
}
