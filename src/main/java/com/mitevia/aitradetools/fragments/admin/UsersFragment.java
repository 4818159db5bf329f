/*
 * Shows an administrator a list of users, filtered by two spinners, and reloads it from the server
 * on each resume, on pull-to-refresh, and when a spinner choice changes after the first load. Each
 * reload goes through callMethod. It shows a wait dialog, posts the current userType and
 * userStatus with Volley, and on status "1" puts a fresh UserAdapter on the list. The firstFire
 * flag is set by that first load and keeps spinner callbacks from sending requests before it.
 * Requests are tagged with the fragment so onDestroyView can cancel them before the views are
 * unbound.
 */
package com.mitevia.aitradetools.fragments.admin;

import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mitevia.aitradetools.adapters.UserAdapter;
import com.mitevia.aitradetools.models.User;
import com.mitevia.aitradetools.models.UserResponse;
import com.mitevia.aitradetools.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsersFragment extends Fragment implements View.OnClickListener{

    /**
     * Holds the users from the last successful answer; each success replaces it with the server's
     * list rather than adding to it.
     */
    List<User> list;
    Unbinder unbinder;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Refers only to the latest request's dialog, since each callMethod makes a new one; the
     * callbacks and onDestroyView dismiss whatever this holds at that moment.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.sprCallType)
    AppCompatSpinner sprCallType;
    @BindView(R.id.textView2)
    TextView textView2;

    @BindView(R.id.sprUserStatus)
    AppCompatSpinner sprUserStatus;
    @BindView(R.id.textView3)
    TextView textView3;

    private EditText etDate;

    /**
     * False until callMethod first runs; while it is false the spinner listeners do nothing, so
     * selection callbacks arriving before the first load send no extra request.
     */
    private boolean firstFire;
    /**
     * Posted as user_type and user_status on every request; both start as "ALL" and take the
     * chosen item's text once a selection is made after the first load.
     */
    private String userType="ALL",userStatus="ALL";


    public static UsersFragment newInstance() {
        return new UsersFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_admin_users, container, false);


    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();

        swiperefresh.setOnRefreshListener(() -> {
            Log.i("k", "onRefresh called from SwipeRefreshLayout");
            callMethod("");
        });

        //For Callls Type Spinner
        firstFire=false;
        sprCallType.setSelected(false);
        sprUserStatus.setSelected(false);
        // Both spinners are set to their first item before any listener is attached, so these
        // calls reach no listener and the filters keep their defaults.
        sprCallType.setSelection(0, true);
        sprUserStatus.setSelection(0, true);
        sprCallType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(firstFire){
                    // The selected item's toString is stored and posted as-is in the next request.
                    userType = sprCallType.getSelectedItem().toString();
                    callMethod("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //For User Status Spinner
        sprUserStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(firstFire){
                    userStatus = sprUserStatus.getSelectedItem().toString();
                    callMethod("");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen always refetches
        // with the current filters.
        callMethod("");

    }

    private void callMethod( final String date) {
        // Set when the request is sent rather than when an answer arrives, so the spinner gate
        // opens even if this first load fails.
        firstFire=true;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_ADMIN_ALL_USERS, response -> {
            try {
                // The indicator and dialog are cleared before parsing, so a Gson failure or null
                // field below is only printed and leaves nothing spinning.
                swiperefresh.setRefreshing(false);
                progressDialog.dismiss();
                UserResponse res = new Gson().fromJson(response, UserResponse.class);
                // Any status other than "1" shows the server's message in a toast and keeps the
                // current adapter.
                if(res.getStatus().equals("1")){
                    list = res.getUsers();
                    UserAdapter adapater = new UserAdapter(getActivity(), list);
                    recyclerView.setAdapter(adapater);
                    if(list.size()==0){
                        tvNoData.setVisibility(View.VISIBLE);
                    }else{
                        tvNoData.setVisibility(View.GONE);
                    }

                }else{
                    Toast.makeText(getActivity(), res.getMessage(), Toast.LENGTH_SHORT).show();
                }

                Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }, error -> {
            progressDialog.dismiss();
            swiperefresh.setRefreshing(false);
            Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads this when it sends the request, so the filter values used are those
                // held at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_type", userType);
                params.put("user_status", userStatus);
                return params;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        // The tag is what cancelAll(this) in onDestroyView matches on.
        requestQueue.add(stringRequest).setTag(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etDate:
                DateUtils.selectDate(getContext(),v);
                break;
            case R.id.btnGet:
                callMethod(etDate.getText().toString());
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
        // Comes after the cancel so no pending callback can reach swiperefresh or recyclerView
        // once unbind has set them to null.
        unbinder.unbind();
    }
}
