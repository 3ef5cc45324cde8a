/*
 * Follows the path a device takes at launch: the package's launcher intent names the first screen,
 * and five seconds on the main looper let it start its successor. That started intent is then
 * built in turn, so its class and its web view's last loaded URL can be printed.
 */
package com.evtelor.bt.az.qipa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as a phone would, in Robolectric: `mvn -q test -Dtest=Launcher`. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcherIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity first = launch(launcherIntent);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity screen = launch(shadowOf(first).getNextStartedActivity());
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("loaded: " + shadowOf(((MainActivity) screen).webview).getLastLoadedUrl());
    }

    /**
     * Throws when the intent has no component, or names a class that is missing or is not an
     * Activity.
     */
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
