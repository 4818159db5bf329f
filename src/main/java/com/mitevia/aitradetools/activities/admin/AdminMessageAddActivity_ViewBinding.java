/*
 * Binds the admin message screen's views into AdminMessageAddActivity fields and sends taps on
 * cancel and add to its onViewClicked. The two-argument constructor does all the lookups, while
 * the one-argument constructor passes the window's decor view as the place to search. unbind
 * clears every field and both listeners, and it may run only once.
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

public class AdminMessageAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private AdminMessageAddActivity target;

  private View btnCancelView;
  private View btnAddView;

  @UiThread
  public AdminMessageAddActivity_ViewBinding(AdminMessageAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminMessageAddActivity_ViewBinding(final AdminMessageAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // hold all seven views.
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.sprType = Utils.findRequiredViewAsType(source, R.id.sprType, "field 'sprType'", AppCompatSpinner.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a tap that follows an accepted one too closely, so one quick
    // double tap does not send the message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminMessageAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView4 = null;
    target.sprType = null;
    target.etMessage = null;
    target.textInputLayout = null;
    target.btnCancel = null;
    target.btnAdd = null;
    target.swiperefresh = null;

    // The stored views are used here because the target's button fields were nulled just above.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
