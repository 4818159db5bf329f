package com.mitevia.aitradetools.activities;

import android.support.v7.app.AppCompatActivity;

import com.mitevia.aitradetools.AppState;

/**
 * Finishes on resume while the app is logging out, so the screens unwind to the login screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if (AppState.getSingleInstance().isLoggingOut()) {
            finish();
        }
    }
}
