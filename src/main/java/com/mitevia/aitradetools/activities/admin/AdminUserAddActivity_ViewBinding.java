/*
 * Connects an AdminUserAddActivity's fields and click handler to the views in its layout. The
 * constructor finds each view by id under the source view, casts it to the field's type and stores
 * it on the target, and routes clicks on etDoe, btnCancel and btnAdd to the target's
 * onViewClicked. unbind reverses this: it nulls every field, removes the three listeners and
 * clears its own target, so a second call fails.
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

public class AdminUserAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private AdminUserAddActivity target;

  /**
   * The three clickable views are kept so unbind can still reach them to remove their listeners
   * after the target's fields are nulled.
   */
  private View etDoeView;
  private View btnCancelView;
  private View btnAddView;

  @UiThread
  public AdminUserAddActivity_ViewBinding(AdminUserAddActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminUserAddActivity_ViewBinding(final AdminUserAddActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent or the view
    // has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    // etDoe is a text field that also takes clicks, so it is found untyped, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.etDoe, "field 'etDoe' and method 'onViewClicked'");
    target.etDoe = Utils.castView(view, R.id.etDoe, "field 'etDoe'", TextInputEditText.class);
    etDoeView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.textInputLayout2 = Utils.findRequiredViewAsType(source, R.id.textInputLayout2, "field 'textInputLayout2'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextInputEditText.class);
    target.textInputLayout3 = Utils.findRequiredViewAsType(source, R.id.textInputLayout3, "field 'textInputLayout3'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    target.textInputLayout4 = Utils.findRequiredViewAsType(source, R.id.textInputLayout4, "field 'textInputLayout4'", TextInputLayout.class);
    target.sprMarketType = Utils.findRequiredViewAsType(source, R.id.sprMarketType, "field 'sprMarketType'", AppCompatSpinner.class);
    target.textInputLayout5 = Utils.findRequiredViewAsType(source, R.id.textInputLayout5, "field 'textInputLayout5'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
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
    target.etAndroidID = Utils.findRequiredViewAsType(source, R.id.etAndroidID, "field 'etAndroidID'", TextInputEditText.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", ScrollView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", TextInputEditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", TextInputEditText.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminUserAddActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.textInputLayout = null;
    target.etDoe = null;
    target.textInputLayout2 = null;
    target.etEmail = null;
    target.textInputLayout3 = null;
    target.etPassword = null;
    target.textInputLayout4 = null;
    target.sprMarketType = null;
    target.textInputLayout5 = null;
    target.btnCancel = null;
    target.btnAdd = null;
    target.etAndroidID = null;
    target.swiperefresh = null;
    target.etPhone = null;
    target.etLocation = null;
    target.textView4 = null;

    // Removing the listeners stops the views from holding references to the activity.
    etDoeView.setOnClickListener(null);
    etDoeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
