/*
 * Robolectric tests of LoginPage, started with the same three extras MainActivity sends: title,
 * colour code and URL. They check the header colour and title, the WebView's first load and its
 * clients, the open counters kept in STARTAPP, back and menu navigation, and how a page's file
 * input is answered with a picked URI or null.
 */
package com.torletor.socialmedianetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import setting.SettingPage;

/**
 * The service page, opened with MainActivity's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    private static final String URL = "https://a.example/";

    /**
     * setup() drives the activity through create, start and resume, so a test can later pause and
     * stop the returned controller.
     */
    private static ActivityController<LoginPage> controller(String colorCode) {
        Intent intent = new Intent().putExtra("titleName", "Games").putExtra("colorCode", colorCode).putExtra("url", URL);
        return Robolectric.buildActivity(LoginPage.class, intent).setup();
    }

    private static LoginPage open(String colorCode) {
        return controller(colorCode).get();
    }

    private static int header(Activity page) {
        // The header must carry a plain ColorDrawable, or the cast fails.
        return ((ColorDrawable) page.findViewById(R.id.layout1).getBackground()).getColor();
    }

    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView1));
    }

    @Test
    public void showsTheExtrasAndKeepsNavigationInside() {
        LoginPage page = open("#83ffe7");
        assertEquals(Color.parseColor("#83ffe7"), header(page));
        assertEquals("Games", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
        assertEquals(URL, web(page).getLastLoadedUrl());
        WebViewClient client = web(page).getWebViewClient();
        // Loading a resource must show a dialog, and a link to another host must load in the same
        // WebView, with shouldOverrideUrlLoading returning true.
        client.onLoadResource(page.webView, "https://a.example/x.js");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://b.example/"));
        assertEquals("https://b.example/", web(page).getLastLoadedUrl());
    }

    @Test
    public void eachOpeningCountsUpAndAStopPastNineResets() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("STARTAPP", 0);
        // With MainCount 8 and LoginCount 3, the first open raises them to 9 and 4 and its stop
        // keeps them; the second open makes MainCount 10, and stopping past nine resets both to 0.
        prefs.edit().putInt("MainCount", 8).putInt("LoginCount", 3).commit();
        controller("#83ffe7").pause().stop();
        assertEquals(9, prefs.getInt("MainCount", -1));
        assertEquals(4, prefs.getInt("LoginCount", -1));
        ActivityController<LoginPage> tenth = controller("#83ffe7");
        assertEquals(10, prefs.getInt("MainCount", -1));
        tenth.pause().stop();
        assertEquals(0, prefs.getInt("MainCount", -1));
        assertEquals(0, prefs.getInt("LoginCount", -1));
    }

    @Test
    public void badColourIsOnlyLogged() {
        // An unparsable colour leaves the default header colour and an empty title, yet the URL
        // still loads.
        LoginPage page = open("bad");
        assertEquals(Color.parseColor("#585858"), header(page));
        assertEquals("", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
        assertEquals(URL, web(page).getLastLoadedUrl());
    }

    @Test
    public void backButtonAndMenuLeaveThePage() {
        LoginPage page = open("#83ffe7");
        page.findViewById(R.id.btn_back).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Going back to the main screen uses CLEAR_TOP alone, so any activities above an existing
        // MainActivity are cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_settings));
        assertEquals(SettingPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWalksTheHistoryFirst() {
        LoginPage page = open("#83ffe7");
        // With history available, back only calls goBack and the page stays open; without history,
        // back finishes the page.
        web(page).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        web(page).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileInputGetsThePickedUriOrNull() {
        LoginPage page = open("#83ffe7");
        WebChromeClient chrome = web(page).getWebChromeClient();
        List<Uri[]> got = new ArrayList<>();
        Uri picked = Uri.parse("content://files/1");
        // The chooser is answered twice: first with a picked URI and RESULT_OK, then with null
        // data and RESULT_CANCELED; each request uses request code 1 and wraps an
        // ACTION_GET_CONTENT intent in ACTION_CHOOSER.
        for (Intent data : new Intent[]{new Intent().setData(picked), null}) {
            assertTrue(chrome.onShowFileChooser(page.webView, got::add, new Params()));
            // peek reads the pending request without consuming it, so the following get still
            // returns the same request.
            Intent chooser = shadowOf(page).peekNextStartedActivityForResult().intent;
            assertEquals(1, shadowOf(page).getNextStartedActivityForResult().requestCode);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(page).receiveResult(chooser, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
        // The callback gets one entry per answer: an array holding the picked URI, then null for
        // the cancelled pick.
        assertEquals(2, got.size());
        assertEquals(picked, got.get(0)[0]);
        assertNull(got.get(1));
    }

    /** A page's file input accepting images. */
    private static class Params extends WebChromeClient.FileChooserParams {
        /**
         * A single-file image input; createIntent returns null, so the pick intent checked above
         * must come from the page itself.
         */
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    }
}
