/*
 * Fills LoggerActivity's tvlogger field from its view tree and clears it again; unbind can run
 * only once per binding.
 */
package com.draradex.configlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;

public class LoggerActivity_ViewBinding implements Unbinder {
  private LoggerActivity target;

  @UiThread
  public LoggerActivity_ViewBinding(LoggerActivity target) {
    // Searches the activity's whole decor view for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggerActivity_ViewBinding(LoggerActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a TextView.
    target.tvlogger = Utils.findRequiredViewAsType(source, R.id.tvlogger, "field 'tvlogger'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggerActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvlogger = null;
  }
}
