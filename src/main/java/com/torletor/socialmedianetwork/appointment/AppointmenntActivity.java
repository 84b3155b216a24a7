/*
 * Collects a name, number, email and message and posts them, with a timestamp, to a fixed HTTPS
 * endpoint through the shared Volley queue from Controller.getInstance(). send takes a View, as a
 * click handler does. It checks connectivity, validates the name and email with regexes, shows a
 * LoadingDialog, and queues the request. Volley's response and error callbacks both dismiss the
 * dialog. The response handler then reads the "status" field of the JSON reply; success closes the
 * screen. An ad banner is loaded in onCreate.
 */
package com.torletor.socialmedianetwork.appointment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torletor.socialmedianetwork.R;
import com.torletor.socialmedianetwork.volley.Controller;

import network.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import progress.LoadingDialog;

public class AppointmenntActivity extends Activity {
    private EditText emailEdit;
    private EditText messageEdit;
    private EditText nameEdit;
    private EditText numberEdit;
    /**
     * Set once in onCreate as "yyyy-MM-dd HH:mm:ss" in the device locale. A request sent later
     * therefore carries the time the screen was opened, not the time it was sent.
     */
    private String dateTime;
    private LoadingDialog loadingDialog;

    private void handleError(VolleyError error) {
        Log.d("Response", error.toString());
        // The dialog is created in send before the request is queued, so it exists whenever this
        // callback runs.
        this.loadingDialog.dismiss();
        Toast.makeText(this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    private void handleResponse(String response) {
        Log.d("Response", response.toString());
        Toast toast = null;
        this.loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Status "0" shows a success toast and closes the screen. "1" asks the user to check
            // their details, and any other value shows the server-error message. Non-JSON text or
            // a missing "status" field is only logged, with no toast.
            if (jsonObject.getString("status").equals("1")) {
                toast = Toast.makeText(this, "Please check user details", Toast.LENGTH_SHORT);
            } else if (jsonObject.getString("status").equals("0")) {
                Toast.makeText(this, getResources().getString(R.string.successfull_message), Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else {
                toast = Toast.makeText(this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
            }

            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAd() {
        AdView adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_activity);
        this.emailEdit = (EditText) findViewById(R.id.edtEmail);
        this.nameEdit = (EditText) findViewById(R.id.edtName);
        this.messageEdit = (EditText) findViewById(R.id.edtMessage);
        this.numberEdit = (EditText) findViewById(R.id.edtNumber);
        // This is the timestamp that getParams later sends as "datetime".
        this.dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        loadAd();
    }

    public void send(View view) {
        // matches() needs the whole trimmed name to be letters, spaces or dots. "J. Smith" passes,
        // while an empty name or "Anne-Marie" fails with "Please enter name".
        Matcher m1 = Pattern.compile("[a-zA-Z .]+").matcher(this.nameEdit.getText().toString().trim());
        Matcher m2 = Pattern.compile("[a-zA-Z0-9._-]+@([a-zA-Z]+\\.)+[a-zA-Z]+").matcher(this.emailEdit.getText().toString().trim());
        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
        } else if (!m1.matches()) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
        } else if (this.emailEdit.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Please enter email id", Toast.LENGTH_SHORT).show();
        } else if (m2.matches()) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.show();
            // Volley runs both callbacks on the main thread, so they may show toasts and dismiss
            // the dialog.
            Controller.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, "https://connect.example/app/social_media_connection_details.php", response -> handleResponse(response), error -> handleError(error)) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("name", AppointmenntActivity.this.nameEdit.getText().toString().trim());
                    params.put("number", AppointmenntActivity.this.numberEdit.getText().toString().trim());
                    params.put("emailid", AppointmenntActivity.this.emailEdit.getText().toString().trim());
                    params.put("message", AppointmenntActivity.this.messageEdit.getText().toString().trim());
                    params.put("datetime", AppointmenntActivity.this.dateTime);
                    return params;
                }
            });
        } else {
            Toast.makeText(this, "Please enter correct email id", Toast.LENGTH_SHORT).show();
        }
    }

}
