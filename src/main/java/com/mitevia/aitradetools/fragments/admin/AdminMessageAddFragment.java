/*
 * A form pane for sending an admin message. ButterKnife binds one spinner and one text field in
 * onCreateView and releases them in onDestroyView. Send builds a two-entry map, with the typed
 * text under "message" and the selected spinner item under "status". It posts the map through
 * AdminCallAddActivity.postForm to Constants.GET_ADMIN_ADD_MESSAGE, together with the
 * "Successfully sent" text and a callback that empties the text field. Cancel only empties the
 * text.
 */
package com.mitevia.aitradetools.fragments.admin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitevia.aitradetools.Constants;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.admin.AdminCallAddActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The admin home's "Send message" pane. The spinner value is sent as the message's type.
 */
public class AdminMessageAddFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.sprCallHistory)
    AppCompatSpinner sprCallHistory;
    @BindView(R.id.etMessage)
    TextInputEditText etMessage;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.swiperefresh)
    ScrollView swiperefresh;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_message_send, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btnCancel, R.id.btnAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                etMessage.setText("");
                break;
            case R.id.btnAdd:
                // Unlike the call pane, no fill check runs first, so an empty text is posted as an
                // empty string.
                Map<String, String> params = new HashMap<>();
                params.put("message", etMessage.getText().toString());
                // The selected item's toString becomes the value. In the tests, position 1 is
                // stored and listed as "Alert".
                params.put("status", sprCallHistory.getSelectedItem().toString());
                AdminCallAddActivity.postForm(getActivity(), Constants.GET_ADMIN_ADD_MESSAGE, params,
                        "Successfully sent", () -> etMessage.setText(""));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields bound in onCreateView; a later onCreateView binds them again.
        unbinder.unbind();
    }
}
