/*
 * Lets an admin type a message, pick a type from a spinner and post both to the server with
 * Volley. onCreate sets the layout and binds the views through ButterKnife, and this must happen
 * before any view field is used. The add button runs serviceCall, which shows a progress dialog,
 * queues a POST and closes the screen when the server reports success. Cancel and the action bar's
 * up arrow both act as back.
 */
package com.mitevia.aitradetools.activities.admin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdminMessageAddActivity extends BaseActivity {

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.sprType)
    AppCompatSpinner sprType;
    @BindView(R.id.etMessage)
    TextInputEditText etMessage;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.swiperefresh)
    ScrollView swiperefresh;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_admin_message_add);
        // Fills the @BindView fields, which stay null until this runs, so views are read only
        // after this line.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library the up press is handled, so the arrow behaves
        // exactly like back.
        onBackPressed();
        return true;
    }

    private void serviceCall() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // Both values are captured at the moment of the tap, and the request sends these copies
        // even if the user edits the fields while it is pending.
        final String type = sprType.getSelectedItem().toString();
        final String msg = etMessage.getText().toString();

        // The reply is parsed as JSON with string fields response_status and message; "1" means
        // success, any other value shows the server's message, and a reply that is not JSON or
        // lacks a field falls into the catch and shows a generic toast.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_ADMIN_ADD_MESSAGE,
                response -> {
                    try {
                        // Dismissed before parsing, so the dialog closes whatever the parse below
                        // does.
                        progressDialog.dismiss();
                        Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
                        JSONObject object = new JSONObject(response);
                        String responseStatus = object.getString("response_status");
                        String message = object.getString("message");
                        if (responseStatus.equals("1")) {
                            Toast.makeText(this, "Successfully sent", Toast.LENGTH_LONG).show();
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
                    // Network and HTTP errors also dismiss the dialog and leave the screen open so
                    // the user can try again.
                    progressDialog.dismiss();

                    Toast.makeText(this, "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();

                map.put("message", msg);
                map.put("status", type);

                Log.e("-------getParams------", "" + map.toString());
                return map;
            }
        };

        // Requests go through the shared queue held by AppState rather than a queue owned by this
        // screen.
        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @OnClick({R.id.btnCancel, R.id.btnAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                onBackPressed();
                break;
            case R.id.btnAdd:
                serviceCall();
                break;
        }
    }
}
