/*
 * Connects PlantListActivity to its layout. The constructor finds five text views, the spinner
 * group and the pull-to-refresh list and stores them in the activity's fields. It then sends
 * clicks on four buttons to onBack, onAdd, onMap and onSearch. Each clicked view is kept in a
 * field so that unbind can detach its listener, and unbind undoes all of this once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvofen.mutilspinner.SpinnerGroup;

public class PlantListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PlantListActivity target;

  private View view2131296318;

  private View view2131296296;

  private View view2131296333;

  private View view2131296345;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PlantListActivity_ViewBinding(PlantListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantListActivity_ViewBinding(final PlantListActivity target, View view) {
    this.target = target;

    View view1;
    target.tvItem1 = Utils.findRequiredViewAsType(view, R.id.tvItem1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(view, R.id.tvItem2, "field 'tvItem2'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(view, R.id.tvItem3, "field 'tvItem3'", TextView.class);
    target.tvItem4 = Utils.findRequiredViewAsType(view, R.id.tvItem4, "field 'tvItem4'", TextView.class);
    target.tvItem5 = Utils.findRequiredViewAsType(view, R.id.tvItem5, "field 'tvItem5'", TextView.class);
    target.mSpinnerGroup = Utils.findRequiredViewAsType(view, R.id.mSpinnerGroup, "field 'mSpinnerGroup'", SpinnerGroup.class);
    target.lv = Utils.findRequiredViewAsType(view, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    // Each button is looked up as required and gets a debouncing listener, which drops repeat
    // clicks that arrive before the earlier one is handled. The view is saved so unbind can remove
    // the listener.
    view1 = Utils.findRequiredView(view, R.id.btnBack, "method 'onBack'");
    view2131296318 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.add, "method 'onAdd'");
    view2131296296 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.btnMap, "method 'onMap'");
    view2131296333 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMap();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.btnSearch, "method 'onSearch'");
    view2131296345 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PlantListActivity target = this.target;
    // A second unbind call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvItem4 = null;
    target.tvItem5 = null;
    target.mSpinnerGroup = null;
    target.lv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding a reference to the activity.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
