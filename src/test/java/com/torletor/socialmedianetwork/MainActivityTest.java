/*
 * Robolectric tests of MainActivity, each reaching it as a first launch does: the splash's dialog
 * is answered No, then the intent it starts is built and set up. Helpers wait for the grid's click
 * listener, render tiles through the adapter and read started intents. The tests cover category
 * buttons and tile taps that open LoginPage with title, colour and URL extras, the interstitial
 * count, storing each tile once in records.db, the STARTAPP counters, the rating dialog and market
 * links, the settings entries and the storage permission request.
 */
package com.torletor.socialmedianetwork;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import libs.mjn.prettydialog.PrettyDialog;
import model.AppItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import setting.SettingPage;

/**
 * The main screen, its banner and interstitial included, reached by the splash's first-launch No.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The market link is used when something can open it; STORE is expected only when no activity
     * resolves the market scheme.
     */
    private static final String MARKET = "market://details?id=com.torletor.socialmedianetwork";
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.torletor.socialmedianetwork";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences startApp() {
        return app().getSharedPreferences("STARTAPP", Context.MODE_PRIVATE);
    }

    /** First launch: the splash's dialog, No; the intent it starts MainActivity with. */
    private static Intent fromSplash() {
        // Two seconds on the main looper let the splash's timer fire and show its dialog before No
        // is clicked.
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts the main screen, then drops the permission controller's intent it started. */
    private static ActivityController<MainActivity> open(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Clearing here means each later next() call sees only intents caused by the test's own
        // actions.
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    private static MainActivity main() {
        return open(fromSplash()).get();
    }

    /** Waits (10 s at most) for LoadDataTask to wire the grid's clicks. */
    private static GridView loaded(MainActivity main) throws InterruptedException {
        GridView grid = main.findViewById(R.id.grid_layout);
        // Sleeping lets LoadDataTask's background work progress, and idle() runs what it posts
        // back to the main looper; the loop stops as soon as the listener is set.
        for (int i = 0; i < 1000 && grid.getOnItemClickListener() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(grid.getOnItemClickListener());
        return grid;
    }

    private static View tile(GridView grid, int position) {
        // A null convertView makes the adapter inflate a fresh tile, so the view reflects only the
        // current list.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String title(GridView grid, int position) {
        return ((TextView) tile(grid, position).findViewById(R.id.item_title)).getText().toString();
    }

    private static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertPage(Intent page, String title, String color, String url) {
        assertEquals(LoginPage.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("titleName"));
        assertEquals(color, page.getStringExtra("colorCode"));
        assertEquals(url, page.getStringExtra("url"));
    }

    /** The PrettyDialog's button: 2 is Ok, 3 is Cancel (after the icon and the message). */
    private static View button(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrettyDialog && dialog.isShowing());
        // The dialog's content holds one layout whose children are read by position, so these
        // indexes depend on PrettyDialog's child order.
        return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void categoryButtonsShowTheirListsAndGamesOpensItsPage() throws Exception {
        MainActivity main = main();
        assertEquals("Ad", ((TextView) main.findViewById(R.id.ad_view)).getText().toString());
        GridView grid = loaded(main);
        int[] buttons = {R.id.social_app, R.id.news_app, R.id.sports_app, R.id.mail_app, R.id.all_app};
        // Each category button must swap the adapter's list; the first tile's title identifies
        // which list is shown, ending with the full list.
        String[] firsts = {"FACEBOOK", "AOL", "YANDEX MAIL", "GMAIL", "GOOGLE"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(firsts[i], title(grid, 0));
        }
        ImageView image = tile(grid, 0).findViewById(R.id.item_image);
        // getCreatedFromResId confirms the tile's drawable came from that resource id.
        assertEquals(R.drawable.google, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Games has no tile: its button opens the page directly and leaves the grid's list
        // unchanged.
        main.findViewById(R.id.games_app).performClick();
        assertPage(next(main), "Games", "#83ffe7", main.getString(R.string.poki_url));
        assertEquals("GOOGLE", title(grid, 0));
    }

    @Test
    public void tileTapOpensItsPage() throws Exception {
        MainActivity main = main();
        GridView grid = loaded(main);
        // Position and id 1 both pick the second tile of the first list shown.
        grid.performItemClick(tile(grid, 1), 1, 1);
        assertPage(next(main), "BING SEARCH", "#FBB917", main.getString(R.string.bing_url));
    }

    @Test
    public void tileTapWithoutConnectionOnlyToasts() throws Exception {
        MainActivity main = main();
        GridView grid = loaded(main);
        // Going offline after loading shows that a tap checks the connection itself and starts
        // nothing without it.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        grid.performItemClick(tile(grid, 1), 1, 1);
        assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void thirdStartShowsTheInterstitialBeforeThePage() throws Exception {
        Intent intent = fromSplash();
        // Starting from AddCount 2, this start raises it to 3; a tap then resets it to 0 and
        // starts nothing until the main looper idles, after which the page intent appears.
        startApp().edit().putInt("AddCount", 2).commit();
        MainActivity main = open(intent).get();
        GridView grid = loaded(main);
        grid.performItemClick(tile(grid, 0), 0, 0);
        assertEquals(0, startApp().getInt("AddCount", -1));
        assertNull(next(main));
        shadowOf(getMainLooper()).idle();
        assertPage(next(main), "GOOGLE", "#54C571", main.getString(R.string.google_url));
    }

    @Test
    public void firstResumeStoresEveryTileOnce() throws Exception {
        ActivityController<MainActivity> controller = open(fromSplash());
        // Right after setup the latest dialog must be the load's wait dialog, and it must be
        // dismissed once the grid's listener is set.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        GridView grid = loaded(controller.get());
        assertFalse(wait.isShowing());
        assertRecords(grid);
        // A second resume must show no new wait dialog and add no rows: the same dialog stays the
        // latest, and the row count still matches the adapter.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertSame(wait, ShadowDialog.getLatestDialog());
        assertRecords(grid);
    }

    private static void assertRecords(GridView grid) {
        // Reads records.db directly in read-only mode, so the check does not go through
        // DatabaseHelper.
        String path = app().getDatabasePath("records.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                Cursor rows = db.rawQuery("SELECT title, status, color, url, image FROM records ORDER BY id", null)) {
            // Rows are matched in id order against adapter positions, so tiles must have been
            // inserted in grid order, each with status "true" and a non-empty image.
            assertEquals(grid.getAdapter().getCount(), rows.getCount());
            for (int i = 0; rows.moveToNext(); i++) {
                AppItem item = (AppItem) grid.getAdapter().getItem(i);
                assertArrayEquals(new String[]{item.getTitle(), "true", item.getColorCode(), item.getUrl()},
                        new String[]{rows.getString(0), rows.getString(1), rows.getString(2), rows.getString(3)});
                assertTrue(rows.getBlob(4).length > 0);
            }
        }
    }

    @Test
    public void startsCountUpAndAStopPastNineResets() {
        Intent intent = fromSplash();
        // MainCount 8 and LoginCount 4 become 9 and 5 on the first start, with AddCount 1, and the
        // first stop at 9 keeps them; the second start takes MainCount past nine, so its stop
        // resets both to 0 while AddCount reaches 2.
        startApp().edit().putInt("MainCount", 8).putInt("LoginCount", 4).commit();
        ActivityController<MainActivity> controller = open(intent);
        assertCounts(9, 5, 1);
        controller.pause().stop();
        assertCounts(9, 5, 1);
        controller.restart().resume().pause().stop();
        assertCounts(0, 0, 2);
    }

    private static void assertCounts(int main, int login, int add) {
        assertEquals(main, startApp().getInt("MainCount", -1));
        assertEquals(login, startApp().getInt("LoginCount", -1));
        assertEquals(add, startApp().getInt("AddCount", -1));
    }

    @Test
    public void settingsFromTheOptionsMenuSkipsOneReset() {
        Intent intent = fromSplash();
        // With MainCount 9 the first start passes nine, yet opening settings from the menu keeps
        // that stop from resetting; the counts read 10, 1, 1 and only the next stop resets them.
        startApp().edit().putInt("MainCount", 9).commit();
        ActivityController<MainActivity> controller = open(intent);
        settingsFromMenu(controller.get());
        controller.pause().stop();
        assertCounts(10, 1, 1);
        controller.restart().resume().pause().stop();
        assertCounts(0, 0, 2);
    }

    @Test
    public void backAsksForRatingAndOkOpensTheMarket() {
        MainActivity main = main();
        main.onBackPressed();
        // Index 2 is Ok: it closes the dialog, stores rateus as true and opens the market link.
        button(2).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(startApp().getBoolean("rateus", false));
        assertEquals(MARKET, next(main).getDataString());
    }

    @Test
    public void cancelFinishesAndOnceRatedBackFinishesAtOnce() {
        Intent intent = fromSplash();
        MainActivity main = open(intent).get();
        main.onBackPressed();
        // Index 3 is Cancel: it closes the dialog and finishes the screen, with no rating stored
        // and nothing started.
        button(3).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertFalse(asked.isShowing());
        assertTrue(main.isFinishing());
        assertFalse(startApp().getBoolean("rateus", true));
        assertNull(next(main));
        // Once rateus is true, back finishes at once and no new dialog appears; the latest dialog
        // is still the earlier one.
        startApp().edit().putBoolean("rateus", true).commit();
        MainActivity rated = open(intent).get();
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateButtonOpensTheMarketLink() {
        MainActivity main = main();
        main.findViewById(R.id.btn_rate_us).performClick();
        Intent market = next(main);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(MARKET, market.getDataString());
    }

    @Test
    public void withoutAMarketAppBothRateLinksOpenTheStorePage() {
        MainActivity main = main();
        // With checkActivities on, only intents that have a registered resolver start; here only
        // the https store link has one, so both the rate button and the dialog's Ok must fall back
        // to it.
        shadowOf(app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        main.findViewById(R.id.btn_rate_us).performClick();
        assertEquals(STORE, next(main).getDataString());
        main.onBackPressed();
        button(2).performClick();
        assertEquals(STORE, next(main).getDataString());
    }

    @Test
    public void menuButtonAndOptionsItemOpenSettings() {
        Intent intent = fromSplash();
        MainActivity byButton = open(intent).get();
        byButton.findViewById(R.id.btn_menu).performClick();
        assertSettings(byButton);
        MainActivity byMenu = open(intent).get();
        settingsFromMenu(byMenu);
        assertSettings(byMenu);
    }

    /** Picks the item of the options menu the screen inflates (R.menu.setting). */
    private static void settingsFromMenu(MainActivity main) {
        // Triggers the options item through the window's panel action rather than by clicking a
        // view.
        assertTrue(main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.action_settings, 0));
    }

    private static void assertSettings(MainActivity main) {
        assertEquals(SettingPage.class.getName(), next(main).getComponent().getClassName());
        // Settings must open with a pending transition: up_coming_transtion entering and
        // down_going_transition leaving.
        assertEquals(R.anim.up_coming_transtion, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.down_going_transition, shadowOf(main).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void createAsksForStoragePermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(main()).getLastRequestedPermission();
        // The first start must request both storage permissions with request code 20.
        assertEquals(20, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void onlyBothPermissionsGrantedSkipTheRequest() {
        Intent intent = fromSplash();
        // With only read granted, a request is still made; after write is granted too, none is.
        shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE);
        assertNotNull(shadowOf(open(intent).get()).getLastRequestedPermission());
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(open(intent).get()).getLastRequestedPermission());
    }
}
