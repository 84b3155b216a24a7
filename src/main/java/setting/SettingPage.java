/*
 * Builds the settings screen. A password row takes its label and colour from two booleans in the
 * "STARTAPP" preferences, a toggle persists one of them, and other rows each open another screen,
 * a store page, an email or share chooser, or a social page. onCreate reads "PasswordActivation"
 * to choose "Set" or "Change Password" and, when that flag is true, raises the shared
 * AppState.changeRequested flag; onBackPressed lowers it again. "PassEnableToggle" sets the toggle
 * and the label colour at start, and every user toggle writes it back through savePasswordEnabled.
 * The click listeners are instance fields, so they exist before onCreate attaches them.
 */
package setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torletor.socialmedianetwork.R;
import com.torletor.socialmedianetwork.appointment.AppointmenntActivity;

import password.PasswordChange;

import common.AppState;

public class SettingPage extends Activity {



    /**
     * Clickable rows from setting_page; onCreate binds each one to the listener field with the
     * matching purpose.
     */
    private RelativeLayout contactLayout;
    private RelativeLayout rateusLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout allAppsLayout;
    private RelativeLayout likeLayout;
    private RelativeLayout twitterLayout;
    private RelativeLayout passwordLayout;
    /**
     * Mirrors the "PassEnableToggle" preference and colours passwordText green when on and
     * transparent when off.
     */
    private ToggleButton passwordToggle;
    private TextView passwordText;
    private RelativeLayout customDashboardLayout;
    private RelativeLayout socialClubLayout;
    private RelativeLayout callBlickerLayout;

    /**
     * Assigned on each savePasswordEnabled call rather than in onCreate.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public void onBackPressed() {
        // The flag is cleared after super.onBackPressed(), so leaving by Back resets it to false
        // whatever onCreate set.
        super.onBackPressed();
        AppState.changeRequested = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_page);

        // passwordText must be looked up before the preference check below sets its label.
        passwordText=(TextView)findViewById(R.id.setPassword);

        // "PasswordActivation" only picks the label and may raise AppState.changeRequested; it
        // never lowers the flag here.
        boolean passwordstatus = getSharedPreferences("STARTAPP", Context.MODE_PRIVATE).getBoolean("PasswordActivation",false);
        if (passwordstatus){
            AppState.changeRequested=true;
            passwordText.setText("Change Password");

        }else {
            passwordText.setText("Set Password");

        }

        passwordToggle=(ToggleButton)findViewById(R.id.toggleButton2);
        contactLayout = (RelativeLayout)findViewById(R.id.contactLayout);
        rateusLayout=(RelativeLayout)findViewById(R.id.rateusLayout);
        shareLayout=(RelativeLayout)findViewById(R.id.shareLayout);
        feedbackLayout=(RelativeLayout)findViewById(R.id.feedbackLayout);
        allAppsLayout=(RelativeLayout)findViewById(R.id.allApsLayout);
        likeLayout = (RelativeLayout)findViewById(R.id.likeLayout);
        passwordLayout = (RelativeLayout)findViewById(R.id.passwordLayout);
        twitterLayout =(RelativeLayout)findViewById(R.id.twitterlikeLayout);
        customDashboardLayout =(RelativeLayout)findViewById(R.id.customDashboardLayout);
        socialClubLayout = (RelativeLayout)findViewById(R.id.socialClubLayout);
        callBlickerLayout=(RelativeLayout)findViewById(R.id.callBlickerLayout);

        // Each listener field was initialised when the activity object was constructed, so none of
        // them is null here.
        contactLayout.setOnClickListener(appointmentListener);
        rateusLayout.setOnClickListener(rateListener);
        shareLayout.setOnClickListener(shareListener);
        feedbackLayout.setOnClickListener(feedbackListener);
        allAppsLayout.setOnClickListener(allAppsListener);
        likeLayout.setOnClickListener(likeListener);
        twitterLayout.setOnClickListener(twitterListener);
        passwordLayout .setOnClickListener(passwordListener);
        customDashboardLayout.setOnClickListener(selectionListener);
        socialClubLayout.setOnClickListener(socialClubListener);
        callBlickerLayout.setOnClickListener(callBlickerListener);
        // The starting state is applied before the change listener is attached below, so calling
        // setChecked here does not call savePasswordEnabled or rewrite the preference.
        boolean t=getSharedPreferences("STARTAPP", Context.MODE_PRIVATE).getBoolean("PassEnableToggle",false);
        if (t){
            passwordText.setTextColor(getResources().getColor(R.color.greencolor));
            passwordToggle.setChecked(true);
        }else {
            passwordText.setTextColor(getResources().getColor(R.color.transparent));
            passwordToggle.setChecked(false);
        }
        // Each user toggle recolours the label and stores the new state; the label text itself
        // stays as onCreate set it.
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean tr=false;
                if (isChecked){
                    passwordText.setTextColor(getResources().getColor(R.color.greencolor));
                    tr=true;
                }else {
                    passwordText.setTextColor(getResources().getColor(R.color.transparent));
                    tr=false;
                }

                savePasswordEnabled(tr);
            }
        });


        loadAd();
    }
    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later read of "PassEnableToggle" in this process sees the new value.
     */
    private void savePasswordEnabled(boolean enabled) {
        sharedPreferences = getSharedPreferences("STARTAPP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("PassEnableToggle", enabled);
        editor.apply();
    }

    private void loadAd() {
        // Needs ad_view in setting_page; it runs last in onCreate, after the layout is set.
        AdView adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Opens the appointment screen with a vertical slide transition; any exception from the launch
     * is printed and the click otherwise does nothing.
     */
    View.OnClickListener appointmentListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                Intent intent=new Intent(SettingPage.this, AppointmenntActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.up_coming_transtion,R.anim.down_going_transition);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };
    /**
     * Opens the item selection checklist with the same slide transition.
     */
    View.OnClickListener selectionListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent=new Intent(SettingPage.this, SelectionPage.class);
            startActivity(intent);
            overridePendingTransition(R.anim.up_coming_transtion,R.anim.down_going_transition);
        }
    };


    /**
     * Opens the password screen, printing any launch failure instead of letting it propagate.
     */
    View.OnClickListener passwordListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            try {
                Intent intent=new Intent(SettingPage.this, PasswordChange.class);
                startActivity(intent);
                overridePendingTransition(R.anim.up_coming_transtion,R.anim.down_going_transition);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };
    View.OnClickListener rateListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            final String packageName = getPackageName();


            try
            {
                // The market: scheme needs an installed store app; if none handles it,
                // ActivityNotFoundException leads to the same details page over https.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +packageName)));
            }

        }
    };
    View.OnClickListener shareListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // ACTION_SEND with text/plain goes through a chooser so the user picks the target app;
            // the subject and body are fixed strings.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Social Media Connection");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi, Try the best Social Media app available on Google Play Store, Follow the below link to install it from Google Play Market... \nhttps://play.google.com/store/apps/details?id=com.torletor.socialmedianetwork&hl=en\n" +
                    "Install Social Media Connection - Android App");
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        }
    };
    View.OnClickListener feedbackListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ACTION_SENDTO with a mailto URI limits the chooser to email handlers; the subject is
            // fixed and the body starts empty.
            Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto","feedback@mail.example", null));
            Email.putExtra(Intent.EXTRA_SUBJECT, "Social Media Connection App");
            Email.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(Email, "Send email..."));
        }
    };
    View.OnClickListener allAppsListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            try
            {
                // Opens the developer listing in whichever app handles the https URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer")));
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer")));
            }


        }
    };
    View.OnClickListener likeListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"+100000000000000L)));
            } catch (Exception e) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage")));
            }


        }
    };
    View.OnClickListener twitterListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            try {

                // Opens the profile URL in whichever app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleHandle")));
            } catch (Exception e) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleHandle")));
            }
        }
    };
    View.OnClickListener socialClubListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            try
            {
                // Uses the same market-then-https fallback as rateListener, for another app's
                // listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.SocialClub&hl=en")));
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.SocialClub&hl=en")));
            }
        }
    };
    View.OnClickListener callBlickerListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            try
            {
                // Uses the same market-then-https fallback, for a further store listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=social.socialmedianetwork&hl=en")));
            }
            catch (android.content.ActivityNotFoundException anfe)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=social.socialmedianetwork&hl=en")));
            }
        }
    };

    /**
     * Only calls super, so preference changes made while another screen was on top do not show
     * here until onCreate runs again.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
