/*
 * Binds the single CheckedTextView field tv1 of a PlantOwnerRelationshipActivity.LvItem row to the
 * view with id tv_1 under a source view, the item itself by default, and unbind sets it back to
 * null. Because unbind clears target first, calling it twice throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantOwnerRelationshipActivity$LvItem_ViewBinding implements Unbinder {
  private PlantOwnerRelationshipActivity.LvItem target;

  public PlantOwnerRelationshipActivity$LvItem_ViewBinding(PlantOwnerRelationshipActivity.LvItem target) {
    this(target, target);
  }

  public PlantOwnerRelationshipActivity$LvItem_ViewBinding(PlantOwnerRelationshipActivity.LvItem target, View source) {
    this.target = target;

    // The lookup fails with an exception if tv_1 is missing or is not a CheckedTextView.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    PlantOwnerRelationshipActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
