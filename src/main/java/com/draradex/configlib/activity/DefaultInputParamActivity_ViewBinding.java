/*
 * Fills six view fields of the activity from a root view and hooks the Next button to
 * onNextClicked. unbind nulls those fields and removes the button's listener. The one-argument
 * constructor uses the window's decor view as the root, so the content must already be set; the
 * two-argument one accepts any root.
 */
package com.draradex.configlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubToolbar;

/**
 * Binds DefaultInputParamActivity's views (also for its subclasses, which ButterKnife finds by
 * walking up to this class) and the Next button to onNextClicked.
 */
public class DefaultInputParamActivity_ViewBinding implements Unbinder {
  private DefaultInputParamActivity target;

  private View view2131297264;

  @UiThread
  public DefaultInputParamActivity_ViewBinding(DefaultInputParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultInputParamActivity_ViewBinding(final DefaultInputParamActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type. A layout lacking
    // any of these six views therefore fails at bind time, not later.
    target.tvChangeRouter = Utils.findRequiredViewAsType(source, R.id.tvChangeRouter, "field 'tvChangeRouter'", TextView.class);
    target.etSSID = Utils.findRequiredViewAsType(source, R.id.etSSID, "field 'etSSID'", SubEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.tvRouterAsk = Utils.findRequiredViewAsType(source, R.id.tvRouterAsk, "field 'tvRouterAsk'", TextView.class);
    // The button is not stored on the activity, only here, so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClicked'");
    view2131297264 = view;
    // DebouncingOnClickListener ignores clicks that follow right after a handled one, so a quick
    // double tap calls onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultInputParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.tvChangeRouter = null;
    target.etSSID = null;
    target.etPwd = null;
    target.lv = null;
    target.toolbar = null;
    target.tvRouterAsk = null;

    view2131297264.setOnClickListener(null);
    view2131297264 = null;
  }
}
