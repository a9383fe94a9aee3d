/*
 * Connects BluetoothDeviceConnectErrorActivity to its layout. It fills six view fields and sets
 * debounced click listeners on btnBack, tvGoCheck1 and tvGoCheck2 that call onBack,
 * onCheckCollectorError and onCheckDeviceError. The clicked views are also kept here so that
 * unbind() can remove their listeners after clearing the activity's fields.
 */
package com.draradex.component.bluetooth.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;

public class BluetoothDeviceConnectErrorActivity_ViewBinding implements Unbinder {
  private BluetoothDeviceConnectErrorActivity target;

  private View btnBackView;

  private View tvGoCheck1View;

  private View tvGoCheck2View;

  public BluetoothDeviceConnectErrorActivity_ViewBinding(
      BluetoothDeviceConnectErrorActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothDeviceConnectErrorActivity_ViewBinding(
      final BluetoothDeviceConnectErrorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. castView then checks that the
    // view is a SubImageButton before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", SubTextView.class);
    // The same view is both stored as tvGoCheck1 and given a click listener, so the field and the
    // listener refer to one object.
    view = Utils.findRequiredView(source, R.id.tvGoCheck1, "field 'tvGoCheck1' and method 'onCheckCollectorError'");
    target.tvGoCheck1 = Utils.castView(view, R.id.tvGoCheck1, "field 'tvGoCheck1'", SubTextView.class);
    tvGoCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckCollectorError();
      }
    });
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoCheck2, "field 'tvGoCheck2' and method 'onCheckDeviceError'");
    target.tvGoCheck2 = Utils.castView(view, R.id.tvGoCheck2, "field 'tvGoCheck2'", SubTextView.class);
    tvGoCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckDeviceError();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothDeviceConnectErrorActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvTips1 = null;
    target.tvGoCheck1 = null;
    target.tvTips2 = null;
    target.tvGoCheck2 = null;

    // Listeners are removed from the stored views so they no longer call into the unbound
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvGoCheck1View.setOnClickListener(null);
    tvGoCheck1View = null;
    tvGoCheck2View.setOnClickListener(null);
    tvGoCheck2View = null;
  }
}
