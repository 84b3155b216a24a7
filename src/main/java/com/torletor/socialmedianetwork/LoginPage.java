/*
 * Loads the "url" intent extra into a WebView under a header whose colour and title come from the
 * "colorCode" and "titleName" extras. Each onCreate increments MainCount and LoginCount in
 * STARTAPP; onStop sets both back to zero once this instance's main count is above 9. A custom
 * WebViewClient keeps navigation inside the WebView and shows a progress dialog while resources
 * load. A WebChromeClient sends file-upload requests to a system content picker, whose result
 * returns through onActivityResult under request code 1 via the filePathCallback field. Back steps
 * through WebView history before leaving, and any menu item opens SettingPage.
 */
package com.torletor.socialmedianetwork;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import setting.SettingPage;

public class LoginPage extends Activity {

    LinearLayout headerLayout;
    private Button backButton;
    TextView titleView;
    WebView webView;

    /**
     * Incremented when the loading dialog is created and on every overridden navigation; it is
     * never reset during the activity's life.
     */
    int pageLoadCount = 0;
    public SharedPreferences prefs;
    private int mainLaunchCount, loginLaunchCount;
    boolean reloadPending = false;


    /**
     * Reads both counters, adds one to each, and saves them. The new values stay in the fields for
     * onStop; for example, a stored MainCount of 9 becomes 10 here, which triggers the reset in
     * onStop.
     */
    private void updateLaunchCounts() {
        prefs = getSharedPreferences("STARTAPP", MODE_PRIVATE);
        mainLaunchCount = prefs.getInt("MainCount", 0);
        loginLaunchCount = prefs.getInt("LoginCount", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("MainCount", ++mainLaunchCount);
        editor.putInt("LoginCount", ++loginLaunchCount);
        editor.apply();
    }

    private void loadUrlInWebView(String url) {
        WebViewClient webViewClient = new WebViewClient() {
            // Belongs to this client instance and is null whenever no dialog is held.
            ProgressDialog loadingDialog;

            public void onPageFinished(WebView view, String url) {
                try {
                    // Dismissing sets the field to null so the next resource load can show a new
                    // dialog. If nothing was ever shown, the catch absorbs the failed call.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onLoadResource(WebView view, String url) {
                // A new dialog is made only when none is held. The activity must not be finishing,
                // because showing a dialog then would fail.
                if (loadingDialog == null) {
                    if (!isFinishing()) {
                        loadingDialog = ProgressDialog.show(LoginPage.this, "Please Wait", "Loading...");
                        loadingDialog.setCancelable(true);
                        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    }
                    pageLoadCount++;
                    // Trace: the first load makes the count 1 and the dialog stays up. After
                    // onPageFinished clears it, the next load makes the count 2, so that new
                    // dialog is dismissed at once. That dialog stays in the field, so later loads
                    // create none.
                    if (loadingDialog != null && pageLoadCount >= 2 & loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view and returns true, so no outside app handles it;
                // the count also rises here.
                view.loadUrl(url);
                pageLoadCount++;
                return true;
            }

        };
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);

    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);
        headerLayout = findViewById(R.id.layout1);
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.textView1);

        try {
            // A missing extras bundle or a colour string that parseColor cannot read throws; the
            // catch below logs it, and the header keeps its layout colour and text.
            headerLayout.setBackgroundColor(Color.parseColor(getIntent().getExtras().getString("colorCode")));
            String headerText = getIntent().getExtras().getString("titleName");
            titleView.setText(headerText);

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Runs on every creation, including recreation after a configuration change.
        updateLaunchCounts();
        webView = findViewById(R.id.webView1);
        try {
            WebSettings settings = webView.getSettings();

            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);

            settings.setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // If the extras or the URL are missing, the exception jumps to the outer catch. DOM
            // storage, the file-access settings and the scrollbar setting below it are then
            // skipped.
            loadUrlInWebView(getIntent().getExtras().getString("url"));
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    settings.setAllowFileAccess(true);
                    settings.setAllowFileAccessFromFileURLs(false);
                    settings.setAllowUniversalAccessFromFileURLs(false);
                    webView.setFilterTouchesWhenObscured(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The file-chooser client set later in onCreate replaces this one.
            webView.setWebChromeClient(new WebChromeClient());

            webView.setScrollbarFadingEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }




        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPage.this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity in the task and finishes the
                // activities above it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadCallback, String acceptType, String capture) {
                filePathCallback = uploadCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                String acceptString = "";
                for (String acceptType : acceptTypes) {
                    if (acceptType != null && acceptType.length() != 0) {
                        acceptString = acceptString + acceptType + ";";
                    }
                }
                String chooserType = acceptString.length() == 0 ? "*/*" : acceptString;

                // Turns the single-Uri result into the array this API expects. A null Uri, meaning
                // nothing was picked, is passed on as null, so the page's request is still
                // answered.
                openFileChooser(new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri uri) {
                        Uri[] results = null;
                        if (uri != null) {

                            results = new Uri[]{uri};
                        }

                        filePathCallback.onReceiveValue(results);
                    }
                }, chooserType, "filesystem");
                // Returning true tells the WebView that this code handles the file request.
                return true;
            }
        });


    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.loginaction, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent1 = new Intent(getApplicationContext(), SettingPage.class);
        startActivity(intent1);
        return true;
    }


    private ValueCallback<Uri> filePathCallback;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Nothing is pending (no saved callback), so the result is ignored.
            if (filePathCallback == null) {
                return;
            }
            Uri result = null;
            // If the picker was cancelled or returned no data, null is delivered.
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }

            filePathCallback.onReceiveValue(result);
            // Cleared so that a later result with code 1 is not delivered to a request that has
            // already been answered.
            filePathCallback = null;
        }
    }

    public void onResume() {
        super.onResume();
        // resumeTimers affects the timers of all WebViews in the process, not just this one.
        webView.resumeTimers();
        webView.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (reloadPending) {
            reloadPending = false;
        }
        // Compares against the value this instance incremented in updateLaunchCounts and does not
        // read the stored value again; 10 or more sets both counters back to zero.
        if (mainLaunchCount > 9) {
            prefs = getSharedPreferences("STARTAPP", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("MainCount", 0);
            editor.putInt("LoginCount", 0);
            editor.apply();
        }
    }

}
