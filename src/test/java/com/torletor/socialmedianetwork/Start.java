/*
 * Launches the app the way a device would and reports what appears. It resolves the launch intent
 * from the package manager, builds and starts that activity under Robolectric, then advances the
 * main looper by two seconds so the launcher's delayed work can run. It then prints each dialog,
 * toast or next started activity it finds, walking each view tree with print to list the non-empty
 * texts.
 */
package com.torletor.socialmedianetwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the manifest's LAUNCHER under Robolectric, lets the splash timer run and
 * prints the screen or dialog that opened with its texts. Asserts nothing; kept out of the normal
 * test run and started with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the launcher class; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName());
        // These are two seconds of simulated time, not real time; anything posted with a longer
        // delay stays pending and is missing from the output.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog opened:");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes the intent from the queue, so a second call here would
        // return null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Screen opened: " + screen.getName());
            // The splash only records the intent, so the next screen is built and set up from it
            // here to give it views to print.
            print(Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView());
        }
    }

    /**
     * Walks depth-first in child index order. TextView subclasses such as buttons and edit fields
     * print too, under their own simple class name. An empty TextView and any view that is neither
     * a TextView nor a group print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
