/*
 * Looks up the name, account and password fields of a PlantBindOwnerByCreateOwerActivity and
 * assigns them, then sets them to null on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;

public class PlantBindOwnerByCreateOwerActivity_ViewBinding implements Unbinder {
  private PlantBindOwnerByCreateOwerActivity target;

  public PlantBindOwnerByCreateOwerActivity_ViewBinding(PlantBindOwnerByCreateOwerActivity target) {
    // Without a root view, the window's decor view is used, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PlantBindOwnerByCreateOwerActivity_ViewBinding(PlantBindOwnerByCreateOwerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a SubEditText, so the layout has to
    // contain all three fields.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", SubEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", SubEditText.class);
  }

  @Override
  public void unbind() {
    PlantBindOwnerByCreateOwerActivity target = this.target;
    // Unbinding a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAccount = null;
    target.etPwd = null;
  }
}
