/*
 * Attaches the scan-and-connect screen's views to fields on BluetoothScanAndConnectActivity and
 * routes two clicks to the activity's onCancel and onBack methods. The constructor finds each id
 * under the root view and checks its type, and unbind later clears the fields and both listeners,
 * once only.
 */
package com.draradex.component.bluetooth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;
import com.sevenheaven.iosswitch.ShSwitchView;

public class BluetoothScanAndConnectActivity_ViewBinding implements Unbinder {
  public BluetoothScanAndConnectActivity_ViewBinding(BluetoothScanAndConnectActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs
    // or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothScanAndConnectActivity_ViewBinding(BluetoothScanAndConnectActivity target,
      View source) {
    this.target = target;

    View view;
    target.shSwitchView = Utils.findRequiredViewAsType(source, R.id.shSwitchView, "field 'shSwitchView'", ShSwitchView.class);
    target.lvDeviceList = Utils.findRequiredViewAsType(source, R.id.lvDeviceList, "field 'lvDeviceList'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    target.ivAnimated = Utils.findRequiredViewAsType(source, R.id.ivAnimated, "field 'ivAnimated'", ImageView.class);
    // tvScanAndConnect is both a stored field and the cancel button, so it is found untyped, cast
    // into the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvScanAndConnect, "field 'tvScanAndConnect' and method 'onCancel'");
    target.tvScanAndConnect = Utils.castView(view, R.id.tvScanAndConnect, "field 'tvScanAndConnect'", SubTextView.class);
    tvScanAndConnectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // btnBack gets only a click listener and no field on the activity, so the only reference to it
    // is the one kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the target before anything else makes a repeated unbind throw at the check rather
    // than touching views twice.
    BluetoothScanAndConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shSwitchView = null;
    target.lvDeviceList = null;
    target.tvNoData = null;
    target.ivAnimated = null;
    target.tvScanAndConnect = null;

    // Removing the listeners releases the activity they captured; btnBack needs this step too even
    // though it has no field to clear.
    tvScanAndConnectClickView.setOnClickListener(null);
    tvScanAndConnectClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }

  private BluetoothScanAndConnectActivity target;

  private View tvScanAndConnectClickView;

  private View btnBackClickView;
}
