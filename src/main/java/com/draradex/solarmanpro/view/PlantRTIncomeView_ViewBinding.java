/*
 * Links a PlantRTIncomeView's four income text views and its help icon to views by id, and later
 * unlinks them. The constructor fills the target's fields and makes icon clicks call showDialog.
 * unbind, valid once, nulls the fields and removes the listener.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantRTIncomeView_ViewBinding implements Unbinder {

  private PlantRTIncomeView target;

  /**
   * Retained so that its click listener can be cleared in unbind.
   */
  private View doubtView;

  public PlantRTIncomeView_ViewBinding(PlantRTIncomeView target) {
    // The target is also the root searched for ids.
    this(target, target);
  }

  public PlantRTIncomeView_ViewBinding(final PlantRTIncomeView target, View source) {
    this.target = target;

    View view;
    // Binding stops with an exception quoting the field if a view is missing or of the wrong type.
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tvTodayIncome, "field 'tvTodayIncome'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tvMonthIncome, "field 'tvMonthIncome'", TextView.class);
    target.tvYearIncome = Utils.findRequiredViewAsType(source, R.id.tvYearIncome, "field 'tvYearIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'tvTotalIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDoubtIncome, "field 'ivDoubtIncome' and method 'showDialog'");
    target.ivDoubtIncome = Utils.castView(view, R.id.ivDoubtIncome, "field 'ivDoubtIncome'", ImageView.class);
    doubtView = view;
    // Debounces quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PlantRTIncomeView target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayIncome = null;
    target.tvMonthIncome = null;
    target.tvYearIncome = null;
    target.tvTotalIncome = null;
    target.ivDoubtIncome = null;

    // Clears the listener, which holds the target.
    doubtView.setOnClickListener(null);
    doubtView = null;
  }
}
