/*
 * Connects the activity's list view to its mLv field and sends each row click to onItemClicked
 * with the row's position. unbind undoes both.
 */
package com.draradex.configlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;

/**
 * Binds ChooseRouterAuthActivity's list and its row clicks (onItemClicked with the row position).
 */
public class ChooseRouterAuthActivity_ViewBinding implements Unbinder {
  private ChooseRouterAuthActivity target;

  private View view2131297161;

  @UiThread
  public ChooseRouterAuthActivity_ViewBinding(ChooseRouterAuthActivity target) {
    // Uses the window's decor view as the root for the lookups. findRequiredView throws if the
    // list id is not in the activity's content by then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRouterAuthActivity_ViewBinding(final ChooseRouterAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onItemClicked'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    // Kept so unbind can still detach the click listener after the target's field has been nulled.
    view2131297161 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position (p2) reaches the activity; the clicked row view and its id are
        // dropped.
        target.onItemClicked(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRouterAuthActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    ((AdapterView<?>) view2131297161).setOnItemClickListener(null);
    view2131297161 = null;
  }
}
