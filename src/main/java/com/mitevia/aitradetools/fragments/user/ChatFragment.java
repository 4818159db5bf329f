/*
 * Shows a chat thread in a list and lets the user post to it. onCreateView builds the list and
 * adapter, starts a Timer whose task posts showChat to the main thread every 5000 ms, and also
 * calls showChat directly; onResume reloads as well. showChat posts to the chat-get URL with no
 * fields, empties the shared list, refills it from the "chat" array when "status" is "1", then
 * scrolls to the last row and sets a fresh adapter. The send button wraps the stored name, user id
 * and typed text in a SendMessageRequest, and a "response_status" of "1" reloads the chat and
 * clears the input. onDestroyView cancels the timer.
 */
package com.mitevia.aitradetools.fragments.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.mitevia.aitradetools.AppState;
import com.mitevia.aitradetools.Constants;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.adapters.ChatAdapter;
import com.mitevia.aitradetools.models.chatItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatFragment extends Fragment {

    RecyclerView recyclerView;
    EditText enterText;
    /**
     * Endpoint that new messages are posted to; ChatUrl below is the one the thread is read from.
     */
    String URL = Constants.CHAT_INSERT;
    String ChatUrl = Constants.CHAT_GET;
    /**
     * These keys have the same values as the form field names SendMessageRequest posts.
     */
    public static final String USERNAME = "name";
    public static final String USER_ID = "user_id";
    public static final String MESSAGE = "message";

    ImageButton send;
    /**
     * One list object is shared by every adapter this fragment creates; showChat clears and
     * refills it in place rather than replacing it.
     */
    List<chatItems> list;
    private LinearLayoutManager linearLayoutManager;
    private ChatAdapter chatAdapter;
    ProgressDialog progressDialog;
    /**
     * Created anew in each onCreateView and cancelled in onDestroyView, so ticks stop once the
     * view is gone.
     */
    private Timer timer;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_chatservice, container, false);

        list = new ArrayList<>();
        enterText = (EditText) view.findViewById(R.id.messege);
        send = (ImageButton) view.findViewById(R.id.send);
        recyclerView = (RecyclerView) view.findViewById(R.id.chat_recycler);
        // The list is still empty here, so no rows show until the first showChat answer arrives.
        chatAdapter = new ChatAdapter(getActivity(), list);
        chatAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(chatAdapter);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Reload the chat on the main thread every 5 seconds while the view lasts
    final Handler handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
        @Override
        public void run() {
            // TimerTask.run executes on the Timer's own thread; posting through the Handler, built
            // on the main thread in onCreateView, moves showChat onto the main thread where the
            // views and list are touched.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        showChat();
                    } catch (Exception e)

                    {
                    }
                }
            });
        }
    };
        // With a delay of 0 the first tick can fire at once, so together with the direct call
        // below showChat may run twice at start; after that it repeats every 5000 ms.
        timer.schedule(doAsynchronousTask, 0, 5000);

        showChat();

        send.setOnClickListener(v -> {

            // Reads the same preferences file and "userid" key as the other fragments; missing
            // values come back as empty strings and are posted as such.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
            String user_id = sharedPreferences.getString("userid", "");
            String name = sharedPreferences.getString("name", "");
            String message = enterText.getText().toString();

            // The input is cleared only when "response_status" is "1", so on any other status or
            // an unparseable answer the typed text stays for another try.
            SendMessageRequest stringRequest = new SendMessageRequest(ChatFragment.this, Request.Method.POST, URL, response -> {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String status = jsonObj.getString("response_status");
                    if (status.equals("1")) {
                        showChat();
                        enterText.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("-------RESPONSE------", "_-----STATUS Response-------" + response);
            }, error -> {
                // getActivity returns null once the fragment is detached, so the toast is skipped
                // if the user has left the screen.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something Went wrong.. try again", Toast.LENGTH_SHORT).show();
                }
            }, name, user_id, message);

            RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
            requestQueue.add(stringRequest);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showChat();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    /**
     * Fetches the whole thread on each call and rebuilds the list from scratch, so repeated calls
     * never add duplicate rows.
     */
    private void showChat() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait loading...");
        StringRequest request = new StringRequest(Request.Method.POST, ChatUrl, response -> {
            Log.i("-------chat------", "_-----STATUS Response-------" + response);

            try {
                // Clearing before parsing means a non-"1" status or a parse error leaves the list
                // empty, and the rebuild below then shows no rows.
                list.clear();
                JSONObject jsonObj = new JSONObject(response);
                String status = jsonObj.getString("status");
                if (status.equals("1")) {
                    JSONArray jsonArray = jsonObj.getJSONArray("chat");
                    Log.i("array", "_-----array Response-------" + jsonArray);

                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        Log.i("mes", "_-----Message Response-------" + obj.getString("message"));
                        chatItems ci = new chatItems();
                        ci.name = obj.getString("name");
                        ci.message = obj.getString("message");
                        ci.date_of_message = obj.getString("date_of_message");
                        list.add(ci);

                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            // The list is rebuilt even when parsing failed, so the screen always reflects the
            // current contents of the list.
            if (recyclerView != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                // Jumps to the newest message; with 3 messages it scrolls to position 2.
                recyclerView.scrollToPosition(list.size()-1);

                recyclerView.setAdapter(new ChatAdapter(getContext(), list));
            }

        }, error -> {

        }) {
            @Override
            protected Map<String, String> getParams() {
                // No fields are sent, so the server returns the same thread to every user.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(getActivity());
        requestQueue.add(request);

    }

}
