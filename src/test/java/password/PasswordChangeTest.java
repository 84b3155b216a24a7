/*
 * Covers the passcode screen through its real entry points: the splash's first-launch dialog, a
 * later launch after a code is stored, and the settings row. The helpers chain: firstLaunchYes
 * taps Yes and builds PasswordChange from the splash's intent, and setCode types CODE twice to set
 * and confirm it. relaunch runs the splash again, which now sets MainActivity.sActive and starts
 * the lock, and lock combines them. Static flags on MainActivity and AppState are not tied to any
 * activity, so they are reset before each test. Outcomes are read from the four slot views,
 * toasts, started intents, vibration length and PasswordStore.
 */
package password;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.TextView;

import com.torletor.socialmedianetwork.ActivitySplash;
import com.torletor.socialmedianetwork.MainActivity;
import com.torletor.socialmedianetwork.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.AppState;
import setting.SettingPage;
import storage.PasswordStore;

/**
 * Set, unlock, change and edit the passcode (and the banner on this screen).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
    /**
     * Pressed in this order these four keys form the code the tests expect saved as "1#$*".
     */
    private static final int[] CODE = {R.id.btn_num1, R.id.btn_hax, R.id.btn_doller, R.id.btn_star};
    /**
     * A different four-key sequence; the change test expects it saved as "0952".
     */
    private static final int[] OTHER = {R.id.btn_num0, R.id.btn_num9, R.id.btn_num5, R.id.btn_num2};

    /**
     * Without this, a flag left set by an earlier test would change how the splash routes.
     */
    @Before
    public void resetStatics() {
        MainActivity.sActive = false;
        AppState.changeRequested = false;
    }

    private static ActivitySplash splash() {
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        // Two simulated seconds let the splash's delayed step run, which either shows the
        // first-launch dialog or starts the lock.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** Builds the passcode screen from the intent that activity started. */
    private static ActivityController<PasswordChange> started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes the one
        // intent the activity started.
        return Robolectric.buildActivity(PasswordChange.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** First launch, the dialog's Yes: no code saved. */
    private static ActivityController<PasswordChange> firstLaunchYes() {
        ActivitySplash splash = splash();
        // On a first launch the latest dialog is the splash's question, and Yes leads to the set
        // path.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        return started(splash);
    }

    /** Sets CODE through the first-time set path. */
    private static void setCode(PasswordChange set) {
        press(set, CODE);
        press(set, CODE);
        // Confirming the same code ends the set path by starting MainActivity.
        assertStarted(set, MainActivity.class);
    }

    /** A later launch with a code: the splash opens the lock. */
    private static PasswordChange relaunch() {
        ActivitySplash splash = splash();
        // sActive being true shows the splash found a saved code and took the lock path.
        assertTrue(MainActivity.sActive);
        return started(splash).get();
    }

    private static PasswordChange lock() {
        setCode(firstLaunchYes().get());
        return relaunch();
    }

    private static void press(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The four slots, "-" for an empty one. */
    private static String slots(Activity a) {
        String s = "";
        for (int id : new int[] {R.id.btn_passwd1, R.id.btn_passwd2, R.id.btn_passwd3, R.id.btn_passwd4}) {
            // A filled slot shows its text (the tests expect "*") and an empty one shows "-", so
            // "***-" means three keys entered.
            s += text(a, id).isEmpty() ? "-" : text(a, id);
        }
        return s;
    }

    private static void assertToast(Activity a, int res) {
        assertEquals(a.getString(res), ShadowToast.getTextOfLatestToast());
    }

    private static void assertStarted(Activity a, Class<?> cls) {
        assertEquals(cls.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertVibrated(Activity a) {
        // The vibrator's recorded duration must equal AppState.vibrateDuration, so a vibration of
        // any other length fails.
        assertEquals(AppState.vibrateDuration, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void setAsksForConfirmationThenSavesAndOpensMain() {
        PasswordChange a = firstLaunchYes().get();
        assertEquals("Ad", text(a, R.id.ad_view));
        press(a, R.id.btn_num1, R.id.btn_hax, R.id.btn_doller);
        assertEquals("***-", slots(a));
        press(a, R.id.btn_star);
        // After the fourth key the slots clear and the prompt asks for confirmation; nothing is
        // saved yet.
        assertEquals("----", slots(a));
        assertEquals(a.getString(R.string.confirm_password), text(a, R.id.txtPleaseEnterPassword));
        assertToast(a, R.string.enter_confirm_password);
        press(a, CODE);
        // Only the confirming entry saves the code and sets all three STARTAPP flags.
        assertEquals("1#$*", new PasswordStore(a).getPassword());
        SharedPreferences prefs = a.getSharedPreferences("STARTAPP", 0);
        for (String key : new String[] {"PasswordActivation", "PassEnable", "PassEnableToggle"}) {
            assertTrue(key, prefs.getBoolean(key, false));
        }
        assertToast(a, R.string.password_successfully);
        assertStarted(a, MainActivity.class);
    }

    @Test
    public void differentConfirmationResetsVibratesAndSavesNothing() {
        PasswordChange a = firstLaunchYes().get();
        press(a, CODE);
        press(a, OTHER);
        assertEquals("----", slots(a));
        assertToast(a, R.string.password_not_match_any);
        assertVibrated(a);
        // "00000" is what getPassword returns when nothing has been stored, so the mismatch saved
        // nothing.
        assertEquals("00000", new PasswordStore(a).getPassword());
        // Nothing was started, so the screen stays on the set path after a mismatch.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void laterLaunchUnlocksWithTheRightCode() {
        PasswordChange a = lock();
        assertEquals(a.getString(R.string.enter_password), text(a, R.id.txtPleaseEnterPassword));
        press(a, CODE);
        assertStarted(a, MainActivity.class);
    }

    @Test
    public void wrongCodeBlinksVibratesResetsAndToasts() throws InterruptedException {
        PasswordChange a = lock();
        press(a, OTHER);
        // A wrong code starts an animation on the slots; the fourth slot is checked as a sample.
        assertNotNull(a.findViewById(R.id.btn_passwd4).getAnimation());
        assertEquals("----", slots(a));
        assertVibrated(a);
        assertToast(a, R.string.correct_password);
        assertNull(shadowOf(a).getNextStartedActivity());
        // The worker hands the clears to the UI thread, so the slots blink until it runs.
        Thread.sleep(4 * AppState.sleepDelay + 500);
        // Even after the worker's real-time wait, the animation remains because the clears are
        // still queued.
        assertNotNull(a.findViewById(R.id.btn_passwd4).getAnimation());
        // Idling runs the queued clears; only then do all four slots lose their animation.
        shadowOf(getMainLooper()).idle();
        for (int id : new int[] {R.id.btn_passwd1, R.id.btn_passwd2, R.id.btn_passwd3, R.id.btn_passwd4}) {
            assertNull(a.findViewById(id).getAnimation());
        }
    }

    @Test
    public void settingsRowChangesTheCodeAfterTheOldOne() {
        // A code must exist first, so that the settings row opens the old-code prompt instead of
        // the set path.
        setCode(firstLaunchYes().get());
        SettingPage settings = Robolectric.setupActivity(SettingPage.class);
        settings.findViewById(R.id.passwordLayout).performClick();
        PasswordChange a = started(settings).get();
        assertEquals(a.getString(R.string.old_password), text(a, R.id.txtPleaseEnterPassword));
        // A wrong old code toasts and clears the slots without moving on; the correct one moves to
        // the new-code prompt.
        press(a, OTHER);
        assertToast(a, R.string.correct_password);
        assertEquals("----", slots(a));
        press(a, CODE);
        assertEquals(a.getString(R.string.new_password), text(a, R.id.txtPleaseEnterPassword));
        press(a, OTHER);
        assertEquals(a.getString(R.string.confirm_password), text(a, R.id.txtPleaseEnterPassword));
        press(a, OTHER);
        // OTHER entered as the new code and again as the confirmation replaces the stored code.
        assertEquals("0952", new PasswordStore(a).getPassword());
        assertStarted(a, MainActivity.class);
    }

    @Test
    public void delClearsTheLastSlotAndClearClearsAll() {
        PasswordChange a = firstLaunchYes().get();
        // Three digits then del leaves two slots filled.
        press(a, R.id.btn_num7, R.id.btn_num8, R.id.btn_num9, R.id.btn_del);
        assertEquals("**--", slots(a));
        // btn_hint clears every slot.
        press(a, R.id.btn_hint);
        assertEquals("----", slots(a));
    }

    @Test
    public void backFinishesTheLockElseOpensSettingsAndStopFinishes() {
        ActivityController<PasswordChange> set = firstLaunchYes();
        // On the set path, back opens settings without finishing the screen.
        set.get().onBackPressed();
        assertStarted(set.get(), SettingPage.class);
        assertFalse(set.get().isFinishing());
        setCode(set.get());
        // After a code is set, stopping the screen finishes it.
        set.pause().stop();
        assertTrue(set.get().isFinishing());
        PasswordChange lock = relaunch();
        // On the lock path, back finishes the screen instead.
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
    }
}
