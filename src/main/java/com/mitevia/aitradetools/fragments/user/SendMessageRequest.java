/*
 * Volley string request that posts one chat message as form fields, holding the sender's name, id
 * and text given at construction and returning them from getParams when Volley builds the request
 * body.
 */
package com.mitevia.aitradetools.fragments.user;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SendMessageRequest extends StringRequest {
    final ChatFragment chatFragment;
    final String userName;
    final String userId;
    final String message;

    SendMessageRequest(ChatFragment chatFragment, int method, String URL, Response.Listener<String> stringListener, Response.ErrorListener errorListener, String userName, String userId, String message) {
        super(method, URL, stringListener, errorListener);
        this.chatFragment = chatFragment;
        this.userName = userName;
        this.userId = userId;
        this.message = message;
    }

    @Override
    protected Map<String, String> getParams() {
        // Values are posted exactly as passed, so empty strings from missing preferences go out as
        // empty fields.
        Map<String, String> params = new HashMap<>();
        params.put("name", userName);
        params.put("user_id", userId);
        params.put("message", message);
        return params;
    }
}
