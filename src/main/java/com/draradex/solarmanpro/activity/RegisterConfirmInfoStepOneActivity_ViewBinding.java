/*
 * Binds the step-one confirmation screen's views into fields of RegisterConfirmInfoStepOneActivity
 * and sends clicks on two rows to its onViewClicked. unbind undoes all of it. The constructor
 * looks up each view by resource ID under a root view and throws if a view is absent or has the
 * wrong type. unbind clears every field and both listeners. The activity's layout must be inflated
 * before this binding is built, and unbind works only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

public class RegisterConfirmInfoStepOneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RegisterConfirmInfoStepOneActivity target;

  /**
   * The two clickable rows are kept only so unbind can detach their listeners.
   */
  private View view2131296713;

  private View view2131296709;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public RegisterConfirmInfoStepOneActivity_ViewBinding(
      RegisterConfirmInfoStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterConfirmInfoStepOneActivity_ViewBinding(
      final RegisterConfirmInfoStepOneActivity target, View source) {
    this.target = target;

    // Holds each view that needs both a field and a click listener.
    View view;
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", SubEditText.class);
    target.etCompanyAddr = Utils.findRequiredViewAsType(source, R.id.etCompanyAddr, "field 'etCompanyAddr'", SubEditText.class);
    target.mLayoutStep2 = Utils.findRequiredViewAsType(source, R.id.layoutStep2, "field 'mLayoutStep2'", LinearLayout.class);
    target.mTVStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'mTVStep3'", SubTextView.class);
    target.mLayoutLicense = Utils.findRequiredViewAsType(source, R.id.layoutLicense, "field 'mLayoutLicense'", LinearLayout.class);
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.etLicense, "field 'etLicense'", SubEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", SubTextView.class);
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
    target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tvNameError, "field 'tvNameError'", SubTextView.class);
    target.tvAddrError = Utils.findRequiredViewAsType(source, R.id.tvAddrError, "field 'tvAddrError'", SubTextView.class);
    target.tvLicenseError = Utils.findRequiredViewAsType(source, R.id.tvLicenseError, "field 'tvLicenseError'", SubTextView.class);
    // Lookup and cast are separate steps so the same view object can be stored and also given a
    // listener. The description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.lyType, "field 'lyType' and method 'onViewClicked'");
    target.lyType = Utils.castView(view, R.id.lyType, "field 'lyType'", LinearLayout.class);
    view2131296713 = view;
    // The debounced listener passes on the clicked view, so onViewClicked must tell lyType and
    // lyTimezone apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTimezone, "field 'lyTimezone' and method 'onViewClicked'");
    target.lyTimezone = Utils.castView(view, R.id.lyTimezone, "field 'lyTimezone'", LinearLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.subTextView2 = Utils.findRequiredViewAsType(source, R.id.subTextView2, "field 'subTextView2'", SubTextView.class);
    target.lyNameError = Utils.findRequiredViewAsType(source, R.id.lyNameError, "field 'lyNameError'", LinearLayout.class);
    target.lyAddrError = Utils.findRequiredViewAsType(source, R.id.lyAddrError, "field 'lyAddrError'", LinearLayout.class);
    target.lyLicenseError = Utils.findRequiredViewAsType(source, R.id.lyLicenseError, "field 'lyLicenseError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterConfirmInfoStepOneActivity target = this.target;
    // The first call sets target to null, so any second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.etCompanyAddr = null;
    target.mLayoutStep2 = null;
    target.mTVStep3 = null;
    target.mLayoutLicense = null;
    target.etLicense = null;
    target.toolbar = null;
    target.tvAccountType = null;
    target.tvTimezone = null;
    target.tvNameError = null;
    target.tvAddrError = null;
    target.tvLicenseError = null;
    target.lyType = null;
    target.lyTimezone = null;
    target.subTextView2 = null;
    target.lyNameError = null;
    target.lyAddrError = null;
    target.lyLicenseError = null;

    // Removing the listeners stops the kept rows from calling back into the released activity.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
