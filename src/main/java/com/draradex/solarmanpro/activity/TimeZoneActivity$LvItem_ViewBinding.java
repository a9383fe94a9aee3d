/*
 * Binds the check text view of a time zone row to LvItem.tv1 and clears it on unbind, which throws
 * if run twice.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class TimeZoneActivity$LvItem_ViewBinding implements Unbinder {
  private TimeZoneActivity.LvItem target;

  public TimeZoneActivity$LvItem_ViewBinding(TimeZoneActivity.LvItem target) {
    // The row is itself the view searched, so tv_1 must be inside the row's own layout.
    this(target, target);
  }

  public TimeZoneActivity$LvItem_ViewBinding(TimeZoneActivity.LvItem target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    TimeZoneActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
