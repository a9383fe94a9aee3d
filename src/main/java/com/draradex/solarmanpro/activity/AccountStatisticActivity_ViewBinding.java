/*
 * Wires AccountStatisticActivity to its layout. The back and list buttons get debounced click
 * listeners that call onBack and toList. Six views, the four energy, power and capacity labels,
 * the arc progress bar and the refresh layout, are looked up by id and stored in the activity's
 * fields. The constructor does all the binding at once. unbind undoes it, clearing the fields and
 * the listeners so the views no longer reach the activity.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.ColorArcProgressBar;

public class AccountStatisticActivity_ViewBinding implements Unbinder {
  private AccountStatisticActivity target;

  private View viewBtnBack;

  private View viewBtnList;

  public AccountStatisticActivity_ViewBinding(AccountStatisticActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountStatisticActivity_ViewBinding(final AccountStatisticActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the method. The view is
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnList, "method 'toList'");
    viewBtnList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toList();
      }
    });
    target.tvMonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthEnergy, "field 'tvMonthEnergy'", TextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", TextView.class);
    target.tvCurrentPower = Utils.findRequiredViewAsType(source, R.id.tvCurrentPower, "field 'tvCurrentPower'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
    target.arcProgressBar = Utils.findRequiredViewAsType(source, R.id.arcProgressBar, "field 'arcProgressBar'", ColorArcProgressBar.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AccountStatisticActivity target = this.target;
    // A second call fails here, before the already nulled button views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthEnergy = null;
    target.tvTotalEnergy = null;
    target.tvCurrentPower = null;
    target.tvCapacity = null;
    target.arcProgressBar = null;
    target.layoutRefresh = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnList.setOnClickListener(null);
    viewBtnList = null;
  }
}
