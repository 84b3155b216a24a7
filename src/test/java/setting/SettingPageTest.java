/*
 * Checks the settings screen's rows against the intents they start and the STARTAPP preferences
 * they read or write. It also checks the selection dashboard against DatabaseHelper records. Each
 * test opens a fresh SettingPage with open(), and click presses a row and returns the intent it
 * started, consuming it from the queue. By default the rows start their app links. With activity
 * checking on and only the web links registered, the same rows start the web links instead. The
 * dashboard test seeds two records, opens SelectionPage from its settings row and flips each row's
 * checkbox by tapping it.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torletor.socialmedianetwork.R;
import com.torletor.socialmedianetwork.appointment.AppointmenntActivity;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import password.PasswordChange;

/**
 * The settings screen, and the custom dashboard opened from it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPageTest {
    /**
     * Common prefix of the store web links; a package id and sometimes a query follow it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, the same "STARTAPP" file the screens use.
        return app.getSharedPreferences("STARTAPP", 0);
    }

    private static SettingPage open() {
        // An empty intent starts the screen with no extras.
        return Robolectric.buildActivity(SettingPage.class, new Intent()).setup().get();
    }

    private static Intent click(SettingPage page, int row) {
        page.findViewById(row).performClick();
        // Returns null if the click started nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void passwordRowReadsSetOrChange() {
        SettingPage page = open();
        assertEquals("Set Password", text(page.findViewById(R.id.setPassword)));
        assertEquals("Ad", text(page.findViewById(R.id.ad_view)));
        // commit writes synchronously, so the next open() reads the new value; a page already open
        // keeps its old label.
        prefs().edit().putBoolean("PasswordActivation", true).commit();
        assertEquals("Change Password", text(open().findViewById(R.id.setPassword)));
    }

    @Test
    public void toggleShowsAndStoresPassEnableToggle() {
        prefs().edit().putBoolean("PassEnableToggle", true).commit();
        SettingPage page = open();
        ToggleButton toggle = page.findViewById(R.id.toggleButton2);
        TextView label = page.findViewById(R.id.setPassword);
        assertTrue(toggle.isChecked());
        // A checked toggle colors the label greencolor; clicking stores false and turns the label
        // transparent.
        assertEquals(page.getColor(R.color.greencolor), label.getCurrentTextColor());
        toggle.performClick();
        assertFalse(prefs().getBoolean("PassEnableToggle", true));
        assertEquals(page.getColor(R.color.transparent), label.getCurrentTextColor());
    }

    @Test
    public void rowsOpenTheirScreensAndLinks() {
        SettingPage page = open();
        assertEquals(AppointmenntActivity.class.getName(), click(page, R.id.contactLayout).getComponent().getClassName());
        assertEquals(SelectionPage.class.getName(), click(page, R.id.customDashboardLayout).getComponent().getClassName());
        assertEquals(PasswordChange.class.getName(), click(page, R.id.passwordLayout).getComponent().getClassName());
        // rows and links are parallel arrays: links[i] is the data expected from rows[i].
        int[] rows = {R.id.rateusLayout, R.id.allApsLayout, R.id.likeLayout, R.id.twitterlikeLayout, R.id.socialClubLayout, R.id.callBlickerLayout};
        String[] links = {"market://details?id=com.torletor.socialmedianetwork",
                "https://play.google.com/store/apps/developer?id=Example%20Developer", "fb://page/100000000000000",
                "https://twitter.com/ExampleHandle", "market://details?id=com.example.SocialClub&hl=en",
                "market://details?id=social.socialmedianetwork&hl=en"};
        for (int i = 0; i < rows.length; i++) {
            Intent view = click(page, rows[i]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
        // The share and feedback rows start a chooser, so the intent under test is read from its
        // EXTRA_INTENT extra.
        Intent share = click(page, R.id.shareLayout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.torletor.socialmedianetwork"));
        Intent mail = click(page, R.id.feedbackLayout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address is compared as scheme plus scheme-specific part, ignoring any query.
        assertEquals("mailto:feedback@mail.example", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void storeAndFacebookLinksFallBackToTheWeb() {
        // With checkActivities on, starting an intent that no registered ResolveInfo matches
        // throws ActivityNotFoundException.
        shadowOf(app).checkActivities(true);
        int[] rows = {R.id.rateusLayout, R.id.likeLayout, R.id.socialClubLayout, R.id.callBlickerLayout};
        String[] links = {STORE + "com.torletor.socialmedianetwork", "http://www.facebook.com/ExamplePage",
                STORE + "com.example.SocialClub&hl=en", STORE + "social.socialmedianetwork&hl=en"};
        for (String link : links) {
            // Only the web links are registered as resolvable, so the rows' app links cannot
            // start.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), new ResolveInfo());
        }
        SettingPage page = open();
        for (int i = 0; i < rows.length; i++) {
            // links[i] is the fallback expected from rows[i]; rows without a fallback are left
            // out.
            assertEquals(links[i], click(page, rows[i]).getDataString());
        }
    }

    @Test
    public void dashboardListsRecordsAndTapsFlipTheirSelection() {
        DatabaseHelper db = new DatabaseHelper(app);
        // The second argument is the selection status as a string: the first record starts "true",
        // the second "false".
        db.addRecord("Facebook", "true", app.getDrawable(R.drawable.afb), "#3b5998", "https://facebook.com");
        db.addRecord("Amazon", "false", app.getDrawable(R.drawable.amazon), "#ff9900", "https://amazon.com");
        Intent intent = click(open(), R.id.customDashboardLayout);
        SelectionPage dashboard = Robolectric.buildActivity(SelectionPage.class, intent).setup().get();
        assertEquals("Ad", text(dashboard.findViewById(R.id.ad_view)));
        ListView list = dashboard.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // The adapter builds each row, and the same view is passed to performItemClick, so the
            // checkbox checked below is the one the tap acts on.
            View row = list.getAdapter().getView(i, null, list);
            CheckBox check = row.findViewById(R.id.checkBox2);
            assertEquals(i == 0 ? "Facebook" : "Amazon", text(row.findViewById(R.id.item_title)));
            assertEquals(i == 0, check.isChecked());
            list.performItemClick(row, i, list.getAdapter().getItemId(i));
            // Each tap inverts its row's checkbox: the first goes from checked to unchecked, the
            // second the other way.
            assertEquals(i != 0, check.isChecked());
        }
        // The taps were written back to the database: column 3 holds the status, now "false" then
        // "true" for the two records.
        Cursor rows = db.getAllItems();
        for (String status : new String[]{"false", "true"}) {
            assertTrue(rows.moveToNext());
            assertEquals(status, rows.getString(3));
        }
    }
}
