/*
 * Shows the admin list of trading calls and reloads it from the server when the screen resumes,
 * when the user pulls to refresh, and when either filter spinner changes after the first load.
 * callMethod posts the chosen market type and call history as form fields and shows a wait dialog.
 * On reply it fills the RecyclerView with a DataAdapater or shows the no-data label. The spinner
 * listeners write the two filter strings into fields before reloading, and getParams reads those
 * fields when the request is sent.
 */
package com.mitevia.aitradetools.fragments.admin;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.mitevia.aitradetools.AppState;
import com.mitevia.aitradetools.Constants;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.adapters.DataAdapater;
import com.mitevia.aitradetools.models.Call;
import com.mitevia.aitradetools.models.CallsResponse;
import com.mitevia.aitradetools.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallsFragment extends Fragment implements View.OnClickListener {


    Unbinder unbinder;
    List<Call> list;
    ProgressDialog progressDialog;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    private Button btnGet;

    private EditText etDate;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String userid = "";

    @BindView(R.id.sprCallType)
    AppCompatSpinner sprCallType;


    @BindView(R.id.sprCallHistory)
    AppCompatSpinner sprCallHistory;

    /**
     * Filter values sent as market_type and call_history; both start as ALL and are replaced by
     * the text of the spinner's selected item.
     */
    private String marketType = "ALL";
    private String callHistory = "ALL";
    /**
     * Stays false until callMethod first runs, so spinner selection events that come before the
     * first load do not start a request.
     */
    private boolean firstFire;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;


    public CallsFragment() {
    }

    public static CallsFragment newInstance() {
        CallsFragment fragment = new CallsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_admin_calls, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        list = new ArrayList<>();


        // Both the reply handler and the error handler turn the swipe indicator off, so a pull
        // ends even when loading fails.
        swiperefresh.setOnRefreshListener(
                () -> {
                    Log.i("k", "onRefresh called from SwipeRefreshLayout");

                    callMethod("");

                }
        );
        firstFire = false;


        sprCallType.setSelected(false);

        sprCallHistory.setSelected(false);
        // The listeners are not attached yet, so placing both spinners on their first item here
        // cannot start a load.
        sprCallType.setSelection(0, true);
        sprCallHistory.setSelection(0, true);

        sprCallType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {

                // Example: after the first load the user picks another market type; marketType
                // becomes that item's text and the list is fetched again with call_history
                // unchanged.
                if (firstFire) {
                    marketType = sprCallType.getSelectedItem().toString();
                    callMethod("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        sprCallHistory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {

                if (firstFire) {
                    callHistory = sprCallHistory.getSelectedItem().toString();
                    callMethod("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen refetches, and this first call also sets firstFire so that
        // later spinner changes trigger loads.
        callMethod("");
    }

    private void callMethod(String date) {
        firstFire = true;

        // A new dialog is made for each load, and the field keeps only the latest one for
        // onDestroyView to dismiss.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, Constants.GET_ADMIN_ALL_CALLS,
                response -> {
                    try {

                        // The indicator and dialog are stopped before parsing, so a reply that
                        // fails to parse and lands in the catch block does not leave the swipe
                        // indicator spinning.
                        swiperefresh.setRefreshing(false);
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        // Gson maps the JSON text onto CallsResponse; text that is not valid JSON
                        // throws into the catch block and leaves the previous list on screen.
                        CallsResponse model = gson.fromJson(response, CallsResponse.class);
                        // a failed answer shows as no calls
                        if (!model.getResponseStatus().equals("1") || model.getCalls().size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            // Removing the adapter drops rows from an earlier load, so stale calls
                            // do not stay visible under the no-data label.
                            recyclerView.setAdapter(null);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                            DataAdapater adapter = new DataAdapater(getActivity(), model.getCalls());
                            recyclerView.setAdapter(adapter);
                        }
                        Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                },
                error -> {
                    // On a network or server error only the loading indicators stop; the list and
                    // the no-data label keep their previous state.
                    swiperefresh.setRefreshing(false);
                    progressDialog.dismiss();

                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("market_type", marketType);
                params.put("call_history", callHistory);
                return params;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        // The tag is the fragment itself, which is what cancelAll(this) in onDestroyView matches.
        requestQueue.add(postRequest).setTag(this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.etDate) {
            DateUtils.selectDate(getContext(), v);

        } else if (id == R.id.btnGet) {
            callMethod(etDate.getText().toString());

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // answers still on their way are dropped with the screen's views, and its wait dialog goes
        AppState.getSingleInstance().getRequestQueue(getActivity()).cancelAll(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Unbinding comes last, after the requests are cancelled, because it nulls the views the
        // reply handlers write to; it also throws if run twice.
        unbinder.unbind();
    }
}
