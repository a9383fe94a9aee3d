/*
 * Connects BluetoothConnectFailedActivity to its layout by filling the tvTips1 and tvTips2 fields
 * and routing btnBack clicks to onBack(). unbind() reverses this, clearing the fields and the
 * listener.
 */
package com.draradex.component.bluetooth.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;

public class BluetoothConnectFailedActivity_ViewBinding implements Unbinder {
  private BluetoothConnectFailedActivity target;

  private View btnBackView;

  public BluetoothConnectFailedActivity_ViewBinding(BluetoothConnectFailedActivity target) {
    // Uses the activity's decor view as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothConnectFailedActivity_ViewBinding(final BluetoothConnectFailedActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", SubTextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", SubTextView.class);
    // btnBack has no field in the activity, so only the View is kept here, so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive too quickly after another one, so
    // onBack is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothConnectFailedActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips1 = null;
    target.tvTips2 = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
