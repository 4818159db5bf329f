/*
 * Lists a user's calls for a chosen day, with the same view setup and reload triggers as the AI
 * call history screen but a different endpoint and response type. onCreateView finds the views,
 * fills the date with today and reads the user id. callMethod posts uid, plus a date only when it
 * is non-empty, and passes the returned calls straight to a DataAdapater. Resume and refresh send
 * no date, while the Get button sends the field's text.
 */
package com.mitevia.aitradetools.fragments.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class CallsHistoryFragment extends Fragment implements View.OnClickListener {

    RecyclerView recyclerView;
    private SharedPreferences sp;
    private SwipeRefreshLayout swiperefresh;
    /**
     * Read once from the "userid" preference, or empty if none is stored; posted under the uid key
     * only.
     */
    private String userid;
    private SharedPreferences.Editor editor;
    List<Call> list;
    ProgressDialog progressDialog;
    TextView tvNoData;
    private EditText etDate;
    private Button btnGet;
    public  static CallsHistoryFragment newInstance() {
        return new CallsHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rtts_call, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        tvNoData = (TextView) view.findViewById(R.id.tvNoData);
        etDate = (EditText) view.findViewById(R.id.etDate);
        btnGet = (Button) view.findViewById(R.id.btnGet);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The field starts at today, but the first load from onResume and every pull-to-refresh
        // send no date.
        etDate.setText(DateUtils.getTodayDate());
        etDate.setOnClickListener(this);
        btnGet.setOnClickListener(this);


        swiperefresh.setOnRefreshListener(() -> {
            Log.i("k", "onRefresh called from SwipeRefreshLayout");
            callMethod("");
        });
        list = new ArrayList<>();

        sp = getContext().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        editor = sp.edit();

        userid = sp.getString("userid","");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        callMethod("");

    }

    private void callMethod( final String date) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_ALL_CALLS, response -> {
            try {

                // Dismissing before parsing means a Gson or null failure below is only printed,
                // with the dialog already gone.
                swiperefresh.setRefreshing(false);
                progressDialog.dismiss();
                CallsResponse res = new Gson().fromJson(response, CallsResponse.class);
                // a failed answer shows as no calls
                if(!res.getResponseStatus().equals("1") || res.getCalls().size()==0){
                    tvNoData.setVisibility(View.VISIBLE);
                    // Removing the adapter empties the list, so the no-data text is not shown
                    // beside an earlier day's calls.
                    recyclerView.setAdapter(null);
                }else{
                    tvNoData.setVisibility(View.GONE);
                    // The response's list is used as is, with no null slots added.
                    DataAdapater adapater = new DataAdapater(getActivity(), res.getCalls());
                    recyclerView.setAdapter(adapater);
                }

                Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }, error -> {
            swiperefresh.setRefreshing(false);
            progressDialog.dismiss();
            // the screen may have been left while the request was out
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // An empty string leaves the date key out of the request entirely.
                if(!date.isEmpty())
                    params.put("date", date);
                params.put("uid", userid);
                return params;
            }
        };
        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id: tapping the date field hands it to DateUtils.selectDate, and Get
        // reloads with whatever text the field holds.
        switch (v.getId()) {
            case R.id.etDate:
                DateUtils.selectDate(getContext(),v);
                break;
            case R.id.btnGet:
                callMethod(etDate.getText().toString());
                break;
        }
    }
}
