/*
 * Serves one form for both adding a user and editing one. If the launching intent carries a User
 * under the key user, onCreate fills the fields from it and relabels the screen, and the same
 * field later chooses the update endpoint and adds user_id to the request. Tapping add runs
 * validate, which marks the first bad field and returns 1, and only a 0 result lets serviceCall
 * post the form with Volley. Tapping the expiry field hands it to DateUtils.selectDate.
 */
package com.mitevia.aitradetools.activities.admin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.mitevia.aitradetools.AppState;
import com.mitevia.aitradetools.Constants;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.BaseActivity;
import com.mitevia.aitradetools.models.User;
import com.mitevia.aitradetools.utils.DateUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdminUserAddActivity extends BaseActivity {

    @BindView(R.id.etName)
    TextInputEditText etName;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.etDoe)
    TextInputEditText etDoe;
    @BindView(R.id.textInputLayout2)
    TextInputLayout textInputLayout2;
    @BindView(R.id.etEmail)
    TextInputEditText etEmail;
    @BindView(R.id.textInputLayout3)
    TextInputLayout textInputLayout3;
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.textInputLayout4)
    TextInputLayout textInputLayout4;
    @BindView(R.id.sprMarketType)
    AppCompatSpinner sprMarketType;
    @BindView(R.id.textInputLayout5)
    TextInputLayout textInputLayout5;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.etAndroidID)
    TextInputEditText etAndroidID;
    @BindView(R.id.swiperefresh)
    ScrollView swiperefresh;
    @BindView(R.id.etPhone)
    TextInputEditText etPhone;
    @BindView(R.id.etLocation)
    TextInputEditText etLocation;
    @BindView(R.id.textView4)
    TextView textView4;

    /**
     * Set from the spinner in serviceCall and read later in getParams.
     */
    private String marketType;
    /**
     * Null in add mode; when set, the screen edits this user, and several branches below test it.
     */
    private User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_admin_user_add);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle = getIntent().getExtras();
        // getSerializable yields null when the key is absent, leaving the screen in add mode.
        if (bundle != null) user = (User) bundle.getSerializable("user");

        if (user != null) {
            setTitle(R.string.edit_user);
            btnAdd.setText(R.string.save);
            etName.setText(user.getUserName());
            etAndroidID.setText(user.getAndroidId());
            etDoe.setText(user.getDateOfExpire());
            etEmail.setText(user.getUserEmail());
            // The password field starts empty when editing; validate accepts an empty password
            // only in this mode, and the empty value is still sent as user_password.
            etPassword.setText("");
            etPhone.setText(user.getUserMobile());
            etLocation.setText(user.getUserLocation());


            // The index found in the market_type array is used as the spinner position, so the two
            // must list the same entries in the same order; if the user's type matches entry 2
            // ignoring case, position 2 is selected, and with no match the spinner keeps its
            // default.
            List<String> type = Arrays.asList(getResources().getStringArray(R.array.market_type));
            for (int i = 0; i < type.size(); i++) {
                if (user.getUserType().equalsIgnoreCase(type.get(i))) {
                    sprMarketType.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void serviceCall() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        final String uName = etName.getText().toString();
        final String mail = etEmail.getText().toString();
        final String mobileNumber = etPhone.getText().toString();
        final String userLocation = etLocation.getText().toString();
        final String pwd = etPassword.getText().toString();
        // Stored in the field rather than a local so getParams can read it.
        marketType = sprMarketType.getSelectedItem().toString();

        // Edit mode posts to the update endpoint and add mode to the register endpoint.
        String url = user != null ? Constants.GET_ADMIN_UPDATE_USER
                : Constants.API_USER_REGISTER;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        progressDialog.dismiss();
                        Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
                        JSONObject object = new JSONObject(response);
                        // The reply is read as JSON with string fields response_status and
                        // message; "1" counts as success, other values show the server's message,
                        // and replies that cannot be parsed land in the catch.
                        String responseStatus = object.getString("response_status");
                        String message = object.getString("message");
                        if (responseStatus.equals("1")) {
                            if (user != null) {
                                Toast.makeText(this, "Successfully updated", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(this, "Successfully added", Toast.LENGTH_LONG).show();
                            }
                            // finish runs only on success, so a rejected form stays open with its
                            // input intact.
                            finish();
                        } else {
                            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressDialog.dismiss();

                    Toast.makeText(this, "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();

                map.put("user_name", uName);
                map.put("user_email", mail);
                map.put("user_password", pwd);
                map.put("user_mobile", mobileNumber);
                map.put("user_location", userLocation);
                map.put("user_type", marketType);
                // Unlike the values captured above, the expiry date and android id are read from
                // their fields when Volley asks for the params, not when serviceCall ran.
                map.put("doe", etDoe.getText().toString());
                map.put("android_id", etAndroidID.getText().toString());
                if (user != null) {
                    // Only edit requests name the user to change.
                    map.put("user_id", user.getUserId());
                }

                // keep the password out of the log
                Map<String, String> loggedMap = new HashMap<String, String>(map);
                loggedMap.remove("user_password");
                Log.e("-------getParams------", "" + loggedMap.toString());
                return map;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Checks the fields in order and stops at the first failure, which gets an error message and
     * focus; it returns 1 on failure and 0 when all checks pass. The expiry date and android id
     * fields are not checked.
     */
    private int validate() {
        int flag = 0;
        if (etName.getText().toString().isEmpty()) {
            etName.setError(getString(R.string.enter_name));
            etName.requestFocus();
            flag = 1;
        } else if (etEmail.getText().toString().isEmpty()) {
            etEmail.setError(getString(R.string.enter_valid_mail));
            etEmail.requestFocus();
            flag = 1;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            etEmail.setError(getString(R.string.enter_valid_mail));
            etEmail.requestFocus();
            flag = 1;
        } else if (etPhone.getText().toString().isEmpty()) {
            etPhone.setError(getString(R.string.enter_mobile));
            etPhone.requestFocus();
            flag = 1;
        } else if (etPhone.getText().toString().length() != 10) {
            etPhone.setError(getString(R.string.enter_valid_mobile));
            etPhone.requestFocus();
            flag = 1;
        } else if (etLocation.getText().toString().isEmpty()) {
            etLocation.setError(getString(R.string.enter_location));
            etLocation.requestFocus();
            flag = 1;
        } else if (etPassword.getText().toString().isEmpty() && user==null) {
            etPassword.setError(getString(R.string.enter_password));
            etPassword.requestFocus();
            flag = 1;
        }
        return flag;
    }

    @OnClick({R.id.btnCancel, R.id.btnAdd, R.id.etDoe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                onBackPressed();
                break;
            case R.id.btnAdd:
                // The request is sent only when validate reports no error.
                if (validate() == 0) serviceCall();
                break;
            case R.id.etDoe:
                // The expiry field is routed here through its click rather than through typed
                // input, and the tapped view is passed on to DateUtils.selectDate.
                DateUtils.selectDate(this, view);
                break;
        }
    }
}
