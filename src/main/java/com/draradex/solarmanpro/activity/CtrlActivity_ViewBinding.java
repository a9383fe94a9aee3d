/*
 * Connects CtrlActivity's view fields and button handlers to its layout. The constructor looks up
 * each required view by id, storing thirteen views straight into the activity's fields and wiring
 * btnBack, btnManual and btnRetry to onBa, onManual and onRetry through debounced listeners.
 * unbind undoes this: it nulls every field it filled, removes each click listener and drops its
 * own references, and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.widget.commandboard.CommandBoardLayout;

public class CtrlActivity_ViewBinding implements Unbinder {
  private CtrlActivity target;

  /**
   * The button views are kept here rather than on the activity so unbind can detach their
   * listeners later.
   */
  private View btnBack;

  private View btnManual;

  private View btnRetry;

  public CtrlActivity_ViewBinding(CtrlActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CtrlActivity_ViewBinding(final CtrlActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", CommandBoardLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvSearchingLogger = Utils.findRequiredViewAsType(source, R.id.tvSearchingLogger, "field 'tvSearchingLogger'", TextView.class);
    target.tvSendingTip = Utils.findRequiredViewAsType(source, R.id.tvSendingTip, "field 'tvSendingTip'", TextView.class);
    target.tvCommand = Utils.findRequiredViewAsType(source, R.id.tvCommand, "field 'tvCommand'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.lyWifiAdmin = Utils.findRequiredViewAsType(source, R.id.lyWifiAdmin, "field 'lyWifiAdmin'", ViewGroup.class);
    target.lyFailedConnectLogger = Utils.findRequiredViewAsType(source, R.id.lyFailedConnectLogger, "field 'lyFailedConnectLogger'", ViewGroup.class);
    target.lyCommand = Utils.findRequiredViewAsType(source, R.id.lyCommand, "field 'lyCommand'", ViewGroup.class);
    target.lyLog = Utils.findRequiredViewAsType(source, R.id.lyLog, "field 'lyLog'", ViewGroup.class);
    // The description string is used in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBa'");
    btnBack = view;
    // After one click is handled, further clicks are ignored until a posted re-enable runs on the
    // main thread, so a fast double tap calls onBa once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBa();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManual, "method 'onManual'");
    btnManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onRetry'");
    btnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    CtrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.keyboardLayout = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvSearchingLogger = null;
    target.tvSendingTip = null;
    target.tvCommand = null;
    target.tvResult = null;
    target.tvDate = null;
    target.lyWifiAdmin = null;
    target.lyFailedConnectLogger = null;
    target.lyCommand = null;
    target.lyLog = null;

    // Listeners are removed before the references are dropped so the buttons keep no callbacks
    // into the released activity.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnManual.setOnClickListener(null);
    btnManual = null;
    btnRetry.setOnClickListener(null);
    btnRetry = null;
  }
}
