/*
 * Stores the device's Firebase token when Firebase reports a refresh. It fetches the current
 * token, logs it and saves it under deviceid in sharedPrefName, the same key
 * MyFirebaseMessagingService writes.
 */
package com.mitevia.aitradetools.services;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanseIdService extends FirebaseInstanceIdService {

    private static final String REG_TOKEN = "newtoken";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(REG_TOKEN, refreshedToken);
        SharedPreferences mySharedPreferences = getApplicationContext().getSharedPreferences("sharedPrefName",MODE_PRIVATE); //Personal Preferences
        SharedPreferences.Editor myEditor = mySharedPreferences.edit();
        myEditor.putString("deviceid", refreshedToken);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the service never blocks on storage.
        myEditor.apply();
    }
}
