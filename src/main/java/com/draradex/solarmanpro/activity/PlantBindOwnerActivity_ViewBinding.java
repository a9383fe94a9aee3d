/*
 * Finds the account field of a PlantBindOwnerActivity in a view tree and assigns it, then clears
 * it again on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;

public class PlantBindOwnerActivity_ViewBinding implements Unbinder {
  private PlantBindOwnerActivity target;

  public PlantBindOwnerActivity_ViewBinding(PlantBindOwnerActivity target) {
    // Uses the decor view as root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PlantBindOwnerActivity_ViewBinding(PlantBindOwnerActivity target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", SubEditText.class);
  }

  @Override
  public void unbind() {
    PlantBindOwnerActivity target = this.target;
    // Unbinding twice throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
  }
}
