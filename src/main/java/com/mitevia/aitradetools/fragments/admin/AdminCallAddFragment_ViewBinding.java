/*
 * Connects an AdminCallAddFragment to its inflated layout with ButterKnife. The constructor finds
 * each label, spinner, input box and input layout by resource id and stores it in the fragment's
 * fields. It then binds the add and cancel buttons and finally the scroll container. Both buttons
 * send their clicks to the fragment's single onViewClicked handler, which receives the clicked
 * view to tell them apart. unbind reverses all of this, clearing every field and detaching both
 * click listeners, and it may run only once per binding.
 */
package com.mitevia.aitradetools.fragments.admin;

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

public class AdminCallAddFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; null means the bindings were already cleared.
   */
  private AdminCallAddFragment target;

  /**
   * Keeps the add button view so unbind can still remove its listener after target.btnAdd has been
   * set to null.
   */
  private View view7f09002e;

  /**
   * The same for the cancel button, whose fragment field is also nulled before its listener is
   * removed.
   */
  private View view7f09002f;

  @UiThread
  public AdminCallAddFragment_ViewBinding(final AdminCallAddFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the stated class, so the layout and the fragment's field types must
    // agree.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.sprCallType = Utils.findRequiredViewAsType(source, R.id.sprCallType, "field 'sprCallType'", AppCompatSpinner.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.sprCallHistory = Utils.findRequiredViewAsType(source, R.id.sprCallHistory, "field 'sprCallHistory'", AppCompatSpinner.class);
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
    // The button is found as a plain View first and then cast, so the same reference can both go
    // into the fragment field and be kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    view7f09002e = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the last
    // accepted one, so a very fast double tap on add reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view7f09002f = view;
    // Cancel uses the same handler as add, so onViewClicked must branch on the id of the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The view with id swiperefresh must be a ScrollView in this layout, or the cast inside the
    // lookup throws.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminCallAddFragment target = this.target;
    // Because target is nulled before the fields, any later call to unbind stops here instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView2 = null;
    target.sprCallType = null;
    target.textView4 = null;
    target.sprCallHistory = null;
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

    // Listeners are removed through the kept views because the fragment's button fields were
    // nulled just above.
    view7f09002e.setOnClickListener(null);
    view7f09002e = null;
    view7f09002f.setOnClickListener(null);
    view7f09002f = null;
  }
}
