/*
 * Binds the single checked text view of an account-type list row to the row's tv1 field, and
 * clears that field again on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class RegisterAccountTypesActivity$LvItem_ViewBinding implements Unbinder {
  private RegisterAccountTypesActivity.LvItem target;

  public RegisterAccountTypesActivity$LvItem_ViewBinding(RegisterAccountTypesActivity.LvItem target) {
    // The row is itself the view, so it is both the target and the root searched for R.id.tv_1.
    this(target, target);
  }

  public RegisterAccountTypesActivity$LvItem_ViewBinding(RegisterAccountTypesActivity.LvItem target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    RegisterAccountTypesActivity.LvItem target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
