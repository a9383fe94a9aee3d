/*
 * Connects a PlantLocationPop.PopView to its layout with ButterKnife. It finds the tvNavigation,
 * tvLocation, tvCancel and root views by id and attaches debounced click listeners that call
 * onPick, onTake, onCancel and onEdit respectively. No fields of the target are filled; the views
 * are kept only so unbind can remove their listeners.
 */
package com.draradex.solarmanpro.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantLocationPop$PopView_ViewBinding implements Unbinder {
  private PlantLocationPop.PopView target;

  private View tvNavigationView;

  private View tvLocationView;

  private View tvCancelView;

  private View rootView;

  public PlantLocationPop$PopView_ViewBinding(PlantLocationPop.PopView target) {
    this(target, target);
  }

  public PlantLocationPop$PopView_ViewBinding(final PlantLocationPop.PopView target, View source) {
    this.target = target;

    View view;
    // The description names the handler, so a layout missing this id throws IllegalStateException
    // saying which binding failed.
    view = Utils.findRequiredView(source, R.id.tvNavigation, "method 'onPick'");
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "method 'onTake'");
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTake();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onEdit'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  public void unbind() {
    PlantLocationPop.PopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind call throw at the check above.
    this.target = null;

    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
