/*
 * Shows a form for one call and posts it to the admin add or update endpoint. onCreate binds the
 * views with ButterKnife; when a Calls object comes with the intent, it fills the spinners and
 * fields from that object and relabels the title and button for editing. A tap on add checks that
 * every text field has content, builds the request map with callParams, adds the call's id when
 * editing, and sends it with postForm, which finishes the screen on success. The static helpers
 * take their views as arguments and keep no state of their own.
 */
package com.mitevia.aitradetools.activities.admin;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.mitevia.aitradetools.AppState;
import com.mitevia.aitradetools.Constants;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.BaseActivity;
import com.mitevia.aitradetools.models.Calls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds a call, or edits one when a "call" Serializable extra is passed, like AdminUserAddActivity.
 */
public class AdminCallAddActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before it runs.
     */
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.sprCallType)
    AppCompatSpinner sprCallType;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.sprCallBuySell)
    AppCompatSpinner sprCallBuySell;
    @BindView(R.id.etSymbol)
    TextInputEditText etSymbol;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.etCmp)
    TextInputEditText etCmp;
    @BindView(R.id.textInputLayout2)
    TextInputLayout textInputLayout2;
    @BindView(R.id.etFirstTarget)
    TextInputEditText etFirstTarget;
    @BindView(R.id.textInputLayout3)
    TextInputLayout textInputLayout3;
    @BindView(R.id.etSecondTarget)
    TextInputEditText etSecondTarget;
    @BindView(R.id.textInputLayout4)
    TextInputLayout textInputLayout4;
    @BindView(R.id.etStopLoss)
    TextInputEditText etStopLoss;
    @BindView(R.id.textInputLayout5)
    TextInputLayout textInputLayout5;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.sprCallStatus)
    AppCompatSpinner sprCallStatus;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.swiperefresh)
    ScrollView swiperefresh;

    /**
     * Null means a new call; when set, its id tells the update endpoint which record to change.
     */
    private Calls call;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_call_add);
        // bind must follow setContentView, because it looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle = getIntent().getExtras();
        // Without the extra the screen adds a call.
        if (bundle != null) call = (Calls) bundle.getSerializable("call");

        // Spinners are matched by entry text rather than position, so the call's stored strings
        // pick the entries.
        if (call != null) {
            setTitle(R.string.edit_call);
            btnAdd.setText(R.string.save);
            select(sprCallType, call.getMarketType());
            select(sprCallBuySell, call.getBuySale());
            select(sprCallStatus, call.getStatus());
            etSymbol.setText(call.getSymbol());
            etCmp.setText(call.getCmp());
            etFirstTarget.setText(call.getFirstTarget());
            etSecondTarget.setText(call.getSecondTarget());
            etStopLoss.setText(call.getStopLoss());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back key and leaves without sending anything.
        onBackPressed();
        return true;
    }

    @OnClick({R.id.btnAdd, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                onBackPressed();
                break;
            case R.id.btnAdd:
                // Only the five text fields are checked; spinner values are sent as selected.
                if (!isFilled(etSymbol, etCmp, etFirstTarget, etSecondTarget, etStopLoss)) break;
                Map<String, String> params = callParams(sprCallType, sprCallBuySell, sprCallStatus,
                        etSymbol, etCmp, etFirstTarget, etSecondTarget, etStopLoss);
                if (call != null) {
                    // An update sends the same fields as an add plus "id", so the endpoint
                    // replaces every value of that call.
                    params.put("id", call.getId());
                    // finish runs only after a "1" status, so a rejected edit keeps the form open
                    // for another try.
                    postForm(this, Constants.GET_ADMIN_UPDATE_CALL, params, "Successfully updated", this::finish);
                } else {
                    postForm(this, Constants.GET_ADMIN_ADD_CALL, params, "Successfully added", this::finish);
                }
                break;
        }
    }

    /**
     * Picks the spinner entry that equals the value, ignoring case; with no match the spinner keeps
     * its selection.
     */
    public static void select(Spinner spinner, String value) {
        // With entries "BUY" and "SELL" and value "buy", the loop stops at position 0 and selects
        // it; a null value matches nothing, since equalsIgnoreCase(null) is false.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * The first empty field, top to bottom, gets the error and focus, and the form is not sent.
     */
    public static boolean isFilled(EditText... fields) {
        for (EditText field : fields) {
            // trim makes a field holding only spaces count as empty: with etSymbol filled and
            // etCmp holding "  ", etCmp is flagged and the later fields are not checked.
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(field.getContext().getString(R.string.enter_value));
                field.requestFocus();
                return false;
            }
        }
        return true;
    }

    public static Map<String, String> callParams(Spinner marketType, Spinner buySale, Spinner status, EditText symbol,
                                                 EditText cmp, EditText firstTarget, EditText secondTarget, EditText stopLoss) {
        // Spinner values go as the entry text shown, and text fields are trimmed, so " 120 " is
        // sent as "120".
        Map<String, String> params = new HashMap<>();
        params.put("market_type", marketType.getSelectedItem().toString());
        params.put("buy_sale", buySale.getSelectedItem().toString());
        params.put("status", status.getSelectedItem().toString());
        params.put("symbol", symbol.getText().toString().trim());
        params.put("cmp", cmp.getText().toString().trim());
        params.put("first_target", firstTarget.getText().toString().trim());
        params.put("second_target", secondTarget.getText().toString().trim());
        params.put("stop_loss", stopLoss.getText().toString().trim());
        return params;
    }

    /**
     * Posts an admin form. When response_status is "1" it shows the done text and runs onDone;
     * otherwise it shows the server's message and the form stays as it is.
     */
    public static void postForm(Context context, String url, Map<String, String> params, String done, Runnable onDone) {
        // The dialog stays up until the reply or the error arrives, and both listeners dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        // Dismissing first closes the dialog even when the body fails to parse
                        // below.
                        progressDialog.dismiss();
                        Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
                        JSONObject object = new JSONObject(response);
                        if (object.getString("response_status").equals("1")) {
                            Toast.makeText(context, done, Toast.LENGTH_LONG).show();
                            onDone.run();
                        } else {
                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that is not JSON, or that lacks response_status or message, ends
                        // here.
                        Toast.makeText(context, "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    Toast.makeText(context, "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the caller's own map, including any "id" added for an update.
                return params;
            }
        };

        // AppState builds the queue from the application context on first use and reuses it
        // afterwards.
        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(context);
        requestQueue.add(stringRequest);
    }
}
