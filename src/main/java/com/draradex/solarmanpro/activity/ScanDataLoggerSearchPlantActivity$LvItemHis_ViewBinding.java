/*
 * Binds the single text view of a search-history row to a LvItemHis holder and clears it again on
 * unbind. The one-argument constructor searches the holder itself for R.id.tvHistory, so the
 * holder must already hold that layout. unbind may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanDataLoggerSearchPlantActivity$LvItemHis_ViewBinding implements Unbinder {
  private ScanDataLoggerSearchPlantActivity.LvItemHis target;

  @UiThread
  public ScanDataLoggerSearchPlantActivity$LvItemHis_ViewBinding(ScanDataLoggerSearchPlantActivity.LvItemHis target) {
    // The holder is both the object that receives the field and the View searched, so tvHistory
    // must be inside the holder's own layout.
    this(target, target);
  }

  @UiThread
  public ScanDataLoggerSearchPlantActivity$LvItemHis_ViewBinding(
      ScanDataLoggerSearchPlantActivity.LvItemHis target, View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerSearchPlantActivity.LvItemHis target = this.target;
    // target is cleared before the field, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
