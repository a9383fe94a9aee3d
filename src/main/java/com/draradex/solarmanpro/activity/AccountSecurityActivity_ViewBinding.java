/*
 * Connects AccountSecurityActivity's view fields to its layout and routes clicks on the back
 * button and the password, mobile and email rows to onBack, onChangePsw, onBindMobile and
 * onBindEmail. Each lookup throws with the quoted description if a required view is missing or has
 * the wrong type. The four clickable views are held in the numbered fields so unbind can remove
 * their listeners and drop the references.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View view2131296318;

  private View view2131296598;

  private View view2131296656;

  private View view2131296627;

  /**
   * Uses the decor view as the search root, so the content view must be set first.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296318 = view;
    // Debounced, so rapid repeated taps on the back button do not run onBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyChangPwd, "field 'lyChangPwd' and method 'onChangePsw'");
    target.lyChangPwd = Utils.castView(view, R.id.lyChangPwd, "field 'lyChangPwd'", LinearLayout.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePsw();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyMobile, "field 'lyMobile' and method 'onBindMobile'");
    target.lyMobile = Utils.castView(view, R.id.lyMobile, "field 'lyMobile'", LinearLayout.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindMobile();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEmail, "field 'lyEmail' and method 'onBindEmail'");
    target.lyEmail = Utils.castView(view, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindEmail();
      }
    });
  }

  /**
   * After clearing target, nulls each view field on the activity and detaches the four listeners;
   * a second call throws.
   */
  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lyChangPwd = null;
    target.tvMobile = null;
    target.lyMobile = null;
    target.tvEmail = null;
    target.lyEmail = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
  }
}
