/*
 * Displays the about screen by inflating activity_about on creation; it loads nothing and reads no
 * intent extras.
 */
package com.mitevia.aitradetools;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class AboutActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
