/*
 * Binds a grid cell's title and value views to a ViewHolder, searching the given cell view, and
 * clears both on unbind.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InverterGridAdapter.ViewHolder target;

  /**
   * Only this two-argument form exists, since a holder is not itself a view; a missing id throws.
   */
  public InverterGridAdapter$ViewHolder_ViewBinding(InverterGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
  }

  @Override
  public void unbind() {
    InverterGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
  }
}
