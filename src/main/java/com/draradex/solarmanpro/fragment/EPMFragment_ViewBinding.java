/*
 * Attaches an EPMFragment to its inflated layout: the constructor finds the required
 * NoScrollGridView gridView in source and sets it on the fragment, and unbind nulls it, throwing
 * IllegalStateException on a second call.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.NoScrollGridView;

public class EPMFragment_ViewBinding implements Unbinder {
  private EPMFragment target;

  public EPMFragment_ViewBinding(EPMFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    EPMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
