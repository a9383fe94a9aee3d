/*
 * Wires ScanDataLoggerActivity's layout to the activity. The constructor looks up the toolbar,
 * scanner view and flashlight toggle from the source view and stores them in the activity's
 * fields. It also attaches listeners that forward to onFlashlight, onManual and onHelp. unbind
 * reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class ScanDataLoggerActivity_ViewBinding implements Unbinder {
  private ScanDataLoggerActivity target;

  /**
   * These views are kept only so that unbind can detach their listeners later.
   */
  private View flashlightView;
  private View manualView;
private View helpView;
  @UiThread
  public ScanDataLoggerActivity_ViewBinding(ScanDataLoggerActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDataLoggerActivity_ViewBinding(final ScanDataLoggerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    // findRequiredView fails when the id is absent, and the description string goes into its error
    // message.
    view = Utils.findRequiredView(source, R.id.btnFlashlight, "field 'btnFlashlight' and method 'onFlashlight'");
    target.btnFlashlight = Utils.castView(view, R.id.btnFlashlight, "field 'btnFlashlight'", ToggleButton.class);
    flashlightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFlashlight(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManual, "method 'onManual'");
    manualView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onManual();
      }
    });

    view = Utils.findRequiredView(source, R.id.tvCodebarHelp, "method 'onHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelp();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mQRCodeView = null;
    target.btnFlashlight = null;

    ((CompoundButton) flashlightView).setOnCheckedChangeListener(null);
    flashlightView = null;
    manualView.setOnClickListener(null);
    manualView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
