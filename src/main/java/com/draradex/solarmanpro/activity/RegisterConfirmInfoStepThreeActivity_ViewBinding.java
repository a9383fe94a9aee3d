/*
 * Binds the four views of the step-three confirmation screen into
 * RegisterConfirmInfoStepThreeActivity by resource ID, with no click listeners, and sets them to
 * null again on unbind. Construction throws if any view is missing or has the wrong type.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

public class RegisterConfirmInfoStepThreeActivity_ViewBinding implements Unbinder {
  private RegisterConfirmInfoStepThreeActivity target;

  /**
   * Searches from the decor view, so setContentView must already have run.
   */
  public RegisterConfirmInfoStepThreeActivity_ViewBinding(
      RegisterConfirmInfoStepThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterConfirmInfoStepThreeActivity_ViewBinding(
      RegisterConfirmInfoStepThreeActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.mLayoutStep2 = Utils.findRequiredViewAsType(source, R.id.layoutStep2, "field 'mLayoutStep2'", LinearLayout.class);
    target.mTVStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'mTVStep3'", SubTextView.class);
  }

  @Override
  public void unbind() {
    RegisterConfirmInfoStepThreeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.toolbar = null;
    target.mLayoutStep2 = null;
    target.mTVStep3 = null;
  }
}
