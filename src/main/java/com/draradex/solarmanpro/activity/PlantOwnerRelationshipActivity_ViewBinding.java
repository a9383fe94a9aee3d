/*
 * Connects PlantOwnerRelationshipActivity to its layout: the list lv and the label tvOwner are
 * looked up from the given root, and each click on a list row goes to the activity's onItemClicked
 * with the row position. unbind clears both fields and detaches the click listener, and it throws
 * if called a second time.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantOwnerRelationshipActivity_ViewBinding implements Unbinder {
  private PlantOwnerRelationshipActivity target;

  /**
   * Saved so that unbind can still remove the listener after target.lv has been set to null.
   */
  private View lvView;

  public PlantOwnerRelationshipActivity_ViewBinding(PlantOwnerRelationshipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantOwnerRelationshipActivity_ViewBinding(final PlantOwnerRelationshipActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClicked'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the clicked view and the row id are dropped.
        target.onItemClicked(p2);
      }
    });
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantOwnerRelationshipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvOwner = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
  }
}
