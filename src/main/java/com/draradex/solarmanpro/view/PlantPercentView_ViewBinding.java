/*
 * Connects a PlantPercentView's five percentage text views and its help icon to views looked up by
 * id, and later disconnects them. The constructor fills the target's fields and makes a click on
 * the icon call showDialog. unbind, allowed once, nulls those fields and removes the listener.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantPercentView_ViewBinding implements Unbinder {

  private PlantPercentView target;

  /**
   * Kept so that unbind can detach the click listener from the icon.
   */
  private View doubtView;

  public PlantPercentView_ViewBinding(PlantPercentView target) {
    // The view is its own search root.
    this(target, target);
  }

  public PlantPercentView_ViewBinding(final PlantPercentView target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type stops binding with an exception quoting the field
    // description.
    target.tvCurrentPercent = Utils.findRequiredViewAsType(source, R.id.tvCurrentPercent, "field 'tvCurrentPercent'", TextView.class);
    target.tvTodayPercent = Utils.findRequiredViewAsType(source, R.id.tvTodayPercent, "field 'tvTodayPercent'", TextView.class);
    target.tvMonthPercent = Utils.findRequiredViewAsType(source, R.id.tvMonthPercent, "field 'tvMonthPercent'", TextView.class);
    target.tvYearPercent = Utils.findRequiredViewAsType(source, R.id.tvYearPercent, "field 'tvYearPercent'", TextView.class);
    target.tvTotalPercent = Utils.findRequiredViewAsType(source, R.id.tvTotalPercent, "field 'tvTotalPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDoubtPer, "field 'ivDoubtPer' and method 'showDialog'");
    target.ivDoubtPer = Utils.castView(view, R.id.ivDoubtPer, "field 'ivDoubtPer'", ImageView.class);
    doubtView = view;
    // Repeated fast taps are debounced into a single showDialog call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PlantPercentView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPercent = null;
    target.tvTodayPercent = null;
    target.tvMonthPercent = null;
    target.tvYearPercent = null;
    target.tvTotalPercent = null;
    target.ivDoubtPer = null;

    // Detaching the listener drops its hold on the target.
    doubtView.setOnClickListener(null);
    doubtView = null;
  }
}
