/*
 * Drives the contact form end to end. fill opens settings, clicks the contact row, builds the form
 * from the captured intent and fills its fields; send presses the button and waits on the main
 * looper for the expected toast. A ContactServer on port 443 is started before and stopped after
 * every test, using the trust store named by the javax.net.ssl system properties. Tests check both
 * the toast and the fields it recorded from the post.
 */
package com.torletor.socialmedianetwork.appointment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torletor.socialmedianetwork.R;

import contact.ContactServer;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import setting.SettingPage;

/**
 * The contact form, opened from the settings' contact row, posts to the stand-in server that
 * the run's hosts file puts behind connect.example.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppointmenntActivityTest {
    private ContactServer server;

    @Before
    public void startServer() throws Exception {
        server = ContactServer.start(443, System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Goes through the real settings row rather than building the form directly, so the intent the
     * settings screen creates is the one the form gets. Only name and email vary per call; the
     * number is always 5550100 and the message "Hello".
     */
    private static AppointmenntActivity fill(String name, String email) {
        SettingPage settings = Robolectric.setupActivity(SettingPage.class);
        settings.findViewById(R.id.contactLayout).performClick();
        AppointmenntActivity form = Robolectric.buildActivity(AppointmenntActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The banner view is checked on every form opened, not just in one test.
        assertEquals("Ad", ((TextView) form.findViewById(R.id.ad_view)).getText().toString());
        ((EditText) form.findViewById(R.id.edtName)).setText(name);
        ((EditText) form.findViewById(R.id.edtNumber)).setText("5550100");
        ((EditText) form.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edtMessage)).setText("Hello");
        return form;
    }

    private static void send(AppointmenntActivity form, String expectedToast) {
        form.findViewById(R.id.btn_send).performClick();
        // Waits for this exact toast rather than any toast, since earlier toasts from the same
        // test may still be the latest.
        waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
        // Asserting again after the wait turns a timeout into a failure that shows the expected
        // and actual text.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs at most 1000 rounds of idling the main looper, then sleeping 10 ms, so about ten
     * seconds at worst. Idling lets callbacks posted to the main looper run, and the sleep gives
     * other threads real time. On timeout it returns silently and the caller's assert reports it.
     * After an interrupt the flag stays set, so each later sleep throws at once and the loop just
     * keeps idling.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void completeFormIsPostedAndTheScreenCloses() {
        // The name is padded with spaces and the email has mixed case; the assertions show the
        // name arrives trimmed and the email unchanged.
        AppointmenntActivity form = fill(" Jane Doe ", "jane.doe@Mail.Example.co.uk");
        send(form, form.getString(R.string.successfull_message));
        assertTrue(form.isFinishing());
        Map<String, String> contact = server.contacts().get(0);
        assertEquals("Jane Doe", contact.get("name"));
        assertEquals("5550100", contact.get("number"));
        assertEquals("jane.doe@Mail.Example.co.uk", contact.get("emailid"));
        assertEquals("Hello", contact.get("message"));
        // Only the shape yyyy-MM-dd HH:mm:ss is checked, because the value depends on the clock.
        assertTrue(contact.get("datetime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void eachCheckStopsTheFormInOrder() {
        // Each call opens a fresh form. A name with a digit is rejected, then a blank email, then
        // an email without a dotted domain, each with its own toast.
        send(fill("J4ne", ""), "Please enter name");
        send(fill("Jane", "  "), "Please enter email id");
        send(fill("Jane", "jane@mail"), "Please enter correct email id");
        // These are the same inputs that failed the name check above, yet with no network the
        // toast is the connection one, so the connectivity check comes before the name check.
        AppointmenntActivity offline = fill("J4ne", "");
        // Clearing the active network info makes the form see no connection.
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send(offline, offline.getString(R.string.connect_to_internet));
        assertFalse(offline.isFinishing());
        // None of the four attempts reached the server.
        assertTrue(server.contacts().isEmpty());
    }

    @Test
    public void aNetworkErrorClosesTheWaitDialogAndToasts() {
        // Stopping the server before sending makes the post fail and takes the error path.
        server.stop();
        AppointmenntActivity form = fill("Jane", "jane@mail.example");
        form.findViewById(R.id.btn_send).performClick();
        // The wait dialog is already showing when the click returns, before any response.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // On failure the form stays open so the user can retry.
        assertFalse(form.isFinishing());
        assertEquals(form.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }
}
