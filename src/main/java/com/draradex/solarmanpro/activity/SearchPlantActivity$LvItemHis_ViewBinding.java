/*
 * Connects a search-history row to its layout: the constructor looks up the history text view and
 * stores it on the row, and unbind clears that field again.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class SearchPlantActivity$LvItemHis_ViewBinding implements Unbinder {
  private SearchPlantActivity.LvItemHis target;

  @UiThread
  public SearchPlantActivity$LvItemHis_ViewBinding(SearchPlantActivity.LvItemHis target) {
    this(target, target);
  }

  @UiThread
  public SearchPlantActivity$LvItemHis_ViewBinding(SearchPlantActivity.LvItemHis target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    SearchPlantActivity.LvItemHis target = this.target;
    // A second unbind fails here, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
