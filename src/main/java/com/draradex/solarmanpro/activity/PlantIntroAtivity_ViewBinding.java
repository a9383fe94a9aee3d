/*
 * Fills PlantIntroAtivity's two SubEditText fields by looking up ids et_1 and et_2 in a source
 * view, the window's decor view by default, and clears them again on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;

public class PlantIntroAtivity_ViewBinding implements Unbinder {
  private PlantIntroAtivity target;

  public PlantIntroAtivity_ViewBinding(PlantIntroAtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantIntroAtivity_ViewBinding(PlantIntroAtivity target, View source) {
    this.target = target;

    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", SubEditText.class);
  }

  @Override
  public void unbind() {
    PlantIntroAtivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
  }
}
