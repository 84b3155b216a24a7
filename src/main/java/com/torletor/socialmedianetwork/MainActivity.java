/*
 * Shows a grid of web destinations picked by category buttons, and on a tap opens LoginPage with
 * that entry's title, color and URL, but only while a network connection is present. Launch
 * counters kept in the "STARTAPP" preferences are raised in onStart, and once AddCount reaches 3
 * the next tap passes through an interstitial ad before LoginPage opens. On the first resume where
 * PasswordStore reports no saved data, a background task writes the current list into
 * DatabaseHelper before grid taps are wired up. Back presses ask for a store rating until the user
 * accepts once.
 */
package com.torletor.socialmedianetwork;

import adapter.AppAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.BaseActivity;
import network.NetworkUtil;

import java.io.File;
import java.util.ArrayList;

import model.AppItem;

import database.DatabaseHelper;
import storage.PasswordStore;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import setting.SettingPage;

/**
 * All fields are shared between lifecycle callbacks, click listeners, ad callbacks and the
 * background task, which all run on the main thread except LoadDataTask.doInBackground.
 */
public class MainActivity extends BaseActivity {

    /**
     * Holds the activity itself, so intents and toasts built inside anonymous listeners use the
     * activity rather than the listener object.
     */
    Context context=this;
    /**
     * Reassigned to the "STARTAPP" preferences by each method that reads or writes the counters,
     * the rate flag or the password fields.
     */
    public SharedPreferences sharedPrefs;
    private Button menuButton;
    private InterstitialAd interstitialAd;
    /**
     * Filled in by a grid tap or the menu button. The interstitial callbacks start it later, after
     * the ad closes or fails, so it must already hold the tapped entry before showInterstitialAd
     * runs.
     */
    Intent pendingIntent;
    /**
     * Runtime class name, used as the log tag in the ad paths.
     */
    final String logTag = this.getClass().getName();
    /**
     * In-memory copies of the preference counters, read and pre-incremented in onStart. loginCount
     * has no initializer and starts at the int default of 0. addCount gates the interstitial and
     * mainCount drives the reset in onStop.
     */
    private int mainCount = 0, loginCount, addCount = 0;
    /**
     * Set only by onOptionsItemSelected, so the onStop that follows opening settings from the
     * options menu skips the counter reset. onStop clears it again.
     */
    boolean settingsOpened = false;
    /**
     * Recreated on every onResume. Its saved flag decides whether the one-time database write
     * runs.
     */
    private PasswordStore connectionHelper;
    /**
     * Created by LoadDataTask.onPreExecute and dismissed both in onPostExecute and in onStop,
     * whichever comes first.
     */
    private ProgressDialog progressDialog;
    /**
     * False means the records still need writing. onResume sets it just before starting
     * LoadDataTask, and doInBackground reads it.
     */
    private boolean online = true;
    /**
     * Opened inside saveAppRecords on the background thread.
     */
    private DatabaseHelper recordDb;
    /**
     * Looked up again on every resume by loadBannerAd. It is null before the first resume, which
     * is why onPause and onDestroy check it.
     */
    AdView adView;
    private GridView gridView;
    /**
     * Replaced by each load*List method together with the grid adapter, so a grid position maps
     * straight to an index in this list.
     */
    private ArrayList<AppItem> appList;
    public static boolean sActive = false;
    //Category
    private int selectedCategory = 0;
    /**
     * Inflates the layout, fills the grid with the default category, wires the rate, menu and
     * category buttons, starts the ads SDK and asks for storage permissions. Grid taps do nothing
     * yet, because the item listener is only attached later through setupItemClicks.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.newrelativelayout);
        // Must follow setContentView, because it looks up the category views and the grid, and it
        // immediately shows category 0 (the full list).
        setupCategoryButtons();
        Button rateButton = (Button)findViewById(R.id.btn_rate_us);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tries the Play Store app first with the market scheme. If no activity handles
                // that URI, ActivityNotFoundException drops to the catch and opens the web page
                // for the same package id instead.
                String applicationName = getPackageName();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationName));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + applicationName)));
                }
            }
        });






        // getActionBar only exists from API 11. With the title feature removed above it may hand
        // back null, so a failure here is caught and only printed, and onCreate carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                ActionBar actionBar = getActionBar();
                // Parses a six-digit hex string into an opaque grey for the bar background.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#585858")));
                actionBar.setTitle("Social Media Connection");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Starts the ads SDK once per creation with an empty completion callback. The banner and
        // interstitial loads in onResume do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        // Opens the settings screen with the same slide animation as the options menu. Unlike that
        // path, it leaves settingsOpened unchanged, so onStop may still reset the counters.
        menuButton = (Button) findViewById(R.id.btn_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the pendingIntent field that the grid and ad callbacks also use, so a
                // later ad dismissal in the same session would start whatever was assigned here
                // last.
                pendingIntent = new Intent(getApplicationContext(), SettingPage.class);
                startActivity(pendingIntent);
                overridePendingTransition(R.anim.up_coming_transtion, R.anim.down_going_transition);
            }
        });

        // The storage permissions go to BaseActivity.requestAppPermissions along with the app name
        // string resource and request code 20.
        String[] requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        super.requestAppPermissions(requiredPermissions, R.string.app_name, 20);
    }

    /**
     * Empty override of the BaseActivity hook. Nothing in this activity waits for the permission
     * result.
     */
    @Override
    public void onPermissionsGranted(int i) {
    }
    /**
     * Shown by a grid tap when NetworkUtil reports no connection. The tap is then dropped, with no
     * retry.
     */
    private void showNoInternetToast() {
        Toast.makeText(context, "Please check internet connection.", Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the items from the "setting" menu resource before letting the superclass finish
        // building the menu.
        getMenuInflater().inflate(R.menu.setting, menu);
        return super.onCreateOptionsMenu(menu);
    }



    /**
     * Any selected item, whatever its id, opens SettingPage. It returns true to mark the event as
     * handled, and it raises settingsOpened so the next onStop keeps the launch counters.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        settingsOpened = true;
        startActivity(new Intent(getApplicationContext(),
                SettingPage.class));
        overridePendingTransition(R.anim.up_coming_transtion,
                R.anim.down_going_transition);

        return true;
    }
    @Override
    public void onBackPressed() {
        // The preferences are read again on each press because the Ok button below may have
        // changed the flag since the last press.
        sharedPrefs = this.getSharedPreferences("STARTAPP", MODE_PRIVATE);
        final boolean rateus = sharedPrefs.getBoolean("rateus", false);
        // Once the user has accepted the rating prompt, back simply closes the activity with no
        // dialog.
        if (rateus) {
            finish();
        } else {
            // Declared final so both button callbacks can dismiss the same dialog instance.
            final PrettyDialog prettyDialog = new PrettyDialog(this);
            prettyDialog.setIcon(R.drawable.pdlg_icon_info)
                    .setIconTint(R.color.pdlg_color_green)
                    .setMessage("How was your experience with us, Please rate us & give your valuable feedback!")
                    .addButton("Ok", R.color.pdlg_color_white, R.color.pdlg_color_green, new PrettyDialogCallback() {
                        @Override
                        public void onClick() {
                            // Ok stores the flag and opens the store but does not finish, so the
                            // user comes back to this screen afterwards. Cancel finishes without
                            // storing anything, so the prompt appears again on the next back
                            // press.
                            prettyDialog.dismiss();

                            // Writes "rateus" = true before leaving for the store, so a later back
                            // press takes the finish branch above. apply saves it asynchronously.
                            sharedPrefs = getSharedPreferences("STARTAPP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putBoolean("rateus", true);
                            editor.apply();
                            // Same store-then-web fallback as the rate button in onCreate.
                            final String appPackageName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }

                        }
                    })
                    .addButton("Cancel", R.color.pdlg_color_white, R.color.pdlg_color_red, new PrettyDialogCallback() {
                        @Override
                        public void onClick() {
                            // Dismissing before finish closes the dialog window while its activity
                            // still exists.
                            prettyDialog.dismiss();
                            finish();
                        }
                    })
                    .setAnimationEnabled(true)
                    .show();


        }

    }
    /**
     * Tells a first run from a later one by checking whether the "STARTAPP" XML file exists in the
     * app data folder. On later runs it raises all three counters by one. On the first run it
     * writes zeroed counters plus empty password fields and PasswordActivation false. After the
     * first apply the file exists, so each later start takes the counting branch.
     */
    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences.Editor editor;
        // Builds the path by hand from dataDir plus the default shared_prefs folder, so this check
        // depends on the platform's usual preference file location.
        File file = new File(getApplicationInfo().dataDir + "/shared_prefs/STARTAPP.xml");

        if (file.exists()) {
            sharedPrefs = this.getSharedPreferences("STARTAPP", MODE_PRIVATE);
            // Missing keys read as 0, so a file that exists but lacks a counter starts that
            // counter from 0.
            mainCount = sharedPrefs.getInt("MainCount", 0);
            loginCount = sharedPrefs.getInt("LoginCount", 0);
            addCount = sharedPrefs.getInt("AddCount", 0);
            editor = sharedPrefs.edit();
            // Pre-increment changes the field and the stored value together. For example, stored
            // AddCount 2 becomes 3 both here and in preferences, so the next grid tap goes to the
            // interstitial path.
            editor.putInt("MainCount", ++mainCount);
            editor.putInt("LoginCount", ++loginCount);
            editor.putInt("AddCount", ++addCount);
        } else {
            // In the first-run branch the in-memory counters are not touched and keep their
            // current values, which are 0 for a newly created activity.
            sharedPrefs = this.getSharedPreferences("STARTAPP", MODE_PRIVATE);
            editor = sharedPrefs.edit();
            editor.putInt("AddCount", 0);
            editor.putInt("MainCount", 0);
            editor.putInt("LoginCount", 0);
            editor.putString("Password", "");
            editor.putString("ConfirmedPassword", "");
            editor.putBoolean("PasswordActivation", false);
        }
        // One asynchronous apply saves whichever branch's edits were made.
        editor.apply();
    }
    /**
     * Runs on every return to the foreground. When the database data is already flagged as saved
     * it wires grid taps right away. Otherwise it marks the data saved and starts LoadDataTask,
     * which wires the taps when it finishes. Both branches then load a fresh banner and
     * interstitial.
     */
    @Override
    protected void onResume() {

        super.onResume();
        connectionHelper = new PasswordStore(this);
        if (connectionHelper.isDataSaved()) {
            // setupItemClicks reloads the full list, so each resume shows the All view even if
            // another category was chosen before, and selectedCategory is not reset.
            setupItemClicks();
            online = true;
        } else {
            online = false;
            // The saved flag is set before the task runs, so later resumes take the first branch
            // whatever the task's outcome.
            connectionHelper.setDataSaved(true);
            new LoadDataTask().execute("");
        }
        // Both ad loads happen on every resume. A successful interstitial load replaces any ad
        // still held from earlier.
        loadBannerAd();
        loadInterstitialAd();
    }

    /**
     * Once mainCount is above 9, meaning 10 or more counted starts, and settings were not just
     * opened from the options menu, MainCount and LoginCount are reset to 0 in preferences with a
     * synchronous commit. AddCount and the in-memory fields stay as they are. For example, on the
     * 10th start mainCount is 10, so this resets it, and the next onStart reads 0 and stores 1.
     */
    @Override
    protected void onStop() {
         super.onStop();
         if (this.mainCount > 9 && !settingsOpened) {
             sharedPrefs = this.getSharedPreferences("STARTAPP", MODE_PRIVATE);
             SharedPreferences.Editor sESettings = sharedPrefs.edit();
             sESettings.putInt("MainCount", 0);
             sESettings.putInt("LoginCount", 0);
             sESettings.commit();
         }

        // Clears the flag so only the single stop right after opening settings skips the reset.
        if (settingsOpened) settingsOpened = false;
        // The task's dialog is dismissed when the activity stops, so it does not stay attached
        // while the screen is hidden. onPostExecute calls dismiss again later.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    @Override
    public void onPause() {
        // The banner is paused before the superclass pause. It is null only if onResume has never
        // run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Looks up the six category buttons and the grid, shows the current category, and maps each
     * button to a category id: all 0, social 1, news 2, sports 3, mail 4 and games 5. Category 3
     * shows the short four-entry mail list, and 5 opens LoginPage instead of changing the grid.
     */
    private void setupCategoryButtons() {
        LinearLayout allApp, sportsApp, newsApp, mailApp, socialApp, gamesApp;
        allApp = (LinearLayout) findViewById(R.id.all_app);
        sportsApp = (LinearLayout) findViewById(R.id.sports_app);
        newsApp = (LinearLayout) findViewById(R.id.news_app);
        mailApp = (LinearLayout) findViewById(R.id.mail_app);
        socialApp = (LinearLayout) findViewById(R.id.social_app);
        gamesApp = (LinearLayout) findViewById(R.id.games_app);
        // The grid must be assigned before the showCategory call below, because every load*List
        // method sets an adapter on it.
        gridView = (GridView) findViewById(R.id.grid_layout);
        // On a new activity selectedCategory is 0, so the grid starts with the full list.
        showCategory(selectedCategory);
        allApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = 0;
                showCategory(selectedCategory);
            }
        });
        sportsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = 3;
                showCategory(selectedCategory);
            }
        });
        socialApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = 1;
                showCategory(selectedCategory);
            }
        });
        newsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = 2;
                showCategory(selectedCategory);
            }
        });
        mailApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = 4;
                showCategory(selectedCategory);
            }
        });
        gamesApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = 5;
                showCategory(selectedCategory);
            }
        });
    }
    /**
     * Dispatches a category id to the list builder that replaces appList and the adapter. Ids
     * outside 0 to 5 match no case and leave the grid unchanged.
     */
    private void showCategory(int categoryID) {
        switch (categoryID) {
            case 0:
                loadAllList();
                break;
            case 1:
                loadSocialList();
                break;
            case 2:
                loadNewsList();
                break;
            case 3:
                loadMailShortList();
                break;
            case 4:
                loadMailList();
                break;
            case 5:
                // Case 5 leaves the grid and appList as they are and starts LoginPage at once with
                // fixed extras under the same three keys a grid tap uses. It skips the network
                // check and the interstitial counter.
                final Intent intent = new Intent(context,LoginPage.class);
                intent.putExtra("titleName", "Games");
                intent.putExtra("colorCode", "#83ffe7");
                intent.putExtra("url", getResources().getString(R.string.poki_url));
                startActivity(intent);
                break;
        }
    }
    /**
     * Runs on the LoadDataTask background thread. It writes one database record per entry of
     * whatever list appList holds at that moment, which is the full list unless a category button
     * was pressed before the task ran. Each entry's drawable is resolved from its resource id and
     * stored together with title, status, color and URL. The first exception stops the remaining
     * writes and is only logged.
     */
    private void saveAppRecords() {
        try {
            recordDb = new DatabaseHelper(this);
            // Reads appList once per step, so the list must not be replaced while this loop runs,
            // or the indices would refer to a different list.
            for (int i = 0; i < appList.size(); i++) {
                AppItem appItem = (AppItem) appList.get(i);
                Drawable appImage = getResources().getDrawable(appItem.getImageResId());
                recordDb.addRecord(appItem.getTitle(), appItem.getStatus(), appImage, appItem.getColorCode(), appItem.getUrl());
                Log.e("Name", "Name is " + appItem.getTitle());
            }
        } catch (Exception e) {
            Log.e("error set record", e.getMessage());
        }
    }
    /**
     * Reloads the full list first, so the adapter and appList match, and then attaches the tap
     * handler. For each tap the handler checks the network, builds pendingIntent from the tapped
     * entry, and either opens LoginPage directly or routes through the interstitial once addCount
     * has reached 3.
     */
    private void setupItemClicks() {
        loadAllList();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Checked on every tap. When offline the tap only shows a toast, with no
                // navigation and no change to the counters.
                boolean networkActive = NetworkUtil.isConnected(context);
                if(networkActive)
                {
                    // The position index is used straight on appList. This is valid because each
                    // load*List method sets appList and the adapter together, so later category
                    // switches keep the two in step.
                    final AppItem slectedItem = ((AppItem) appList.get(i));
                    pendingIntent = new Intent(context, com.torletor.socialmedianetwork.LoginPage.class);
                    pendingIntent.putExtra("titleName", slectedItem.getTitle());
                    pendingIntent.putExtra("colorCode", slectedItem.getColorCode());
                    pendingIntent.putExtra("url", slectedItem.getUrl());

                    // addCount rises only in onStart, so taps within one visible session all see
                    // the same value until showInterstitialAd resets it. For example, with 3 or
                    // more every tap goes to showInterstitialAd, and with 2 or less every tap
                    // opens LoginPage directly.
                    if (addCount >= 3) {
                        showInterstitialAd();
                    } else {
                        Log.e(logTag,"else");
                        context.startActivity(pendingIntent);
                        overridePendingTransition(R.anim.up_coming_transtion, R.anim.down_going_transition);
                    }
                }
                else
                {
                    showNoInternetToast();
                }
            }
        });
    }
    /**
     * When no interstitial is loaded it navigates at once and leaves the counter alone, so the
     * next tap tries the ad again. When one is loaded it zeroes AddCount in both preferences and
     * the field, shows the ad, and registers callbacks that open pendingIntent once the ad is
     * dismissed or fails to show.
     */
    private void showInterstitialAd() {
        Log.e(logTag, "showInterstitialAds");
        if (interstitialAd == null) {
            Log.e("TAG", "The interstitial ad wasn't ready yet.");
            context.startActivity(pendingIntent);
            overridePendingTransition(R.anim.up_coming_transtion, R.anim.down_going_transition);
        } else {
            // The counter is reset before showing, so even when showing fails the next several
            // starts open LoginPage without an ad.
            sharedPrefs = this.getSharedPreferences("STARTAPP", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("AddCount", 0);
            editor.apply();
            addCount = 0;
            // show takes this activity so the ad is displayed over it, and the callback set just
            // after is what carries the tap on to LoginPage.
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(logTag, "Ad was clicked.");
                    Log.e(logTag, "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Set the ad reference to null.
                    Log.d(logTag, "Ad dismissed fullscreen content.");
                    Log.e(logTag, "Ad dismissed fullscreen content.");
                    // An interstitial is shown only once, so the reference is dropped. Until the
                    // next onResume loads a new one, showInterstitialAd takes the not-ready
                    // branch.
                    interstitialAd = null;
                    // pendingIntent still holds the entry tapped before the ad, so the user ends
                    // up on the page they chose.
                    context.startActivity(pendingIntent);
                    overridePendingTransition(R.anim.up_coming_transtion,R.anim.down_going_transition);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(logTag, "Ad failed to show fullscreen content.");
                    // A failed show still opens the chosen page, so the tap is never lost, and it
                    // also clears the reference so the same ad is not tried again.
                    interstitialAd = null;
                    context.startActivity(pendingIntent);
                    overridePendingTransition(R.anim.up_coming_transtion, R.anim.down_going_transition);
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(logTag, "Ad recorded an impression.");
                    Log.e(logTag, "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(logTag, "Ad showed fullscreen content.");
                    Log.e(logTag, "Ad showed fullscreen content.");
                }
            });
        }
    }

    /**
     * Starts an asynchronous interstitial load with the ad unit id from the interestial_adds
     * string. A successful load stores the ad for the next qualifying tap, and a failure clears
     * any earlier ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interestial_adds), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(logTag, loadAdError.toString());
                        Log.e(logTag, "onAdLoaded Failed");
                        // Clearing on failure means an ad from an earlier successful load is
                        // dropped as well, so showInterstitialAd falls back to direct navigation.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Runs on the main thread after the request, so the tap handler can see
                        // this ad once the callback has fired.
                        interstitialAd = ad;

                        Log.i(logTag, "onAdLoaded");
                        Log.e(logTag, "onAdLoaded");
                    }
                });
    }
    /**
     * Finds the banner view again and requests a new ad on each resume, which keeps adView set for
     * onPause and onDestroy.
     */
    private void loadBannerAd() {
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Writes the records off the main thread behind a modal progress dialog. onPreExecute and
     * onPostExecute run on the main thread, before and after doInBackground. The grid has no tap
     * listener until onPostExecute calls setupItemClicks.
     */
    private class LoadDataTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... arg0) {
            // onResume sets online to false right before starting the task, so the write always
            // happens in this flow.
            if (!online) {
                 saveAppRecords();
            }
            // The result is always true, and onPostExecute does not read it.
            return true;
        }

        @Override
        protected void onPreExecute() {
             super.onPreExecute();
            progressDialog = new ProgressDialog(MainActivity.this);
            // Not cancelable, so the back key cannot close the dialog while records are being
            // written.
            progressDialog.setCancelable(false);
            progressDialog.setTitle("INFORMATION");
            progressDialog.setMessage("Please wait.......");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // If onStop already dismissed the dialog, this is a second dismiss on the same
            // instance.
            progressDialog.dismiss();
            // Attaches the tap handler only after the write, and in doing so switches the grid
            // back to the full list.
            setupItemClicks();
        }
    }
    /**
     * Builds the full catalogue, with every entry's status set to "true" and each URL taken from a
     * string resource, then sets it on the grid. Each AppItem gets status, title, URL, a hex color
     * string and a drawable id in that order. The same title can appear at two positions, as the
     * two "KRISHNA SONG" rows do, and then it shows as two grid cells opening the same URL.
     */
    private void loadAllList() {
        appList = new ArrayList<AppItem>();
        // The color strings are passed through to LoginPage as the colorCode extra when this entry
        // is tapped.
        appList.add(new AppItem("true", "GOOGLE", getResources().getString(R.string.google_url), "#54C571", R.drawable.google));
        appList.add(new AppItem("true", "BING SEARCH", getResources().getString(R.string.bing_url), "#FBB917", R.drawable.bing));
        appList.add(new AppItem("true", "YAHOO", getResources().getString(R.string.yahoo_url), "#000080", R.drawable.yahoo));
        appList.add(new AppItem("true", "GOOGLE DRIVE", getResources().getString(R.string.drive_url), "#157DEC", R.drawable.drive));
        appList.add(new AppItem("true", "DROPBOX", getResources().getString(R.string.dropbox_url), "#3BB9FF", R.drawable.dropbox));
        appList.add(new AppItem("true", "GMAIL", getResources().getString(R.string.gmail_url), "#DC381F", R.drawable.gmail));
        appList.add(new AppItem("true", "YAHOO MAIL", getResources().getString(R.string.yahoo_mail_url), "#157DEC", R.drawable.yahoomail));
        appList.add(new AppItem("true", "FACEBOOK", getResources().getString(R.string.facebook_url), "#000080", R.drawable.facebook));
        appList.add(new AppItem("true", "TWITTER", getResources().getString(R.string.twitter_url), "#2554C7", R.drawable.twitter));
        appList.add(new AppItem("true", "GOOGLE PLUS", getResources().getString(R.string.google_plus_url), "#1589FF", R.drawable.googleplus));
        appList.add(new AppItem("true", "YOUTUBE", getResources().getString(R.string.youtube_url), "#DC381F", R.drawable.youtube));
        appList.add(new AppItem("true", "LINKEDIN", getResources().getString(R.string.linkedin_url), "#DC381F", R.drawable.linkedin));
        appList.add(new AppItem("true", "INSTAGRAM", getResources().getString(R.string.instagram_url), "#157DEC", R.drawable.instagram));
        appList.add(new AppItem("true", "SNAPCHAT", getResources().getString(R.string.snapchat_url), "#585858", R.drawable.snapchat));
        appList.add(new AppItem("true", "QUORA", getResources().getString(R.string.quora_url), "#585858", R.drawable.quora));
        appList.add(new AppItem("true", "REDDIT", getResources().getString(R.string.reddit_url), "#DC381F", R.drawable.reddit));
        appList.add(new AppItem("true", "VINE", getResources().getString(R.string.vine_url), "#F54507", R.drawable.vine));
        appList.add(new AppItem("true", "CLASSMATES", getResources().getString(R.string.classmate_url), "#54C571", R.drawable.classmates));
        appList.add(new AppItem("true", "STUMBLEUPON", getResources().getString(R.string.stumbleupon_url), "#0020C2", R.drawable.stumbleupon_logo));
        appList.add(new AppItem("true", "BADOO", getResources().getString(R.string.badoo_url), "#E55B3C", R.drawable.badoo));
        appList.add(new AppItem("true", "BEBO", getResources().getString(R.string.bebo_url), "#F88017", R.drawable.bebo));
        appList.add(new AppItem("true", "TUMBLR", getResources().getString(R.string.tumbler_url), "#B6B6B4", R.drawable.tumblr));
        appList.add(new AppItem("true", "KOHTAKTE", getResources().getString(R.string.kohtakte_url), "#B6B6B4", R.drawable.kohtakte));
        appList.add(new AppItem("true", "HI5", getResources().getString(R.string.hi_url), "#1589FF", R.drawable.hi5));
        appList.add(new AppItem("true", "BLACK PLANET", getResources().getString(R.string.blackplanet_url), "#2C3539", R.drawable.blackplanet));
        appList.add(new AppItem("true", "DOUBAN", getResources().getString(R.string.douban_url), "#8EEBEC", R.drawable.douban));
        appList.add(new AppItem("true", "MYSPACE", getResources().getString(R.string.myspace_url), "#00FF00", R.drawable.myspace));
        appList.add(new AppItem("true", "FLIXTSER", getResources().getString(R.string.flixster_url), "#0C090A", R.drawable.flixster));
        appList.add(new AppItem("true", "HABBO", getResources().getString(R.string.habbo_url), "#1589FF", R.drawable.habbo));
        appList.add(new AppItem("true", "PINTEREST", getResources().getString(R.string.pintrest_url), "#5CB3FF", R.drawable.pinterest));
        appList.add(new AppItem("true", "TWOO", getResources().getString(R.string.twoo_url), "#C11B17", R.drawable.twoo));
        appList.add(new AppItem("true", "TAGGED", getResources().getString(R.string.tagged_url), "#CCFFFF", R.drawable.tagged));
        appList.add(new AppItem("true", "QZONE", getResources().getString(R.string.qzone_url), "#FFF380", R.drawable.qzone));
        appList.add(new AppItem("true", "MEETUP", getResources().getString(R.string.meetup_url), "#E5E4E2", R.drawable.meetup));
        appList.add(new AppItem("true", "MYLIFE", getResources().getString(R.string.mylife_url), "#4C787E", R.drawable.mylife));
        appList.add(new AppItem("true", "NETLOG", getResources().getString(R.string.netlog_url), "#FF0000", R.drawable.netlog));
        appList.add(new AppItem("true", "XANGA", getResources().getString(R.string.xanga_url), "#E5E4E2", R.drawable.xanga));
        appList.add(new AppItem("true", "RENREN", getResources().getString(R.string.renren_url), "#E0B0FF", R.drawable.renren));
        appList.add(new AppItem("true", "CYWORLD", getResources().getString(R.string.cyworld_url), "#F88017", R.drawable.cyworld));
        appList.add(new AppItem("true", "DEVIANTART", getResources().getString(R.string.deviantart_url), "#00FF00", R.drawable.deviantart));
        appList.add(new AppItem("true", "FOTOLOG", getResources().getString(R.string.fotolog_url), "#E5E4E2", R.drawable.fotolog));
        appList.add(new AppItem("true", "FOURSQUARE", getResources().getString(R.string.foursquare_url), "#E5E4E2", R.drawable.foursquare));
        appList.add(new AppItem("true", "GAIAONLINE", getResources().getString(R.string.gaiaonline_url), "#56A5EC", R.drawable.gaiaonline));
        appList.add(new AppItem("true", "SKYROCK", getResources().getString(R.string.skyrock_url), "#C11B17", R.drawable.skyrock));
        appList.add(new AppItem("true", "SKYPE", getResources().getString(R.string.skype_url), "#5CB3FF", R.drawable.skype));
        appList.add(new AppItem("true", "AMAZON", getResources().getString(R.string.amazon_url), "#1569C7", R.drawable.amazon));
        appList.add(new AppItem("true", "EBAY", getResources().getString(R.string.ebay_url), "#585858", R.drawable.ebay));
        appList.add(new AppItem("true", "REVERBNATION", getResources().getString(R.string.reverbnation_url), "#2E2E2E", R.drawable.reverbnation));
        appList.add(new AppItem("true", "SOUNDCLOUD", getResources().getString(R.string.soundcloud_url), "#FA5858", R.drawable.soundcloud));
        appList.add(new AppItem("true", "MEET ME", getResources().getString(R.string.meetme_url), "#51328F", R.drawable.meetme));
        appList.add(new AppItem("true", "CHANEL", getResources().getString(R.string.chanel_url), "#A4A4A4", R.drawable.chanel));
        appList.add(new AppItem("true", "MY HERITAGE", getResources().getString(R.string.myheritage_url), "#DC739F", R.drawable.myheritage));
        appList.add(new AppItem("true", "ZORPIA", getResources().getString(R.string.zorpia_url), "#6DD818", R.drawable.zorpia));
        appList.add(new AppItem("true", "AOL", getResources().getString(R.string.aol_url), "#00A8FF", R.drawable.aol));
        appList.add(new AppItem("true", "BITLY", getResources().getString(R.string.bitly_url), "#EE6123", R.drawable.bitly));
        appList.add(new AppItem("true", "BUZZFEED NEWS", getResources().getString(R.string.buzzfeednews_url), "#EB1D40", R.drawable.buzzfeednews));
        appList.add(new AppItem("true", "DAILY MOTION", getResources().getString(R.string.dailymotion_url), "#015C88", R.drawable.dailymotion));
        appList.add(new AppItem("true", "DIGG", getResources().getString(R.string.digg_url), "#383838", R.drawable.digg));
        appList.add(new AppItem("true", "EVERNOTE", getResources().getString(R.string.evernote_url), "#35E164", R.drawable.evernote));
        appList.add(new AppItem("true", "FANDANGO", getResources().getString(R.string.fandango_url), "#F17420", R.drawable.fandango));
        appList.add(new AppItem("true", "LIFE HACKER", getResources().getString(R.string.lifehacker_url), "#60AB46", R.drawable.lifehacker));
        appList.add(new AppItem("true", "MEDIUM", getResources().getString(R.string.medium_url), "#FFFFFF", R.drawable.medium));
        appList.add(new AppItem("true", "MOCOSPACE", getResources().getString(R.string.mocospace_url), "#FE4141", R.drawable.moco));
        appList.add(new AppItem("true", "NEXTDOOR TALK", getResources().getString(R.string.nextdoor_task_url), "#000000", R.drawable.nextdoor_talk));
        appList.add(new AppItem("true", "9GAG", getResources().getString(R.string.nine_gag_url), "#63C1A0", R.drawable.nine_gag));
        appList.add(new AppItem("true", "SLACK", getResources().getString(R.string.slack_url), "#EA4791", R.drawable.slack));
        appList.add(new AppItem("true", "TOPFACE", getResources().getString(R.string.topface_url), "#1D1D1B", R.drawable.topface));
        appList.add(new AppItem("true", "TUENTI", getResources().getString(R.string.tuenti_url), "#00ADEF", R.drawable.tuenti));
        appList.add(new AppItem("true", "VIMEO", getResources().getString(R.string.vimeo_url), "#F8A029", R.drawable.vimeo));
        appList.add(new AppItem("true", "WAYN", getResources().getString(R.string.wayn_url), "#FFCB3B", R.drawable.wayn));
        appList.add(new AppItem("true", "YANDEX MAIL", getResources().getString(R.string.yandexmail_url), "#00ADEF", R.drawable.yandexmail));
        appList.add(new AppItem("true", "KRISHNA SONG", getResources().getString(R.string.krishna_url), "#AC1F2D", R.drawable.krishna));
        appList.add(new AppItem("true", "ZOOSK", getResources().getString(R.string.zoosk_url), "#00ADEF", R.drawable.zoosk));
        appList.add(new AppItem("true", "KRISHNA SONG", getResources().getString(R.string.krishna_url), "#AC1F2D", R.drawable.krishna));
        appList.add(new AppItem("true", "ALIBABA", getResources().getString(R.string.alibaba_url), "#ff6601", R.drawable.alibaba));
        appList.add(new AppItem("true", "BLOGGER", getResources().getString(R.string.blogger_url), "#ff8000", R.drawable.blogger));
        appList.add(new AppItem("true", "SPOTIFY", getResources().getString(R.string.spotify_url), "#1ed760", R.drawable.spotify));
        appList.add(new AppItem("true", "PRINTERST", getResources().getString(R.string.printerst_url), "#cc0000", R.drawable.printerst));
        appList.add(new AppItem("true", "ZOOM", getResources().getString(R.string.zoom_url), "#0161ee", R.drawable.zoom));
        appList.add(new AppItem("true", "FLICKR", getResources().getString(R.string.flickr_url), "#2768ef", R.drawable.flickr));
        appList.add(new AppItem("true", "WORDPRESS", getResources().getString(R.string.wordpress_url), "#30353a", R.drawable.wordpress));
        appList.add(new AppItem("true", "ALIEXPRESS", getResources().getString(R.string.aliexpress_url), "#ff4747", R.drawable.aliexpress));
        appList.add(new AppItem("true", "GOOGLE TRANSLATE", getResources().getString(R.string.google_translate_url), "#4a88ed", R.drawable.google_translate));
        appList.add(new AppItem("true", "TRUECALLER", getResources().getString(R.string.truecaller_url), "#0087ff", R.drawable.truecaller));
        appList.add(new AppItem("true", "COUCHSRFING", getResources().getString(R.string.couchsurfing_url), "#287fb8", R.drawable.couchsufing));
        appList.add(new AppItem("true", "OLX", getResources().getString(R.string.olx_url), "#002f34", R.drawable.olx));
        appList.add(new AppItem("true", "FASTMAIL", getResources().getString(R.string.fastmail_url), "#0067b9", R.drawable.fastmail));
        appList.add(new AppItem("true", "BANDCAMP", getResources().getString(R.string.bandcamp_url), "#0087ff", R.drawable.bandcamp));
        appList.add(new AppItem("true", "PHOTOBUCKET", getResources().getString(R.string.photobucket_url), "#395693", R.drawable.photo_bucket));
        appList.add(new AppItem("true", "GOOGLE PHOTOS", getResources().getString(R.string.google_photo_url), "#f2b605", R.drawable.google_photo));
        appList.add(new AppItem("true", "OFFICE", getResources().getString(R.string.office_url), "#e83a25", R.drawable.office));
        appList.add(new AppItem("true", "HUSHMAIL", getResources().getString(R.string.hushmail_url), "#135897", R.drawable.hustmail));
        appList.add(new AppItem("true", "GMXMAIL", getResources().getString(R.string.gmx_url), "#1c449b", R.drawable.gmx));

        // MSN and the news entries that follow also appear in loadNewsList with the same URLs and
        // colors.
        appList.add(new AppItem("true", "MSN", getResources().getString(R.string.mns_url), "#262626", R.drawable.msn));


        appList.add(new AppItem("true", "NDTV", getResources().getString(R.string.ndtv_url), "#3e3e3e", R.drawable.ndtv));
        appList.add(new AppItem("true", "NEWS18", getResources().getString(R.string.news_18_url), "#001D42", R.drawable.news_18));
        appList.add(new AppItem("true", "INDIATIMES", getResources().getString(R.string.india_times_url), "#24466b", R.drawable.indian_times));
        appList.add(new AppItem("true", "AJJTAK", getResources().getString(R.string.aajtak_url), "#ff1616", R.drawable.aaj_tak));
        appList.add(new AppItem("true", "INDIATODAY", getResources().getString(R.string.indiatoday_url), "#cb0f22", R.drawable.india_today));
        appList.add(new AppItem("true", "ZEENEWS", getResources().getString(R.string.zee_news_url), "#da2029", R.drawable.zee_news));
        appList.add(new AppItem("true", "TOI", getResources().getString(R.string.times_of_india_url), "#cb0000", R.drawable.times_of_india));
        appList.add(new AppItem("true", "BBC WORLD", getResources().getString(R.string.bbc_url), "#b80000", R.drawable.bbc_news));
        appList.add(new AppItem("true", "THE GUADIAN", getResources().getString(R.string.the_guardian_url), "#052962", R.drawable.the_guadian));
        appList.add(new AppItem("true", "NYTIMES", getResources().getString(R.string.nytimes_url), "#000000", R.drawable.nytimes));
        appList.add(new AppItem("true", "WASHINGTON POST", getResources().getString(R.string.washington_post_url), "#000000", R.drawable.washington_post));
        appList.add(new AppItem("true", "FOX NEWS", getResources().getString(R.string.fox_news_url), "#036", R.drawable.fox_news));
        appList.add(new AppItem("true", "NBC", getResources().getString(R.string.nbc_news_url), "#102039", R.drawable.nbc));
        appList.add(new AppItem("true", "WSJ WORLD", getResources().getString(R.string.wsj_url), "#000000", R.drawable.wsj_world));
        appList.add(new AppItem("true", "ECONOMI TIMES", getResources().getString(R.string.economics_times_url), "#e81f3d", R.drawable.economics_times));
        appList.add(new AppItem("true", "ANATOLIA AGENCY", getResources().getString(R.string.anatolia_agency_url), "#1a1919", R.drawable.anatolia_agency));
        appList.add(new AppItem("true", "FINANCIAL TIMES", getResources().getString(R.string.financial_times_url), "#fff1e5", R.drawable.financial_times));
        appList.add(new AppItem("true", "FORBERS", getResources().getString(R.string.forbers_url), "#181716", R.drawable.forbes));
        appList.add(new AppItem("true", "WLFI", getResources().getString(R.string.wlfi_url), "#12396d", R.drawable.wlfi));
        appList.add(new AppItem("true", "WCCB CHARLOOTTE", getResources().getString(R.string.wccb_charlootte_url), "#000000", R.drawable.wccb));
        appList.add(new AppItem("true", "FILM BEAT", getResources().getString(R.string.film_beat_url), "#000000", R.drawable.filmi_beat));
        appList.add(new AppItem("true", "VICE", getResources().getString(R.string.vice_url), "#000000", R.drawable.vice));
        appList.add(new AppItem("true", "NEWS 24", getResources().getString(R.string.news_24_url), "#15499d", R.drawable.news_24));
        appList.add(new AppItem("true", "SMH", getResources().getString(R.string.smh_url), "#0a1633", R.drawable.smh));
        appList.add(new AppItem("true", "GOOGLE NEWS", getResources().getString(R.string.google_news_url), "#1a73e8", R.drawable.google_news));
        appList.add(new AppItem("true", "CNN", getResources().getString(R.string.cnn_url), "#cc0000", R.drawable.cnn));
        appList.add(new AppItem("true", "HUFFINGTON POST", getResources().getString(R.string.huffington_url), "#cc0000", R.drawable.huffpost));
        appList.add(new AppItem("true", "USA TODAY", getResources().getString(R.string.usa_today_url), "#009bff", R.drawable.usa_today));
        appList.add(new AppItem("true", "BERNAMA", getResources().getString(R.string.bernama_url), "#18a2dc", R.drawable.bernama));
        appList.add(new AppItem("true", "AFB", getResources().getString(R.string.afb_url), "#043573", R.drawable.afb));
        appList.add(new AppItem("true", "GULF NEWS", getResources().getString(R.string.gulf_news_url), "#001627", R.drawable.gulf));
        appList.add(new AppItem("true", "MARKET WATCH", getResources().getString(R.string.market_watch_url), "#00ac4e", R.drawable.market_watch));
        appList.add(new AppItem("true", "BUSSINESS STANDARS", getResources().getString(R.string.business_standards_url), "#af2c07", R.drawable.business_standars));
        appList.add(new AppItem("true", "BANKOK POST", getResources().getString(R.string.bankok_post_url), "#132f65", R.drawable.bankok_post));


        // A new adapter is set each time the list is rebuilt, so the grid always displays the list
        // that positions are looked up in.
        gridView.setAdapter(new AppAdapter(MainActivity.this, appList));
    }
    /**
     * Social category (id 1): a subset of the full catalogue with the same titles, URLs, colors
     * and icons, shown in its own order.
     */
    private void loadSocialList() {
        appList = new ArrayList<AppItem>();

        appList.add(new AppItem("true", "FACEBOOK", getResources().getString(R.string.facebook_url), "#000080", R.drawable.facebook));
        appList.add(new AppItem("true", "TWITTER", getResources().getString(R.string.twitter_url), "#2554C7", R.drawable.twitter));
        appList.add(new AppItem("true", "GOOGLE PLUS", getResources().getString(R.string.google_plus_url), "#1589FF", R.drawable.googleplus));
        appList.add(new AppItem("true", "YOUTUBE", getResources().getString(R.string.youtube_url), "#DC381F", R.drawable.youtube));
        appList.add(new AppItem("true", "LINKEDIN", getResources().getString(R.string.linkedin_url), "#DC381F", R.drawable.linkedin));
        appList.add(new AppItem("true", "INSTAGRAM", getResources().getString(R.string.instagram_url), "#157DEC", R.drawable.instagram));
        appList.add(new AppItem("true", "SNAPCHAT", getResources().getString(R.string.snapchat_url), "#585858", R.drawable.snapchat));
        appList.add(new AppItem("true", "TUMBLR", getResources().getString(R.string.tumbler_url), "#B6B6B4", R.drawable.tumblr));
        appList.add(new AppItem("true", "TAGGED", getResources().getString(R.string.tagged_url), "#CCFFFF", R.drawable.tagged));
        appList.add(new AppItem("true", "DEVIANTART", getResources().getString(R.string.deviantart_url), "#00FF00", R.drawable.deviantart));
        appList.add(new AppItem("true", "CLASSMATES", getResources().getString(R.string.classmate_url), "#54C571", R.drawable.classmates));
        appList.add(new AppItem("true", "BADOO", getResources().getString(R.string.badoo_url), "#E55B3C", R.drawable.badoo));
        appList.add(new AppItem("true", "BEBO", getResources().getString(R.string.bebo_url), "#F88017", R.drawable.bebo));
        appList.add(new AppItem("true", "KOHTAKTE", getResources().getString(R.string.kohtakte_url), "#B6B6B4", R.drawable.kohtakte));
        appList.add(new AppItem("true", "HI5", getResources().getString(R.string.hi_url), "#1589FF", R.drawable.hi5));
        appList.add(new AppItem("true", "BLACK PLANET", getResources().getString(R.string.blackplanet_url), "#2C3539", R.drawable.blackplanet));
        appList.add(new AppItem("true", "DOUBAN", getResources().getString(R.string.douban_url), "#8EEBEC", R.drawable.douban));
        appList.add(new AppItem("true", "MYSPACE", getResources().getString(R.string.myspace_url), "#00FF00", R.drawable.myspace));
        appList.add(new AppItem("true", "QZONE", getResources().getString(R.string.qzone_url), "#FFF380", R.drawable.qzone));
        appList.add(new AppItem("true", "MEETUP", getResources().getString(R.string.meetup_url), "#E5E4E2", R.drawable.meetup));
        appList.add(new AppItem("true", "MYLIFE", getResources().getString(R.string.mylife_url), "#4C787E", R.drawable.mylife));
        appList.add(new AppItem("true", "NETLOG", getResources().getString(R.string.netlog_url), "#FF0000", R.drawable.netlog));
        appList.add(new AppItem("true", "CYWORLD", getResources().getString(R.string.cyworld_url), "#F88017", R.drawable.cyworld));
        appList.add(new AppItem("true", "FOTOLOG", getResources().getString(R.string.fotolog_url), "#E5E4E2", R.drawable.fotolog));
        appList.add(new AppItem("true", "FOURSQUARE", getResources().getString(R.string.foursquare_url), "#E5E4E2", R.drawable.foursquare));
        appList.add(new AppItem("true", "GAIAONLINE", getResources().getString(R.string.gaiaonline_url), "#56A5EC", R.drawable.gaiaonline));
        appList.add(new AppItem("true", "SKYROCK", getResources().getString(R.string.skyrock_url), "#C11B17", R.drawable.skyrock));
        appList.add(new AppItem("true", "SKYPE", getResources().getString(R.string.skype_url), "#5CB3FF", R.drawable.skype));
        appList.add(new AppItem("true", "REVERBNATION", getResources().getString(R.string.reverbnation_url), "#2E2E2E", R.drawable.reverbnation));
        appList.add(new AppItem("true", "MEET ME", getResources().getString(R.string.meetme_url), "#51328F", R.drawable.meetme));
        appList.add(new AppItem("true", "ZORPIA", getResources().getString(R.string.zorpia_url), "#6DD818", R.drawable.zorpia));
        appList.add(new AppItem("true", "9GAG", getResources().getString(R.string.nine_gag_url), "#63C1A0", R.drawable.nine_gag));

        // Like every list builder, it sets appList and the adapter together so tap positions stay
        // valid.
        gridView.setAdapter(new AppAdapter(MainActivity.this, appList));
    }
    /**
     * News category (id 2): a subset of the full catalogue made of general and news-site entries,
     * with the same values as in loadAllList.
     */
    private void loadNewsList() {
        appList = new ArrayList<AppItem>();
        appList.add(new AppItem("true", "AOL", getResources().getString(R.string.aol_url), "#00A8FF", R.drawable.aol));
        appList.add(new AppItem("true", "BUZZFEED NEWS", getResources().getString(R.string.buzzfeednews_url), "#EB1D40", R.drawable.buzzfeednews));
        appList.add(new AppItem("true", "DAILY MOTION", getResources().getString(R.string.dailymotion_url), "#015C88", R.drawable.dailymotion));
        appList.add(new AppItem("true", "DIGG", getResources().getString(R.string.digg_url), "#383838", R.drawable.digg));
        appList.add(new AppItem("true", "MEDIUM", getResources().getString(R.string.medium_url), "#FFFFFF", R.drawable.medium));
        appList.add(new AppItem("true", "BANDCAMP", getResources().getString(R.string.bandcamp_url), "#0087ff", R.drawable.bandcamp));

        appList.add(new AppItem("true", "MSN", getResources().getString(R.string.mns_url), "#262626", R.drawable.msn));
        appList.add(new AppItem("true", "QUORA", getResources().getString(R.string.quora_url), "#585858", R.drawable.quora));
        appList.add(new AppItem("true", "REDDIT", getResources().getString(R.string.reddit_url), "#DC381F", R.drawable.reddit));


        appList.add(new AppItem("true", "NDTV", getResources().getString(R.string.ndtv_url), "#3e3e3e", R.drawable.ndtv));
        appList.add(new AppItem("true", "NEWS18", getResources().getString(R.string.news_18_url), "#001D42", R.drawable.news_18));
        appList.add(new AppItem("true", "INDIATIMES", getResources().getString(R.string.india_times_url), "#24466b", R.drawable.indian_times));
        appList.add(new AppItem("true", "AJJTAK", getResources().getString(R.string.aajtak_url), "#ff1616", R.drawable.aaj_tak));
        appList.add(new AppItem("true", "INDIATODAY", getResources().getString(R.string.indiatoday_url), "#cb0f22", R.drawable.india_today));
        appList.add(new AppItem("true", "ZEENEWS", getResources().getString(R.string.zee_news_url), "#da2029", R.drawable.zee_news));
        appList.add(new AppItem("true", "TOI", getResources().getString(R.string.times_of_india_url), "#cb0000", R.drawable.times_of_india));
        appList.add(new AppItem("true", "BBC WORLD", getResources().getString(R.string.bbc_url), "#b80000", R.drawable.bbc_news));
        appList.add(new AppItem("true", "THE GUADIAN", getResources().getString(R.string.the_guardian_url), "#052962", R.drawable.the_guadian));
        appList.add(new AppItem("true", "NYTIMES", getResources().getString(R.string.nytimes_url), "#000000", R.drawable.nytimes));
        appList.add(new AppItem("true", "WASHINGTON POST", getResources().getString(R.string.washington_post_url), "#000000", R.drawable.washington_post));
        appList.add(new AppItem("true", "FOX NEWS", getResources().getString(R.string.fox_news_url), "#036", R.drawable.fox_news));
        appList.add(new AppItem("true", "NBC", getResources().getString(R.string.nbc_news_url), "#102039", R.drawable.nbc));
        appList.add(new AppItem("true", "WSJ WORLD", getResources().getString(R.string.wsj_url), "#000000", R.drawable.wsj_world));
        appList.add(new AppItem("true", "ECONOMI TIMES", getResources().getString(R.string.economics_times_url), "#e81f3d", R.drawable.economics_times));
        appList.add(new AppItem("true", "ANATOLIA AGENCY", getResources().getString(R.string.anatolia_agency_url), "#1a1919", R.drawable.anatolia_agency));
        appList.add(new AppItem("true", "FINANCIAL TIMES", getResources().getString(R.string.financial_times_url), "#fff1e5", R.drawable.financial_times));
        appList.add(new AppItem("true", "FORBERS", getResources().getString(R.string.forbers_url), "#181716", R.drawable.forbes));
        appList.add(new AppItem("true", "WLFI", getResources().getString(R.string.wlfi_url), "#12396d", R.drawable.wlfi));
        appList.add(new AppItem("true", "WCCB CHARLOOTTE", getResources().getString(R.string.wccb_charlootte_url), "#000000", R.drawable.wccb));
        appList.add(new AppItem("true", "FILM BEAT", getResources().getString(R.string.film_beat_url), "#000000", R.drawable.filmi_beat));
        appList.add(new AppItem("true", "VICE", getResources().getString(R.string.vice_url), "#000000", R.drawable.vice));
        appList.add(new AppItem("true", "NEWS 24", getResources().getString(R.string.news_24_url), "#15499d", R.drawable.news_24));
        appList.add(new AppItem("true", "SMH", getResources().getString(R.string.smh_url), "#0a1633", R.drawable.smh));
        appList.add(new AppItem("true", "GOOGLE NEWS", getResources().getString(R.string.google_news_url), "#1a73e8", R.drawable.google_news));
        appList.add(new AppItem("true", "CNN", getResources().getString(R.string.cnn_url), "#cc0000", R.drawable.cnn));
        appList.add(new AppItem("true", "HUFFINGTON POST", getResources().getString(R.string.huffington_url), "#cc0000", R.drawable.huffpost));
        appList.add(new AppItem("true", "USA TODAY", getResources().getString(R.string.usa_today_url), "#009bff", R.drawable.usa_today));
        appList.add(new AppItem("true", "BERNAMA", getResources().getString(R.string.bernama_url), "#18a2dc", R.drawable.bernama));
        appList.add(new AppItem("true", "AFB", getResources().getString(R.string.afb_url), "#043573", R.drawable.afb));
        appList.add(new AppItem("true", "GULF NEWS", getResources().getString(R.string.gulf_news_url), "#001627", R.drawable.gulf));
        appList.add(new AppItem("true", "MARKET WATCH", getResources().getString(R.string.market_watch_url), "#00ac4e", R.drawable.market_watch));
        appList.add(new AppItem("true", "BUSSINESS STANDARS", getResources().getString(R.string.business_standards_url), "#af2c07", R.drawable.business_standars));
        appList.add(new AppItem("true", "BANKOK POST", getResources().getString(R.string.bankok_post_url), "#132f65", R.drawable.bankok_post));

        // Replaces the adapter so the grid and appList both hold the news list.
        gridView.setAdapter(new AppAdapter(MainActivity.this, appList));
    }
    /**
     * Reached by the sports button through category id 3. It holds four of the mail entries, all
     * also present in loadAllList.
     */
    private void loadMailShortList() {
        appList = new ArrayList<AppItem>();
        appList.add(new AppItem("true", "YANDEX MAIL", getResources().getString(R.string.yandexmail_url), "#00ADEF", R.drawable.yandexmail));
        appList.add(new AppItem("true", "FASTMAIL", getResources().getString(R.string.fastmail_url), "#0067b9", R.drawable.fastmail));
        appList.add(new AppItem("true", "HUSHMAIL", getResources().getString(R.string.hushmail_url), "#135897", R.drawable.hustmail));
        appList.add(new AppItem("true", "GMXMAIL", getResources().getString(R.string.gmx_url), "#1c449b", R.drawable.gmx));
        // A new adapter on the short list. After this, grid position 0 maps to the first entry
        // added above.
        gridView.setAdapter(new AppAdapter(MainActivity.this, appList));
    }
    /**
     * Mail category (id 4). It also has entries, from OUTLOOK through BIRTHDAY ALARM, that
     * loadAllList does not include. Since saveAppRecords writes only the list held when
     * LoadDataTask runs, those reach the database only if this category is showing at that moment.
     */
    private void loadMailList() {
        appList = new ArrayList<AppItem>();
        appList.add(new AppItem("true", "GMAIL", getResources().getString(R.string.gmail_url), "#DC381F", R.drawable.gmail));
        appList.add(new AppItem("true", "YAHOO MAIL", getResources().getString(R.string.yahoo_mail_url), "#157DEC", R.drawable.yahoomail));
        appList.add(new AppItem("true", "YANDEX MAIL", getResources().getString(R.string.yandexmail_url), "#00ADEF", R.drawable.yandexmail));
        appList.add(new AppItem("true", "FASTMAIL", getResources().getString(R.string.fastmail_url), "#0067b9", R.drawable.fastmail));
        appList.add(new AppItem("true", "HUSHMAIL", getResources().getString(R.string.hushmail_url), "#135897", R.drawable.hustmail));
        appList.add(new AppItem("true", "GMXMAIL", getResources().getString(R.string.gmx_url), "#1c449b", R.drawable.gmx));
        appList.add(new AppItem("true", "AOL", getResources().getString(R.string.aol_url), "#00A8FF", R.drawable.aol));
        appList.add(new AppItem("true", "OUTLOOK", getResources().getString(R.string.outlook_url), "#0078d4", R.drawable.outlook));
        appList.add(new AppItem("true", "EVITE", getResources().getString(R.string.evite_url), "#101b21", R.drawable.evite));
        appList.add(new AppItem("true", "MIMECAST", getResources().getString(R.string.mimecast_url), "#252930", R.drawable.mime));
        appList.add(new AppItem("true", "BIRTHDAY ALARM", getResources().getString(R.string.birthdayalarm_url), "#323232", R.drawable.birthday_alarm));
        // Sets the mail list on the grid, keeping adapter positions in line with appList for the
        // tap handler.
        gridView.setAdapter(new AppAdapter(MainActivity.this, appList));
    }

}
