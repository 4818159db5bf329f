/*
 * Edits the stored user profile. onCreate fills the form from the sharedPrefName preferences, a
 * submit click validates the fields, and serviceCall posts the edited values with the stored user
 * id to the profile endpoint. On a success status the same preference keys are overwritten with
 * the submitted values and the screen closes, so the local copy matches what was sent. Failures
 * either show a toast or are only logged, and the form stays open.
 */
package com.mitevia.aitradetools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.mitevia.aitradetools.activities.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateUserActivity extends BaseActivity {

    EditText name, email, mobile, location;
    Button submit;
    /**
     * POST parameter names used by getParams in serviceCall.
     */
    public static final String NAME = "user_name";
    public static final String EMAIL = "user_email";
    public static final String PHONE = "user_mobile";
    public static final String LOCATION = "user_location";
    public static final String USER_ID = "user_id";
    /**
     * These hold the stored values read in onCreate to prefill the form; serviceCall uses its own
     * locals, so these fields do not change after editing.
     */
    private String strUserid, strName, strEmail, strMobile, strLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, leaving the activity open in
        // whatever state it reached.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_update_user);


            name = (EditText) findViewById(R.id.name);
            email = (EditText) findViewById(R.id.email);
            mobile = (EditText) findViewById(R.id.phone);
            location = (EditText) findViewById(R.id.location);

            submit = (Button) findViewById(R.id.submit);

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                    "sharedPrefName", Context.MODE_PRIVATE);

            strUserid = sharedPreferences.getString("userid","");
            strName = sharedPreferences.getString("name","");
            strEmail = sharedPreferences.getString("email","");
            strMobile = sharedPreferences.getString("mobile","");
            strLocation = sharedPreferences.getString("location","");

            submit.setOnClickListener(view -> {
                int validate = validate();

                // validate returns 1 on the first empty field and 0 otherwise, so only a fully
                // filled form reaches the network.
                if (validate != 1) {
                    serviceCall();
                }
            });
            name.setText(strName);
            email.setText(strEmail);
            mobile.setText(strMobile);
            location.setText(strLocation);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void serviceCall() {

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                "sharedPrefName", Context.MODE_PRIVATE);

        // The id is re-read at submit time rather than taken from strUserid; if no id is stored,
        // an empty string is sent.
        String strUserId = sharedPreferences.getString("userid","");
        Log.i("-------userid------","_-----STATUS Response-------" + strUserId);

        final String strName = name.getText().toString();
        final String strEmail = email.getText().toString();
        final String strMobile = mobile.getText().toString();
        final String strlocation = location.getText().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.API_UPDATE_USER_PROFILE,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("response_status");
                        // The result is discarded, but getString throws when user_details is
                        // absent. That jumps to the catch and skips the success branch even when
                        // the status is 1.
                        object.getString("user_details");


                        if (status.equals("1")) {
                            Toast.makeText(UpdateUserActivity.this, "Successfully updated", Toast.LENGTH_LONG).show();
                            // Preferences are updated only after the server reports success, using
                            // the values captured at click time; userid is left as it was.
                            SharedPreferences.Editor editor = UpdateUserActivity.this.getApplicationContext().getSharedPreferences("sharedPrefName", MODE_PRIVATE).edit();
                            editor.putString("email", strEmail);
                            editor.putString("name", strName);
                            editor.putString("mobile", strMobile);
                            editor.putString("location", strlocation);
                            editor.apply();
                            // finish may run before apply reaches disk, but the in-memory
                            // preferences already hold the new values for any screen that reads
                            // them next.
                            finish();
                        }
                        Log.i("-------RESPONSE------","_-----STATUS Response-------" + response);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                },
                //errorlistner
                error -> {
                    Toast.makeText(UpdateUserActivity.this, "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(NAME, strName);
                params.put(EMAIL, strEmail);
                params.put(PHONE, strMobile);
                params.put(LOCATION, strlocation);
                params.put(USER_ID,strUserId);

                return params;
            }

        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    private int validate() {
        int count = 0;

        // The else-if chain stops at the first empty field, checked in the order email, name,
        // mobile, location, so only one error shows at a time. For example, with name and mobile
        // both empty, only name is flagged.
        if(email.getText().toString().isEmpty()) {

            email.setError(getString(R.string.enter_valid_mail));
            email.requestFocus();
            count = 1;
        }
        else if(name.getText().toString().isEmpty()) {
            name.setError(getString(R.string.enter_name));
            name.requestFocus();
            count = 1;
        }
        else if(mobile.getText().toString().isEmpty()) {
            mobile.setError(getString(R.string.enter_mobile));
            mobile.requestFocus();
            count = 1;
        }
        else if(location.getText().toString().isEmpty()) {
            location.setError(getString(R.string.enter_location));
            location.requestFocus();
            count = 1;
        }
        return count;
    }
}
