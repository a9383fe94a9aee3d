/*
 * Points CollectorRealTimeFragment's gridView and emptyView fields at the views with those ids in
 * a given layout, and clears them on unbind. If either view is missing or of another type, the
 * constructor throws at bind time and names the field.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.NoScrollGridView;

public class CollectorRealTimeFragment_ViewBinding implements Unbinder {
  private CollectorRealTimeFragment target;

  public CollectorRealTimeFragment_ViewBinding(CollectorRealTimeFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gvInverterRealTime, "field 'gridView'", NoScrollGridView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_collector_detail, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectorRealTimeFragment target = this.target;
    // unbind works once. A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.emptyView = null;
  }
}
