/*
 * Binds the license step's eight views into RegisterConfirmInfoStepTwoActivity. Clicks on the
 * sample, add and modify buttons go to its onViewClicked through debounced listeners. The three
 * clickable views are also kept here, so unbind can remove their listeners after setting every
 * field to null. The activity's layout must be inflated before construction, and unbind works only
 * once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class RegisterConfirmInfoStepTwoActivity_ViewBinding implements Unbinder {
  private RegisterConfirmInfoStepTwoActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View view2131296344;

  private View view2131296316;

  private View view2131296334;

  public RegisterConfirmInfoStepTwoActivity_ViewBinding(
      RegisterConfirmInfoStepTwoActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterConfirmInfoStepTwoActivity_ViewBinding(
      final RegisterConfirmInfoStepTwoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    // Lookup and cast are separate so the same view can be stored and given a listener. A missing
    // or wrongly typed view throws, and the message quotes the field and method.
    view = Utils.findRequiredView(source, R.id.btnSample, "field 'btnSample' and method 'onViewClicked'");
    target.btnSample = Utils.castView(view, R.id.btnSample, "field 'btnSample'", SubButton.class);
    view2131296344 = view;
    // onViewClicked switches on the clicked view's ID, so each of the three buttons reaches its
    // own case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddLicense, "field 'btnAddLicense' and method 'onViewClicked'");
    target.btnAddLicense = Utils.castView(view, R.id.btnAddLicense, "field 'btnAddLicense'", SubButton.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.lyBottom1 = Utils.findRequiredViewAsType(source, R.id.lyBottom1, "field 'lyBottom1'", LinearLayout.class);
    target.tvLicenseError = Utils.findRequiredViewAsType(source, R.id.tvLicenseError, "field 'tvLicenseError'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", SubButton.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lyBottom2 = Utils.findRequiredViewAsType(source, R.id.lyBottom2, "field 'lyBottom2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterConfirmInfoStepTwoActivity target = this.target;
    // Setting target to null first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLicense = null;
    target.btnSample = null;
    target.btnAddLicense = null;
    target.lyRoot = null;
    target.lyBottom1 = null;
    target.tvLicenseError = null;
    target.btnModify = null;
    target.lyBottom2 = null;

    // Detaching the listeners stops clicks reaching the activity after it is released.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
