/*
 * Shows the splash layout for two seconds, then decides where the user goes. If the device is
 * online and the STARTAPP preferences file already exists on disk, it reads three boolean flags
 * and opens PasswordChange when all are true, otherwise MainActivity, setting MainActivity.sActive
 * to match. If the file does not exist yet, it writes default values and shows a dialog that
 * cannot be cancelled, and the user's button choice picks the next screen. When offline it only
 * shows a toast.
 */
package com.torletor.socialmedianetwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import network.NetworkUtil;

import java.io.File;

import password.PasswordChange;

public class ActivitySplash extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        // A 2000 ms timer with 1000 ms ticks; onTick is empty, so only onFinish does any work.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (NetworkUtil.isConnected(ActivitySplash.this)) {
                    // The file's presence on disk marks that the app has run before. The defaults
                    // written further down are what create it on first launch.
                    if (new File(getApplicationInfo().dataDir + "/shared_prefs/STARTAPP.xml").exists()) {
                        SharedPreferences prefs = ActivitySplash.this.getSharedPreferences("STARTAPP", MODE_PRIVATE);
                        boolean passwordSetted = prefs.getBoolean("PasswordActivation", false);
                        boolean exitActivated = prefs.getBoolean("PassEnable", false);
                        boolean exitStatus = prefs.getBoolean("PassEnableToggle", false);
                        Intent mainIntent;
                        // All three flags must be true to go to PasswordChange. The first-launch
                        // defaults are all false, so they lead to MainActivity.
                        if (passwordSetted && exitActivated && exitStatus) {
                            MainActivity.sActive = true;
                            mainIntent = new Intent(ActivitySplash.this.getApplicationContext(), PasswordChange.class);
                        } else {
                            MainActivity.sActive = false;
                            mainIntent = new Intent(ActivitySplash.this.getApplicationContext(), MainActivity.class);
                        }
                        // NEW_TASK with CLEAR_TASK starts the target in a cleared task, so Back
                        // from it does not return to this splash screen.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivitySplash.this.startActivity(mainIntent);
                        return;
                    }
                    // First launch: initialise the preferences file
                    SharedPreferences.Editor wmbPreference = ActivitySplash.this.getSharedPreferences("STARTAPP", MODE_PRIVATE).edit();
                    wmbPreference.putInt("MainCount", 0);
                    wmbPreference.putInt("LoginCount", 0);
                    wmbPreference.putBoolean("PasswordActivation", false);
                    wmbPreference.putBoolean("PassEnable", false);
                    wmbPreference.putBoolean("PassEnableToggle", false);
                    wmbPreference.putBoolean("gcm_key", false);
                    wmbPreference.putBoolean("rateus", false);
                    // apply() saves in the background, so the file may appear on disk a little
                    // later than this call.
                    wmbPreference.apply();
                    showExitDialog();
                    return;
                }
                // Offline, nothing is started and the timer is not restarted, so the splash stays
                // on screen with only this message.
                Toast.makeText(ActivitySplash.this, ActivitySplash.this.getResources().getString(R.string.internet), Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.cust_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitdialoge);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancellable, so the user must press one of the two buttons: Yes leads to
        // PasswordChange and No leads to MainActivity.
        dialog.setCancelable(false);
        ((Button) dialog.findViewById(R.id.btnYes)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(ActivitySplash.this.getApplicationContext(), PasswordChange.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivitySplash.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        Button cancelButton = (Button) dialog.findViewById(R.id.btnNo);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(ActivitySplash.this.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivitySplash.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
