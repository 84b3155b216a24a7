/*
 * Keeps a static reference to the running Application, set in onCreate, and a Volley RequestQueue
 * created lazily on the first addToRequestQueue call, so requests from any screen share one queue.
 */
package com.torletor.socialmedianetwork.volley;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the one Volley queue that network requests go through.
 */
public class Controller extends Application {
    private static Controller instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Controller getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
