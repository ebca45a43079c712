/*
 * Walks the app's chain of started activities under Robolectric and prints the visible text of the
 * last screen, depth first in view order.
 */
package com.velroren.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroren.android.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -B test -Dtest=Launcher`. Starts the stand-in server, launches Splash as the
 * launcher does, follows each activity that is started and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next;
        // settle gives each activity about 3 s of main-looper time and returns the Intent it
        // started, or null. The loop ends at the first screen that starts nothing, so a chain of
        // screens that keep starting activities keeps it going.
        while ((next = StubServer.settle(activity)) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Skips a view that is not VISIBLE together with all its children, and prints only non-empty
     * text; buttons are TextViews, so their labels print too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
