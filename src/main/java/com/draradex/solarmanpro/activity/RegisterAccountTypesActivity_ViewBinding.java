/*
 * Binds the account-type screen's toolbar and list to the activity's fields and nulls them on
 * unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class RegisterAccountTypesActivity_ViewBinding implements Unbinder {
  private RegisterAccountTypesActivity target;

  public RegisterAccountTypesActivity_ViewBinding(RegisterAccountTypesActivity target) {
    // The activity's views are found from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAccountTypesActivity_ViewBinding(RegisterAccountTypesActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    // Both lookups throw if the layout lacks the id or the view has another type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    RegisterAccountTypesActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lv = null;
  }
}
