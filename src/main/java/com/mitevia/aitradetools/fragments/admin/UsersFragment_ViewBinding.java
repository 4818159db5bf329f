/*
 * Binds the annotated view fields of a UsersFragment. The constructor looks up each id in the
 * given root view and stores the view in the matching field, and unbind sets each of those fields
 * back to null.
 */
package com.mitevia.aitradetools.fragments.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitevia.aitradetools.R;

public class UsersFragment_ViewBinding implements Unbinder {
  private UsersFragment target;

  @UiThread
  public UsersFragment_ViewBinding(UsersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.sprCallType = Utils.findRequiredViewAsType(source, R.id.sprCallType, "field 'sprCallType'", AppCompatSpinner.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.sprUserStatus = Utils.findRequiredViewAsType(source, R.id.sprUserStatus, "field 'sprUserStatus'", AppCompatSpinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment link is dropped before the fields are cleared, so this binding no longer holds
    // the fragment.
    this.target = null;

    target.textView2 = null;
    target.sprCallType = null;
    target.textView3 = null;
    target.sprUserStatus = null;
    target.recyclerView = null;
    target.tvNoData = null;
    target.swiperefresh = null;
  }
}
