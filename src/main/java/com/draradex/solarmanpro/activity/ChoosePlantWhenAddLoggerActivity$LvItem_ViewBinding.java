/*
 * Fills the five view fields of a ChoosePlantWhenAddLoggerActivity list row from its own children,
 * and clears them again in unbind; no click listeners are attached.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class ChoosePlantWhenAddLoggerActivity$LvItem_ViewBinding implements Unbinder {
  private ChoosePlantWhenAddLoggerActivity.LvItem target;

  public ChoosePlantWhenAddLoggerActivity$LvItem_ViewBinding(ChoosePlantWhenAddLoggerActivity.LvItem target) {
    // The row object is itself the View passed as source, so lookups search only that row's
    // children.
    this(target, target);
  }

  public ChoosePlantWhenAddLoggerActivity$LvItem_ViewBinding(ChoosePlantWhenAddLoggerActivity.LvItem target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.btnNav = Utils.findRequiredViewAsType(source, R.id.btnNav, "field 'btnNav'", SubImageButton.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btnPhone, "field 'btnPhone'", SubImageButton.class);
  }

  @Override
  public void unbind() {
    ChoosePlantWhenAddLoggerActivity.LvItem target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvAddr = null;
    target.btnNav = null;
    target.btnPhone = null;
  }
}
