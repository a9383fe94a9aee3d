/*
 * Binds the title, description and tip icon views of an InverterTempGridAdapter.ViewHolder from a
 * row view, and clears those fields on unbind.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterTempGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InverterTempGridAdapter.ViewHolder target;

  public InverterTempGridAdapter$ViewHolder_ViewBinding(InverterTempGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the icon
    // field is read from the ivTip id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    InverterTempGridAdapter.ViewHolder target = this.target;
    // The target is set to null after the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.ivIcon = null;
  }
}
