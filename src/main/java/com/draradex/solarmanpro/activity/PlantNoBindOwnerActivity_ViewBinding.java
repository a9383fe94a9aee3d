/*
 * Looks up the etName SubEditText in the activity's view tree and assigns it to the activity,
 * which gives the @NotEmpty check and the bind request a field to read. unbind sets that field
 * back to null and can run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;

public class PlantNoBindOwnerActivity_ViewBinding implements Unbinder {
  private PlantNoBindOwnerActivity target;

  public PlantNoBindOwnerActivity_ViewBinding(PlantNoBindOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantNoBindOwnerActivity_ViewBinding(PlantNoBindOwnerActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
  }

  @Override
  public void unbind() {
    PlantNoBindOwnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
  }
}
