/*
 * Sets GeneratorGridFragment's gridView from the view with id gridView in the given layout, and
 * nulls it on unbind, so the fragment keeps no view once its layout is gone.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.NoScrollGridView;

public class GeneratorGridFragment_ViewBinding implements Unbinder {
  private GeneratorGridFragment target;

  public GeneratorGridFragment_ViewBinding(GeneratorGridFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    GeneratorGridFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
