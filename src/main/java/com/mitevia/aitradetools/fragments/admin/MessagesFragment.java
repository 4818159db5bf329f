/*
 * Shows the admin list of messages and fetches it when the screen resumes or the user pulls to
 * refresh. callMethod posts a status filter, which stays at ALL, and shows a wait dialog while the
 * request runs. A reply with status 1 is shown through a MessageAdapter. Other replies, parse
 * failures and network errors each raise a short toast. Each request is tagged with the fragment
 * so that onDestroyView can cancel it before the bound views are released.
 */
package com.mitevia.aitradetools.fragments.admin;

import android.app.ProgressDialog;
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
import com.mitevia.aitradetools.adapters.MessageAdapter;
import com.mitevia.aitradetools.models.Message;
import com.mitevia.aitradetools.models.MessageResponse;
import com.mitevia.aitradetools.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagesFragment extends Fragment implements View.OnClickListener {


    Unbinder unbinder;
    List<Message> list;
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
    private String userid;
    String URl = Constants.GET_ALL_CALLS;
    /**
     * Sent as the only POST field; nothing in this class changes it, so every load asks for ALL.
     */
    private String status = "ALL";


    public MessagesFragment() {
    }

    public static MessagesFragment newInstance() {
        MessagesFragment fragment = new MessagesFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_admin_messages, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        list = new ArrayList<>();


        // Pull to refresh reloads with the same status, and both the reply and error handlers stop
        // the indicator.
        swiperefresh.setOnRefreshListener(
                () -> {
                    Log.i("k", "onRefresh called from SwipeRefreshLayout");

                    callMethod("");

                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen picks up new messages.
        callMethod("");
    }

    private void callMethod(String date) {


        // Each load makes a new dialog, and only the latest one is kept in the field for
        // onDestroyView to dismiss.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        progressDialog.show();


        StringRequest postRequest = new StringRequest(Request.Method.POST, Constants.GET_ADMIN_ALL_MESSAGES,
                response -> {
                    try {

                        // The indicator and dialog stop before parsing, so a reply Gson cannot
                        // read still ends the loading state before the catch block shows its
                        // toast.
                        swiperefresh.setRefreshing(false);
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        MessageResponse model = gson.fromJson(response, MessageResponse.class);

                        if (model.getStatus().equals("1")) {
                            // The field is replaced by the server's list; an empty list still gets
                            // an adapter, which clears old rows, and the no-data label is then
                            // shown.
                            list = model.getMessages();
                            MessageAdapter adapter = new MessageAdapter(getActivity(), list);
                            recyclerView.setAdapter(adapter);

                            if (list.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                            }
                            Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
                        } else {

                            // A reply whose status is not 1 keeps whatever list is already on
                            // screen and only asks the user to retry.
                            Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Network or server errors stop the indicators and show the toast; the current
                    // list stays on screen.
                    swiperefresh.setRefreshing(false);
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads this while building the request body, so the current value of
                // status is what gets sent.
                Map<String, String> params = new HashMap<>();
                params.put("status", status);
                return params;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        // Tagging with the fragment lets cancelAll(this) in onDestroyView find this request.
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
        // Unbind runs after cancelling because it nulls the views the reply handlers use, and it
        // throws if called a second time.
        unbinder.unbind();
    }
}
