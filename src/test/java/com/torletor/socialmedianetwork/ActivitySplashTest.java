/*
 * Robolectric tests of the splash screen's routing: each test launches ActivitySplash, advances
 * the main looper by two seconds, and checks which activity is started next and with which flags.
 * A first launch shows a non-cancelable dialog whose Yes and No buttons lead to PasswordChange or
 * MainActivity. Later launches route by flags in the STARTAPP preferences, and with no active
 * network the splash only toasts.
 */
package com.torletor.socialmedianetwork;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import password.PasswordChange;

/**
 * The splash routes after two seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    /**
     * Both flags together start the target in a fresh task, so back cannot return to the splash.
     */
    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private static SharedPreferences startApp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("STARTAPP", Context.MODE_PRIVATE);
    }

    /**
     * Runs a first launch and clicks the given dialog button; the dialog must be showing and not
     * cancelable before the click.
     */
    private static Intent launchAndPress(int buttonId) {
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(buttonId).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** A later launch: the app has run before and STARTAPP holds these flags. */
    private static Intent relaunch(boolean flags) {
        // A first launch runs beforehand so the next start counts as a later one; the three flags
        // are then written with commit, so they are stored before the second splash reads them.
        launchAndPress(R.id.btnNo);
        startApp().edit().putBoolean("PasswordActivation", flags).putBoolean("PassEnable", true)
                .putBoolean("PassEnableToggle", true).commit();
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchWritesDefaultsAndYesOpensTheLock() {
        Intent next = launchAndPress(R.id.btnYes);
        assertEquals(PasswordChange.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags());
        assertFalse(startApp().getBoolean("rateus", true));
        assertEquals(0, startApp().getInt("MainCount", -1));
    }

    @Test
    public void firstLaunchNoOpensTheMainScreen() {
        Intent next = launchAndPress(R.id.btnNo);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags());
    }

    @Test
    public void laterLaunchOpensTheMainScreenUnlessAllThreeFlagsAreSet() {
        // sActive is set beforehand so the assertion below can show that the splash clears it on
        // this path.
        MainActivity.sActive = true;
        Intent next = relaunch(false);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MainActivity.sActive);
    }

    @Test
    public void laterLaunchWithAPasscodeOpensTheLock() {
        Intent next = relaunch(true);
        assertEquals(PasswordChange.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags());
        assertTrue(MainActivity.sActive);
    }

    @Test
    public void noConnectionToastsAndStays() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device looks offline: the splash must then start nothing,
        // show no dialog and stay open.
        shadowOf(manager).setActiveNetworkInfo(null);
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(splash.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(splash.isFinishing());
    }
}
