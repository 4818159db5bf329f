/*
 * A form pane for adding a call. ButterKnife binds three spinners and five text fields in
 * onCreateView and releases them in onDestroyView. Add first asks AdminCallAddActivity.isFilled
 * whether all five text fields hold a value. If they do, AdminCallAddActivity.callParams turns the
 * spinner selections and field texts into request parameters, and postForm sends them to
 * Constants.GET_ADMIN_ADD_CALL. postForm is also given the "Successfully added" text and clear as
 * its callback. Cancel only empties the text fields and leaves every spinner as chosen.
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

/**
 * The admin home's "Add call" pane. The second spinner holds buy or sell.
 */
public class AdminCallAddFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind; onDestroyView uses it to release the bound fields.
     */
    Unbinder unbinder;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.sprCallType)
    AppCompatSpinner sprCallType;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.sprCallHistory)
    AppCompatSpinner sprCallHistory;
    @BindView(R.id.etSymbol)
    TextInputEditText etSymbol;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.etCmp)
    TextInputEditText etCmp;
    @BindView(R.id.textInputLayout2)
    TextInputLayout textInputLayout2;
    @BindView(R.id.etFirstTarget)
    TextInputEditText etFirstTarget;
    @BindView(R.id.textInputLayout3)
    TextInputLayout textInputLayout3;
    @BindView(R.id.etSecondTarget)
    TextInputEditText etSecondTarget;
    @BindView(R.id.textInputLayout4)
    TextInputLayout textInputLayout4;
    @BindView(R.id.etStopLoss)
    TextInputEditText etStopLoss;
    @BindView(R.id.textInputLayout5)
    TextInputLayout textInputLayout5;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.sprCallStatus)
    AppCompatSpinner sprCallStatus;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.swiperefresh)
    ScrollView swiperefresh;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_call_add, container, false);
        // Binding must come after inflation; until it runs, every @BindView field is null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.btnAdd, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                clear();
                break;
            case R.id.btnAdd:
                // Nothing is posted unless isFilled accepts symbol, CMP, both targets and stop
                // loss; the spinners are not part of this check.
                if (AdminCallAddActivity.isFilled(etSymbol, etCmp, etFirstTarget, etSecondTarget, etStopLoss)) {
                    // callParams reads the spinners and fields at the moment of the click, so the
                    // request carries what is on screen then.
                    AdminCallAddActivity.postForm(getActivity(), Constants.GET_ADMIN_ADD_CALL,
                            AdminCallAddActivity.callParams(sprCallType, sprCallHistory, sprCallStatus,
                                    etSymbol, etCmp, etFirstTarget, etSecondTarget, etStopLoss),
                            "Successfully added", this::clear);
                }
                break;
        }
    }

    /**
     * Only the five text fields are emptied, so several calls of the same type, side and status
     * can be entered without choosing the spinners again.
     */
    private void clear() {
        etSymbol.setText("");
        etCmp.setText("");
        etFirstTarget.setText("");
        etSecondTarget.setText("");
        etStopLoss.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are released until the next onCreateView binds a new
        // view.
        unbinder.unbind();
    }
}
