/*
 * Binds the seven text views of one PlantAlertsActivity.LvItem alarm row to the views with
 * matching ids under a source view, and unbind clears them again. The one-argument constructor
 * uses the item itself as the source. unbind nulls target before clearing the fields, so a second
 * call fails the null check with IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantAlertsActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAlertsActivity.LvItem target;

  public PlantAlertsActivity$LvItem_ViewBinding(PlantAlertsActivity.LvItem target) {
    this(target, target);
  }

  public PlantAlertsActivity$LvItem_ViewBinding(PlantAlertsActivity.LvItem target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field text if the id is absent under source
    // or the view has another type, so the row layout must contain all seven ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantAlertsActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind hit the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvCode = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvInfo = null;
    target.tvDate = null;
  }
}
