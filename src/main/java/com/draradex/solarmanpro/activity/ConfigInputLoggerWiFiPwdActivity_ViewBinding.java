/*
 * Binds the activity's et field to the SubEditText with id et, searching the window's decor view
 * unless another root is given, and clears it on unbind; a missing or wrongly typed view fails
 * binding at once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;

public class ConfigInputLoggerWiFiPwdActivity_ViewBinding implements Unbinder {
  private ConfigInputLoggerWiFiPwdActivity target;

  public ConfigInputLoggerWiFiPwdActivity_ViewBinding(ConfigInputLoggerWiFiPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigInputLoggerWiFiPwdActivity_ViewBinding(ConfigInputLoggerWiFiPwdActivity target,
      View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
  }

  @Override
  public void unbind() {
    ConfigInputLoggerWiFiPwdActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
  }
}
