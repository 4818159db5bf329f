package com.mitevia.aitradetools;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * App-wide state: while the app is logging out, every BaseActivity finishes on resume. Every screen
 * sends its requests through the one request queue kept here.
 */
public class AppState {
    private static final AppState singleInstance = new AppState();
    private boolean loggingOut;
    private RequestQueue requestQueue;

    public static AppState getSingleInstance() {
        return singleInstance;
    }

    public boolean isLoggingOut() {
        return loggingOut;
    }

    public void setLoggingOut(boolean loggingOut) {
        this.loggingOut = loggingOut;
    }

    public RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
