/*
 * Binds the tip text view of a HomeFragment.LvItem row and clears it on unbind; a second unbind
 * throws because the first one nulls target.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class HomeFragment$LvItem_ViewBinding implements Unbinder {
  private HomeFragment.LvItem target;

  public HomeFragment$LvItem_ViewBinding(HomeFragment.LvItem target) {
    this(target, target);
  }

  public HomeFragment$LvItem_ViewBinding(HomeFragment.LvItem target, View source) {
    this.target = target;

    // Throws if the row layout has no tvTip or if that view is not a TextView.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
