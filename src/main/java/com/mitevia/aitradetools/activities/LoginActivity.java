/*
 * Signs a user in and sends them to the matching home screen. A tap on login runs validate first
 * and calls serviceCall only when validate returns 0. serviceCall posts the email, password and
 * two device identifiers through the shared Volley queue from AppState. A reply whose
 * response_status is "1" stores the user's details in shared preferences and starts AdminActivity
 * or UserActivity according to is_admin; any other reply or failure shows an error message.
 * onResume clears AppState's logging-out flag.
 */
package com.mitevia.aitradetools.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.mitevia.aitradetools.AppState;
import com.mitevia.aitradetools.Constants;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.admin.AdminActivity;
import com.mitevia.aitradetools.activities.user.UserActivity;
import com.mitevia.aitradetools.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The launcher: logs in with email and password from this device, then opens the user's or the
 * admin's home. Reaching it again ends a logout.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Read again on each tap, so the request carries what the fields hold at that moment.
     */
    EditText email, password;
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);

        login.setOnClickListener(v -> {
            if (validate() == 0) {
                serviceCall();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets the next home screen stay open; this class extends
        // AppCompatActivity rather than BaseActivity, so the flag never finishes it.
        AppState.getSingleInstance().setLoggingOut(false);
    }

    private void serviceCall() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                "sharedPrefName", Context.MODE_PRIVATE);
        final String strEmail = email.getText().toString();
        final String strPassword = password.getText().toString();
        final String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Empty when no "deviceid" was stored earlier, and it is sent even then.
        final String deviceId = sharedPreferences.getString("deviceid", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.LOGIN_URL,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Any other status shows the server's message; a missing key throws and
                        // lands in the catch below.
                        if (object.getString("response_status").equals("1")) {
                            JSONObject user = object.getJSONObject("user_details");
                            boolean isAdmin = user.getBoolean("is_admin");
                            // apply writes in the background, and isUser is stored as the inverse
                            // of is_admin.
                            sharedPreferences.edit()
                                    .putString("userid", user.getString("user_id"))
                                    .putString("name", user.getString("user_name"))
                                    .putString("email", user.getString("user_email"))
                                    .putString("mobile", user.getString("user_mobile"))
                                    .putString("location", user.getString("user_location"))
                                    .putBoolean("isUser", !isAdmin)
                                    .apply();
                            // This activity is not finished, so it stays under the home screen in
                            // the back stack.
                            startActivity(new Intent(this, isAdmin ? AdminActivity.class : UserActivity.class));
                        } else {
                            UIUtils.showMessageError(this, object.getString("message"));
                        }
                        Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIUtils.showMessageError(this, "Something Went wrong.. try again");
                    }
                },
                error -> UIUtils.showMessageError(this, "Something Went wrong.. try again")) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_email", strEmail);
                params.put("user_password", strPassword);
                params.put("android_id", androidId);
                params.put("deviceid", deviceId);
                return params;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Returns 0 when both fields have text and 1 otherwise. Only the first empty field is flagged,
     * so with both fields empty only email gets the error and focus; nothing is trimmed here.
     */
    private int validate() {
        int count = 0;
        if (email.getText().toString().isEmpty()) {
            email.setError(getString(R.string.enter_valid_mail));
            email.requestFocus();
            count = 1;
        } else if (password.getText().toString().isEmpty()) {
            password.setError(getString(R.string.enter_password));
            password.requestFocus();
            count = 1;
        }
        return count;
    }
}
