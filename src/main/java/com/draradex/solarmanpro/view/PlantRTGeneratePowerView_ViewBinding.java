/*
 * Attaches a PlantRTGeneratePowerView's six text views and its help icon to views found by id, and
 * detaches them again. Construction assigns the target's fields and routes clicks on the icon to
 * showDialog. unbind can run once; it then nulls each field and clears the icon's listener.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantRTGeneratePowerView_ViewBinding implements Unbinder {

  /**
   * Non-null between construction and unbind.
   */
  private PlantRTGeneratePowerView target;

  /**
   * The icon whose listener unbind must remove.
   */
  private View doubtView;

  public PlantRTGeneratePowerView_ViewBinding(PlantRTGeneratePowerView target) {
    // Searches the target's own child views.
    this(target, target);
  }

  public PlantRTGeneratePowerView_ViewBinding(final PlantRTGeneratePowerView target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, when the id is absent or the view is not a TextView.
    target.tvCurrentPower = Utils.findRequiredViewAsType(source, R.id.tvCurrentPower, "field 'tvCurrentPower'", TextView.class);
    target.tvTodayHour = Utils.findRequiredViewAsType(source, R.id.tvTodayHour, "field 'tvTodayHour'", TextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", TextView.class);
    target.tvTodayEnergy = Utils.findRequiredViewAsType(source, R.id.tvTodayEnergy, "field 'tvTodayEnergy'", TextView.class);
    target.tvMonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthEnergy, "field 'tvMonthEnergy'", TextView.class);
    target.tvYearEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearEnergy, "field 'tvYearEnergy'", TextView.class);
    // The icon is looked up once and used both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.ivDoubtPower, "field 'ivDoubtPower' and method 'showDialog'");
    target.ivDoubtPower = Utils.castView(view, R.id.ivDoubtPower, "field 'ivDoubtPower'", ImageView.class);
    doubtView = view;
    // Debounced, so a burst of taps opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PlantRTGeneratePowerView target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPower = null;
    target.tvTodayHour = null;
    target.tvTotalEnergy = null;
    target.tvTodayEnergy = null;
    target.tvMonthEnergy = null;
    target.tvYearEnergy = null;
    target.ivDoubtPower = null;

    // Removing the listener releases the reference to the target held by the anonymous class.
    doubtView.setOnClickListener(null);
    doubtView = null;
  }
}
