/*
 * Looks up the pull-to-refresh list with id lv in ChoosePlantWhenAddLoggerActivity's window and
 * stores it in the activity's lv field. unbind clears that field and refuses a second call.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ChoosePlantWhenAddLoggerActivity_ViewBinding implements Unbinder {
  private ChoosePlantWhenAddLoggerActivity target;

  public ChoosePlantWhenAddLoggerActivity_ViewBinding(ChoosePlantWhenAddLoggerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePlantWhenAddLoggerActivity_ViewBinding(ChoosePlantWhenAddLoggerActivity target, View source) {
    this.target = target;

    // Fails with the field name in the message if the layout has no lv, or if that view is not a
    // PullToRefreshListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ChoosePlantWhenAddLoggerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
