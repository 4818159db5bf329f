/*
 * Wires the admin call-entry screen's layout views into the fields of AdminCallAddActivity and
 * routes taps on its add and cancel buttons to the activity's onViewClicked. The one-argument
 * constructor only supplies the window's decor view as the place to search. The two-argument
 * constructor does every lookup, so the layout must already be set when it runs. unbind reverses
 * the work by clearing every bound field and detaching both click listeners, and it may run only
 * once per binding.
 */
package com.mitevia.aitradetools.activities.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitevia.aitradetools.R;

public class AdminCallAddActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AdminCallAddActivity target;

  /**
   * Kept apart from target.btnAdd because unbind nulls that field before it removes the listener
   * from this view.
   */
  private View btnAddView;
  private View btnCancelView;

  @UiThread
  public AdminCallAddActivity_ViewBinding(AdminCallAddActivity target) {
    // Searches the whole window, so this works only after setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminCallAddActivity_ViewBinding(final AdminCallAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the stated
    // class, and the quoted text names the field in that error.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.sprCallType = Utils.findRequiredViewAsType(source, R.id.sprCallType, "field 'sprCallType'", AppCompatSpinner.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.sprCallBuySell = Utils.findRequiredViewAsType(source, R.id.sprCallBuySell, "field 'sprCallBuySell'", AppCompatSpinner.class);
    target.etSymbol = Utils.findRequiredViewAsType(source, R.id.etSymbol, "field 'etSymbol'", TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.etCmp = Utils.findRequiredViewAsType(source, R.id.etCmp, "field 'etCmp'", TextInputEditText.class);
    target.textInputLayout2 = Utils.findRequiredViewAsType(source, R.id.textInputLayout2, "field 'textInputLayout2'", TextInputLayout.class);
    target.etFirstTarget = Utils.findRequiredViewAsType(source, R.id.etFirstTarget, "field 'etFirstTarget'", TextInputEditText.class);
    target.textInputLayout3 = Utils.findRequiredViewAsType(source, R.id.textInputLayout3, "field 'textInputLayout3'", TextInputLayout.class);
    target.etSecondTarget = Utils.findRequiredViewAsType(source, R.id.etSecondTarget, "field 'etSecondTarget'", TextInputEditText.class);
    target.textInputLayout4 = Utils.findRequiredViewAsType(source, R.id.textInputLayout4, "field 'textInputLayout4'", TextInputLayout.class);
    target.etStopLoss = Utils.findRequiredViewAsType(source, R.id.etStopLoss, "field 'etStopLoss'", TextInputEditText.class);
    target.textInputLayout5 = Utils.findRequiredViewAsType(source, R.id.textInputLayout5, "field 'textInputLayout5'", TextInputLayout.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.sprCallStatus = Utils.findRequiredViewAsType(source, R.id.sprCallStatus, "field 'sprCallStatus'", AppCompatSpinner.class);
    // The button is looked up once as a plain View so the same reference can take the listener and
    // be kept for unbind; it is then cast for the field.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // DebouncingOnClickListener drops a tap that follows an accepted one too closely, so a quick
    // double tap on add reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, and the activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a ScrollView, so the layout view with this id must be a ScrollView or the lookup
    // throws.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminCallAddActivity target = this.target;
    // A second call fails here with a clear message instead of failing later on the null button
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView2 = null;
    target.sprCallType = null;
    target.textView4 = null;
    target.sprCallBuySell = null;
    target.etSymbol = null;
    target.textInputLayout = null;
    target.etCmp = null;
    target.textInputLayout2 = null;
    target.etFirstTarget = null;
    target.textInputLayout3 = null;
    target.etSecondTarget = null;
    target.textInputLayout4 = null;
    target.etStopLoss = null;
    target.textInputLayout5 = null;
    target.textView6 = null;
    target.sprCallStatus = null;
    target.btnAdd = null;
    target.btnCancel = null;
    target.swiperefresh = null;

    // Removing the listeners stops them from holding on to the activity through the views after
    // unbinding.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
