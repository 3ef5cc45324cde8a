/*
 * Checks two start-up effects in Robolectric: creating the App leaves a cache_path folder under
 * its cache directory, and the splash shows a white view, then starts MainActivity and finishes
 * itself.
 */
package com.evtelor.bt.az.qipa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartConfiguresWebCache() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getCacheDir(), "cache_path").isDirectory());
    }

    @Test
    public void splashIsWhiteThenHandsOverToMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        // Five seconds of idle time runs every delayed callback due in that span, including the
        // splash's hand-over; without it no next activity would be recorded yet and next would be
        // null.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
