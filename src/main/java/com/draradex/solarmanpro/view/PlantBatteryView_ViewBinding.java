/*
 * Butterknife binding for PlantBatteryView. The constructor looks up ten text views and the
 * question icon in the source view, stores them in the target's fields, and routes the icon's
 * clicks to showDialog. unbind nulls every field and detaches the click listener. It can run only
 * once and throws if called again.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantBatteryView_ViewBinding implements Unbinder {
  private PlantBatteryView target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after
   * ivDoubtBar has been set to null.
   */
  private View ivDoubtBarView;

  @UiThread
  public PlantBatteryView_ViewBinding(PlantBatteryView target) {
    this(target, target);
  }

  @UiThread
  public PlantBatteryView_ViewBinding(final PlantBatteryView target, View source) {
    this.target = target;

    View view;
    target.tvBatteryPower = Utils.findRequiredViewAsType(source, R.id.tvBatteryPower, "field 'tvBatteryPower'", TextView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
    target.tvTotalChargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalChargeEnergy, "field 'tvTotalChargeEnergy'", TextView.class);
    target.tvTotalReChargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalReChargeEnergy, "field 'tvTotalReChargeEnergy'", TextView.class);
    target.tvTodayCharge = Utils.findRequiredViewAsType(source, R.id.tvTodayCharge, "field 'tvTodayCharge'", TextView.class);
    target.tvTodayRechargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTodayRechargeEnergy, "field 'tvTodayRechargeEnergy'", TextView.class);
    target.tvMonthChargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthChargeEnergy, "field 'tvMonthChargeEnergy'", TextView.class);
    target.tvYearRechargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearRechargeEnergy, "field 'tvYearRechargeEnergy'", TextView.class);
    target.tvMonthRechargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthRechargeEnergy, "field 'tvMonthRechargeEnergy'", TextView.class);
    target.tvYearChargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearChargeEnergy, "field 'tvYearChargeEnergy'", TextView.class);
    // The icon is fetched as a plain View so the same reference can carry the listener; castView
    // then checks that it is an ImageView for the field. The description text names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.ivDoubtBar, "field 'ivDoubtBar' and method 'showDialog'");
    target.ivDoubtBar = Utils.castView(view, R.id.ivDoubtBar, "field 'ivDoubtBar'", ImageView.class);
    ivDoubtBarView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick burst opens one dialog;
    // the listener captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantBatteryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvBatteryPower = null;
    target.tvBatteryStatus = null;
    target.tvTotalChargeEnergy = null;
    target.tvTotalReChargeEnergy = null;
    target.tvTodayCharge = null;
    target.tvTodayRechargeEnergy = null;
    target.tvMonthChargeEnergy = null;
    target.tvYearRechargeEnergy = null;
    target.tvMonthRechargeEnergy = null;
    target.tvYearChargeEnergy = null;
    target.ivDoubtBar = null;

    // Removing the listener drops its captured reference to the target view.
    ivDoubtBarView.setOnClickListener(null);
    ivDoubtBarView = null;
  }
}
