/*
 * Binds an AdminMessageAddFragment's label, history spinner, message input with its layout, the
 * two buttons and the scroll container by resource id, writing each into the fragment's fields.
 * Cancel and add both forward their clicks to the fragment's onViewClicked with the clicked view.
 * unbind clears every field and detaches both listeners, and it may be called only once.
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

public class AdminMessageAddFragment_ViewBinding implements Unbinder {
  private AdminMessageAddFragment target;

  /**
   * Kept so unbind can detach the cancel button's listener after the fragment field is nulled;
   * view7f09002e does the same for the add button.
   */
  private View view7f09002f;

  private View view7f09002e;

  @UiThread
  public AdminMessageAddFragment_ViewBinding(final AdminMessageAddFragment target, View source) {
    this.target = target;

    View view;
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.sprCallHistory = Utils.findRequiredViewAsType(source, R.id.sprCallHistory, "field 'sprCallHistory'", AppCompatSpinner.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    // Both buttons share one handler, so onViewClicked must tell cancel from add by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view7f09002f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    view7f09002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The view with id swiperefresh must be a ScrollView here, or the lookup throws naming the
    // field.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminMessageAddFragment target = this.target;
    // target is nulled before anything else, so a repeat call to unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView4 = null;
    target.sprCallHistory = null;
    target.etMessage = null;
    target.textInputLayout = null;
    target.btnCancel = null;
    target.btnAdd = null;
    target.swiperefresh = null;

    view7f09002f.setOnClickListener(null);
    view7f09002f = null;
    view7f09002e.setOnClickListener(null);
    view7f09002e = null;
  }
}
