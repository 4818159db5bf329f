/*
 * Shows today's AI intraday calls for the stored user, loaded on every resume and on
 * pull-to-refresh through callMethod. The user id is read from shared preferences in onCreateView.
 * callMethod posts it with today's date to the same endpoint as the AI history screen and, on
 * status "1", builds an AIDataAdapater list with null slots inserted. Any other status changes
 * nothing on screen.
 */
package com.mitevia.aitradetools.fragments.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.mitevia.aitradetools.activities.test.AICall;
import com.mitevia.aitradetools.activities.test.AICallsResponse;
import com.mitevia.aitradetools.adapters.AIDataAdapater;
import com.mitevia.aitradetools.models.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AIIntradayFragment extends Fragment {

    RecyclerView recyclerView;
    TabLayout tablayout;
    private SharedPreferences sp;
    private SwipeRefreshLayout swiperefresh;
    private String userid;
    private SharedPreferences.Editor editor;
    List<Call> list;
    ProgressDialog progressDialog;
    TextView tvNoData;

    /**
     * A fragment needs a public no-argument constructor so the system can recreate it; newInstance
     * just calls this.
     */
    public AIIntradayFragment() {
    }
    public static AIIntradayFragment newInstance() {
        return new AIIntradayFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intraday_call, container, false);

        // In this layout the list has the id intraserviceCall.
        recyclerView = (RecyclerView) view.findViewById(R.id.intraserviceCall);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvNoData = (TextView) view.findViewById(R.id.tvNoData);


        list = new ArrayList<>();

        sp = getContext().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        swiperefresh.setOnRefreshListener(() -> {
            Log.i("k", "onRefresh called from SwipeRefreshLayout");
            callMethod();

        });
        editor = sp.edit();


        // Read once from the "userid" preference, or empty if none is stored; posted as user_id.
        userid = sp.getString("userid","");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        callMethod();

    }

    private void callMethod() {


        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_AI_INTRADAY_CALLS, response -> {
            try {

                swiperefresh.setRefreshing(false);
                // The check makes the dismiss harmless if the dialog is missing or already closed.
                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                AICallsResponse res = new Gson().fromJson(response, AICallsResponse.class);
                // Any other status skips both the list update and the log line, leaving the screen
                // as it was with no message.
                if(res.getStatus().equals("1")){

                    // An empty answer only shows the no-data text; an adapter set by an earlier
                    // load stays in place.
                    if(res.getData().size()==0){
                        tvNoData.setVisibility(View.VISIBLE);
                    }else{
                        List<AICall> mList = new ArrayList<>(res.getData());
                        // insert a null entry at every fifth index
                        for (int i = 1; i <= mList.size(); i++) {
                            // With 7 entries, i reaches 5 and a null goes in at position 5 (size
                            // 8). i then stops at 8, giving 0–4, null, 5–6. Each nonzero multiple
                            // of 5 that fits ends up as a null slot.
                            if (i % 5 == 0) {
                                mList.add(i,null);
                            }
                        }

                        AIDataAdapater adapater = new AIDataAdapater(getActivity(), mList);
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
                final Calendar c = Calendar.getInstance();
                // Computed when Volley builds the body, not when callMethod ran. Locale.US keeps
                // the digits Western whatever the device locale, giving a two-digit day and month
                // and a four-digit year.
                String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
                Map<String, String> params = new HashMap<String, String>();
                // Always sent with today, so this screen never asks for another day.
                params.put("date", today);
                params.put("user_id", userid);
                return params;
            }
        };
        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

}
