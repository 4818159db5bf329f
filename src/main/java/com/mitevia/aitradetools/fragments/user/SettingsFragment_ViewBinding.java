/*
 * Binds SettingsFragment's annotated fields to views of the inflated layout and sends taps on the
 * save button to onViewClicked. The constructor looks each view up by id, throwing if one is
 * missing or of the wrong type, and unbind reverses the work by nulling the fields and removing
 * the click listener.
 */
package com.mitevia.aitradetools.fragments.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitevia.aitradetools.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Kept so unbind can remove the listener from the save button after the fragment's field has
   * been cleared.
   */
  private View view7f090034;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view7f090034 = view;
    // The debouncing listener drops a second tap that arrives right after the first, so one press
    // starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call fails because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets SettingsFragment's save error handler find swiperefresh
    // null once the view is gone.
    target.recyclerView = null;
    target.tvNoData = null;
    target.btnSave = null;
    target.swiperefresh = null;

    view7f090034.setOnClickListener(null);
    view7f090034 = null;
  }
}
