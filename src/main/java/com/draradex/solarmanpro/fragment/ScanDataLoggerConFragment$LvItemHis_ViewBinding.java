/*
 * Binds the history row's one text view by id from the given view into the row's field, and clears
 * it again on unbind. The one-argument constructor searches the row itself.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanDataLoggerConFragment$LvItemHis_ViewBinding implements Unbinder {
  private ScanDataLoggerConFragment.LvItemHis target;

  public ScanDataLoggerConFragment$LvItemHis_ViewBinding(ScanDataLoggerConFragment.LvItemHis target) {
    this(target, target);
  }

  public ScanDataLoggerConFragment$LvItemHis_ViewBinding(ScanDataLoggerConFragment.LvItemHis target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    ScanDataLoggerConFragment.LvItemHis target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
