/*
 * Binds the image and the two text views of a plant row to a LvItem holder, searching inside the
 * holder itself, and releases them on unbind. Each lookup requires its id to be present in the
 * inflated row layout. After unbind the holder's view fields are null, and a second unbind throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanDataLoggerSearchPlantActivity$LvItem_ViewBinding implements Unbinder {
  private ScanDataLoggerSearchPlantActivity.LvItem target;

  @UiThread
  public ScanDataLoggerSearchPlantActivity$LvItem_ViewBinding(ScanDataLoggerSearchPlantActivity.LvItem target) {
    // Passes the holder as its own search root, so iv, tvName and tvAddr must all sit inside the
    // holder's layout.
    this(target, target);
  }

  @UiThread
  public ScanDataLoggerSearchPlantActivity$LvItem_ViewBinding(
      ScanDataLoggerSearchPlantActivity.LvItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the id is absent or has another type, rather than
    // leaving a null field to fail later in updateUi.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerSearchPlantActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent; any later unbind call then throws at the
    // check above.
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvAddr = null;
  }
}
