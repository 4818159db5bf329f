/*
 * Clears the MY preference file on creation and flags the shared AppState as logging out; the up
 * button just closes the screen.
 */
package com.mitevia.aitradetools;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LogoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences.Editor editor = getSharedPreferences("MY", MODE_PRIVATE).edit();
        editor.clear();
        // apply writes to disk asynchronously after updating memory.
        editor.apply();
        AppState.getSingleInstance().setLoggingOut(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
