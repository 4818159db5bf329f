/*
 * Loads the user's intraday calls into a list. onCreateView wires the list and pull-to-refresh and
 * reads the stored user id; onResume and each swipe run callMethod, which shows a wait dialog and
 * posts that id as "uid" to the intraday calls URL. The answer is parsed with Gson into
 * CallsResponse; on status "1" an empty call list shows the no-data text, otherwise a new
 * DataAdapater takes the calls. On a network error the spinner and dialog stop and a toast appears
 * if the fragment is still attached.
 */
package com.mitevia.aitradetools.fragments.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntradayFragment extends Fragment {


    List<Call> list;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    TabLayout tablayout;
    private SwipeRefreshLayout swiperefresh;
    TextView tvNoData;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Read once per view creation; callMethod sends this value, so a change to the stored id is
     * picked up only when the view is rebuilt.
     */
    private String userid;

    public static IntradayFragment newInstance() {
        return new IntradayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intraday_call, container, false);
        recyclerView = view.findViewById(R.id.intraserviceCall);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvNoData = view.findViewById(R.id.tvNoData);

        list = new ArrayList<>();

        sp = getContext().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        swiperefresh.setOnRefreshListener(
                () -> {
                    Log.i("k", "onRefresh called from SwipeRefreshLayout");
                    // A swipe issues the same request as onResume; the refresh spinner is stopped
                    // in both callbacks.
                    callMethod();
                }
        );
        editor = sp.edit();
        userid = sp.getString("userid", "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        callMethod();
    }

    private void callMethod() {
        // A new dialog is made on every call and the field keeps only the latest, so the callbacks
        // can dismiss only that one.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.INTRADAY_CALLS, response -> {
            try {
                // Stopping the spinner and dialog before parsing means a malformed answer still
                // ends the loading state.
                swiperefresh.setRefreshing(false);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                CallsResponse callsResponse = gson.fromJson(response, CallsResponse.class);
                String status = callsResponse.getResponseStatus();
                // On any other status neither the adapter nor the no-data text is touched, so the
                // previous rows stay on screen.
                if (status.equals("1")) {
                    if (callsResponse.getCalls().size() == 0) {
                        // Only the no-data text changes here; an adapter set by an earlier load
                        // keeps showing its rows.
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        DataAdapater adapater = new DataAdapater(getActivity(), callsResponse.getCalls());
                        recyclerView.setAdapter(adapater);
                        tvNoData.setVisibility(View.GONE);
                    }
                    Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            swiperefresh.setRefreshing(false);
            progressDialog.dismiss();
            // the screen may have been left while the request was out
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Something went wrong.. try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The user id goes under "uid"; an empty id is still sent as an empty field.
                params.put("uid", userid);
                return params;
            }
        };
        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
}
