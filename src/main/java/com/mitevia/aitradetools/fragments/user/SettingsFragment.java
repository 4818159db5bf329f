/*
 * Lets the user choose which symbols they follow. Each resume or swipe runs callMethod, which
 * fetches every symbol; on success it starts userSymbolsMethod, which fetches the user's saved
 * symbols, and setSymbols merges both into symbolsList as symbol/selected pairs shown by
 * SymbolsAdapater. The save button gathers the pairs marked true and saveUserSymbolsMethod posts
 * them. Both fetches are tagged with the fragment so onDestroyView can cancel them before
 * ButterKnife clears the bound views.
 */
package com.mitevia.aitradetools.fragments.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.mitevia.aitradetools.AppState;
import com.mitevia.aitradetools.Constants;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.test.SymbolsResponse;
import com.mitevia.aitradetools.adapters.SymbolsAdapater;
import com.mitevia.aitradetools.components.MessageAlertDialog;
import com.mitevia.aitradetools.models.Call;
import com.mitevia.aitradetools.utils.DateUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    List<Call> list;
    ProgressDialog progressDialog;
    @BindView(R.id.btnSave)
    Button btnSave;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String userid;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * symbols holds the full list from the server, userSymbols the user's saved ones; setSymbols
     * joins them into symbolsList.
     */
    private List<String> symbols = new ArrayList<>();
    private List<String> userSymbols = new ArrayList<>();
    /**
     * onViewClicked reads the selected flags from these entries, so they are what gets saved.
     */
    List<Map.Entry<String, Boolean>> symbolsList = new ArrayList<>();

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_symbols, container, false);

        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swiperefresh.setOnRefreshListener(
                () -> {
                    Log.i("k", "onRefresh called from SwipeRefreshLayout");
                    // An empty date means no "date" field is sent; every call in this class passes
                    // an empty string.
                    callMethod("");
                }
        );

        list = new ArrayList<>();

        sp = getContext().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        editor = sp.edit();
        userid = sp.getString("userid", "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        callMethod("");
    }

    /**
     * First step of the load chain: on success it hands over to userSymbolsMethod, which ends in
     * setSymbols.
     */
    private void callMethod(String date) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_SYMBOLS, response -> {
            try {
                swiperefresh.setRefreshing(false);
                progressDialog.dismiss();
                Gson gson = new Gson();
                SymbolsResponse symbolsResponse = gson.fromJson(response, SymbolsResponse.class);
                String status = symbolsResponse.getStatus();
                // Cleared before the status check, so on a non-"1" status the list stays empty and
                // the chain stops, leaving the rows already on screen unchanged.
                symbols.clear();
                if (status.equals("1")) {
                    symbols = symbolsResponse.getData();
                    // The user's symbols are requested only after the full list has arrived, so
                    // setSymbols has both lists when it merges.
                    userSymbolsMethod("");
                }
                Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            swiperefresh.setRefreshing(false);
            progressDialog.dismiss();
            Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (!date.isEmpty()) {
                    params.put("date", date);
                }
                params.put("uid", userid);
                return params;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        // Tagging with the fragment lets cancelAll(this) in onDestroyView drop the request if the
        // view goes away first.
        requestQueue.add(stringRequest).setTag(this);
    }

    private void userSymbolsMethod(String date) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_USER_SYMBOLS, response -> {
            try {
                swiperefresh.setRefreshing(false);
                // This dismisses the dialog made by userSymbolsMethod, which replaced callMethod's
                // in the field; callMethod already dismissed its own before starting this request.
                progressDialog.dismiss();
                Gson gson = new Gson();
                SymbolsResponse symbolsResponse = gson.fromJson(response, SymbolsResponse.class);
                String status = symbolsResponse.getStatus();
                if (status.equals("1")) {
                    userSymbols = symbolsResponse.getData();
                }
                // Runs whatever the status, so a failed fetch still rebuilds the rows using the
                // previously loaded userSymbols.
                setSymbols();
                Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            swiperefresh.setRefreshing(false);
            progressDialog.dismiss();
            Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (!date.isEmpty()) {
                    params.put("date", date);
                }
                params.put("uid", userid);
                // The user id is sent under both "uid" and "user_id".
                params.put("user_id", userid);
                return params;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        requestQueue.add(stringRequest).setTag(this);
    }

    private void saveUserSymbolsMethod(List<String> symbols) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();

        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", userid);
            JSONArray array = new JSONArray();
            for (String symbol : symbols) {
                array.put(symbol);
            }
            obj.put("symbols", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shows the server's message after a save; only an OK-style button remains since the
        // cancel button is hidden.
        MessageAlertDialog alertDialog = new MessageAlertDialog(getActivity());
        alertDialog.setCancelButtonVisibility(View.GONE);

        // Built but never queued; the form-encoded request below is the one sent
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.GET_SAVE_SYMBOLS, obj,
                response -> {
                    try {
                        swiperefresh.setRefreshing(false);
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        SymbolsResponse symbolsResponse = gson.fromJson(response.toString(), SymbolsResponse.class);
                        String status = symbolsResponse.getStatus();
                        if (status.equals("1")) {
                            userSymbols = symbolsResponse.getData();
                        }
                        alertDialog.showAlertMessage(symbolsResponse.getMessage());
                        Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> error.printStackTrace());

        // This request is not tagged, so cancelAll in onDestroyView does not drop it and it can
        // answer after the view is gone.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_SAVE_SYMBOLS, response -> {
            try {
                swiperefresh.setRefreshing(false);
                progressDialog.dismiss();
                Gson gson = new Gson();
                SymbolsResponse symbolsResponse = gson.fromJson(response, SymbolsResponse.class);
                String status = symbolsResponse.getStatus();
                if (status.equals("1")) {
                }
                alertDialog.showAlertMessage(symbolsResponse.getMessage());
                Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // unbind sets swiperefresh to null, which is how this handler tells that the screen
            // has been left.
            if (swiperefresh == null) {
                return; // the screen was left while the save was out
            }
            swiperefresh.setRefreshing(false);
            progressDialog.dismiss();
            Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", userid);
                params.put("user_id", userid);
                // The selection goes as one form field holding a JSON array string; selecting X
                // and Y sends ["X","Y"], and an empty selection sends [].
                params.put("symbols", new Gson().toJson(symbols));
                return params;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds symbolsList from scratch so each call reflects the latest two lists without
     * leftover entries.
     */
    private void setSymbols() {
        symbolsList.clear();
        if (symbols != null) {
            for (String symbol : symbols) {
                // Each symbol starts unselected and is marked below if the user already has it.
                symbolsList.add(new AbstractMap.SimpleEntry<String, Boolean>(symbol, false));
            }
        }

        // Mark the symbols the user has already selected
        if (userSymbols != null) {
            for (Map.Entry<String, Boolean> symbol : symbolsList) {
                for (String us : userSymbols) {
                    // Matching ignores case, so a saved "abc" marks a listed "ABC"; saved symbols
                    // absent from the full list are ignored.
                    if (symbol.getKey().equalsIgnoreCase(us)) {
                        symbol.setValue(true);
                    }
                }
            }
        }

        // When there are no symbols only the no-data text is shown; an adapter from an earlier
        // load stays in place.
        if (symbolsList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            SymbolsAdapater adapater = new SymbolsAdapater(getActivity(), symbolsList);
            recyclerView.setAdapter(adapater);
        }
    }


    @Override
    public void onClick(View v) {
        // A date field opens a picker through DateUtils; the get button reloads with no date.
        switch (v.getId()) {
            case R.id.etDate:
                DateUtils.selectDate(getContext(), v);
                break;
            case R.id.btnGet:
                callMethod("");
                break;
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
        // Unbinding comes last because it nulls the view fields that the dismissal and cancelled
        // callbacks would otherwise still reach.
        unbinder.unbind();
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        // Keys are collected in symbolsList order, that is the server's order, and only those
        // flagged true are kept.
        List<String> selected_symbols = new ArrayList<>();
        for (Map.Entry<String, Boolean> symbol : symbolsList) {
            if (symbol.getValue()) {
                selected_symbols.add(symbol.getKey());
            }
        }
        saveUserSymbolsMethod(selected_symbols);
    }
}
