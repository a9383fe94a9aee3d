/*
 * Binds the grid-statistics text views and help icon of a PlantGridView to views looked up by id,
 * and undoes that binding. The constructor resolves each required view from the source hierarchy
 * and writes it straight into the target's fields. It then hooks the help icon so that a click
 * calls showDialog on the target. unbind reverses this: it may be called once, clears every field
 * it set and detaches the click listener.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantGridView_ViewBinding implements Unbinder {

  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PlantGridView target;

  /**
   * The help icon view, kept so that unbind can remove its click listener, which refers to the
   * target.
   */
  private View doubtView;

  public PlantGridView_ViewBinding(PlantGridView target) {
    // Uses the target itself as the root to search, so every id must lie inside the target's own
    // hierarchy.
    this(target, target);
  }

  public PlantGridView_ViewBinding(final PlantGridView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type, so a layout change surfaces here.
    target.tvCurrentGirdPower = Utils.findRequiredViewAsType(source, R.id.tvCurrentGirdPower,
        "field 'tvCurrentGirdPower'", TextView.class);
    target.tvGridStatus = Utils.findRequiredViewAsType(source, R.id.tvGridStatus, "field 'tvGridStatus'", TextView.class);
    target.tvTotalInGrid = Utils.findRequiredViewAsType(source, R.id.tvTotalInGrid, "field 'tvTotalInGrid'", TextView.class);
    target.tvTotalBuy = Utils.findRequiredViewAsType(source, R.id.tvTotalBuy, "field 'tvTotalBuy'", TextView.class);
    target.tvTodayInGrid = Utils.findRequiredViewAsType(source, R.id.tvTodayInGrid, "field 'tvTodayInGrid'", TextView.class);
    target.tvTodayBuy = Utils.findRequiredViewAsType(source, R.id.tvTodayBuy, "field 'tvTodayBuy'", TextView.class);
    target.tvMonthInGrid = Utils.findRequiredViewAsType(source, R.id.tvMonthInGrid, "field 'tvMonthInGrid'", TextView.class);
    target.tvMonthBuy = Utils.findRequiredViewAsType(source, R.id.tvMonthBuy, "field 'tvMonthBuy'", TextView.class);
    target.tvYearInGrid = Utils.findRequiredViewAsType(source, R.id.tvYearInGrid, "field 'tvYearInGrid'", TextView.class);
    target.tvYearBuy = Utils.findRequiredViewAsType(source, R.id.tvYearBuy, "field 'tvYearBuy'", TextView.class);
    // Found once as a plain view because it serves both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.ivDoubtGrid, "field 'ivDoubtGrid' and method 'showDialog'");
    target.ivDoubtGrid = Utils.castView(view, R.id.ivDoubtGrid, "field 'ivDoubtGrid'", ImageView.class);
    doubtView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PlantGridView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentGirdPower = null;
    target.tvGridStatus = null;
    target.tvTotalInGrid = null;
    target.tvTotalBuy = null;
    target.tvTodayInGrid = null;
    target.tvTodayBuy = null;
    target.tvMonthInGrid = null;
    target.tvMonthBuy = null;
    target.tvYearInGrid = null;
    target.tvYearBuy = null;
    target.ivDoubtGrid = null;

    // Removing the listener breaks the link from the view back to the target.
    doubtView.setOnClickListener(null);
    doubtView = null;
  }
}
