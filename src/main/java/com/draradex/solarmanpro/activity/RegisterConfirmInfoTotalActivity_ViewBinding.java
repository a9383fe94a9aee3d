/*
 * Binds the registration summary screen to the activity. This covers text fields for name,
 * address, license, type and time zone, the two license layouts, the license image and the
 * toolbar. It also wires the back and confirm buttons to a shared onViewClicked. The button views
 * are kept in their own fields so unbind can remove their listeners after the activity's fields
 * have been nulled.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

public class RegisterConfirmInfoTotalActivity_ViewBinding implements Unbinder {
  private RegisterConfirmInfoTotalActivity target;

  /**
   * The two button views are not activity fields; they are held here only so their listeners can
   * be removed in unbind.
   */
  private View btnBackView;

  private View btnConfirmView;

  public RegisterConfirmInfoTotalActivity_ViewBinding(RegisterConfirmInfoTotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterConfirmInfoTotalActivity_ViewBinding(final RegisterConfirmInfoTotalActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    // Both license layouts are bound as containers so the activity can show or hide whole license
    // sections.
    target.mLayoutLicenseNumber = Utils.findRequiredViewAsType(source, R.id.layoutLicenseNumber, "field 'mLayoutLicenseNumber'", LinearLayout.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tvLicense, "field 'tvLicense'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
    target.mLayoutLicensePic = Utils.findRequiredViewAsType(source, R.id.layoutLicensePic, "field 'mLayoutLicensePic'", LinearLayout.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    // btnBack is bound for its click only, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons pass the clicked view, so onViewClicked can tell back from confirm by the
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // Same debounced handler as btnBack, so one quick tap on either button is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterConfirmInfoTotalActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
    target.mLayoutLicenseNumber = null;
    target.tvLicense = null;
    target.tvType = null;
    target.tvTimezone = null;
    target.mLayoutLicensePic = null;
    target.ivLicense = null;
    target.toolbar = null;

    // Listeners are removed after the fields are nulled. This works because the button views live
    // in this binding, not in the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
