/*
 * Connects a PlantMorePop.PopView to its layout with ButterKnife. The four option containers
 * lySet, lyAdd, lyDel and lyOrder are stored in the target's fields and also given click
 * listeners, while tvCancel and root only get listeners. Each listener is a debounced one that
 * calls a single target method. unbind clears the four fields, removes every listener and drops
 * the kept views, and it may run only once.
 */
package com.draradex.solarmanpro.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantMorePop$PopView_ViewBinding implements Unbinder {
  private PlantMorePop.PopView target;

  private View lySetView;

  private View lyAddView;

  private View lyDelView;

  private View lyOrderView;

  private View tvCancelView;

  private View rootView;

  public PlantMorePop$PopView_ViewBinding(PlantMorePop.PopView target) {
    this(target, target);
  }

  public PlantMorePop$PopView_ViewBinding(final PlantMorePop.PopView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lySet, "field 'lySet' and method 'onSet'");
    // castView throws IllegalStateException if the found view is not a LinearLayout, so the field
    // never holds a view of another type.
    target.lySet = Utils.castView(view, R.id.lySet, "field 'lySet'", LinearLayout.class);
    lySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyAdd, "field 'lyAdd' and method 'onAdd'");
    target.lyAdd = Utils.castView(view, R.id.lyAdd, "field 'lyAdd'", LinearLayout.class);
    lyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyDel, "field 'lyDel' and method 'onDel'");
    target.lyDel = Utils.castView(view, R.id.lyDel, "field 'lyDel'", LinearLayout.class);
    lyDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyOrder, "field 'lyOrder' and method 'onOrd'");
    target.lyOrder = Utils.castView(view, R.id.lyOrder, "field 'lyOrder'", LinearLayout.class);
    lyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrd();
      }
    });
    // The cancel text view is wired to onTakePhoto, which is the target method that sends the
    // cancel action.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onTakePhoto'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    // The root view's handler, onEdit, dismisses without notifying.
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
    PlantMorePop.PopView target = this.target;
    // target was nulled by the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySet = null;
    target.lyAdd = null;
    target.lyDel = null;
    target.lyOrder = null;

    // Listeners are removed as well as the fields, since the kept views would otherwise still hold
    // listeners that capture the target.
    lySetView.setOnClickListener(null);
    lySetView = null;
    lyAddView.setOnClickListener(null);
    lyAddView = null;
    lyDelView.setOnClickListener(null);
    lyDelView = null;
    lyOrderView.setOnClickListener(null);
    lyOrderView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
