/*
 * Connects a PlantPhonePop.PopView to its layout with ButterKnife. It finds tvPhone, tvModify,
 * tvCancel and root by id and attaches debounced click listeners that call onPick, onTake,
 * onCancel and onEdit respectively. No target fields are set; the four views are kept only so
 * unbind can clear their listeners, and unbind throws if called a second time.
 */
package com.draradex.solarmanpro.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantPhonePop$PopView_ViewBinding implements Unbinder {
  private PlantPhonePop.PopView target;

  private View tvPhoneView;

  private View tvModifyView;

  private View tvCancelView;

  private View rootView;

  public PlantPhonePop$PopView_ViewBinding(PlantPhonePop.PopView target) {
    this(target, target);
  }

  public PlantPhonePop$PopView_ViewBinding(final PlantPhonePop.PopView target, View source) {
    this.target = target;

    View view;
    // A layout without tvPhone makes this throw IllegalStateException with a message that names
    // onPick.
    view = Utils.findRequiredView(source, R.id.tvPhone, "method 'onPick'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModify, "method 'onTake'");
    tvModifyView = view;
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
    PlantPhonePop.PopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
