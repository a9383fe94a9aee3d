/*
 * Binds the order-edit screen's views from the inflated layout to the activity's fields and wires
 * click handlers on nine of them to activity methods; unbind later reverses all of it. The
 * constructor does every lookup eagerly, so a missing id or a view of the wrong class fails at
 * bind time instead of on first use. Each clickable view is also kept in a private field of this
 * class, because unbind needs it to detach the listener after the activity's own field has been
 * nulled. Construction must come after the layout is set, and unbind may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;

public class OrderEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind call is detected.
   */
  private OrderEditActivity target;

  /**
   * Held only so unbind can remove the back view's listener; the eight View fields below play the
   * same role for their own clickable views.
   */
  private View tvBackView;

  private View tvCompleteView;

  private View tvReasonView;

  private View lyHandlerView;

  private View lyGradeView;

  private View lyDateView;

  private View lyStationView;

  private View lyDeviceView;

  private View lyWarningView;

  public OrderEditActivity_ViewBinding(OrderEditActivity target) {
    // Searches the whole window's decor view, so it finds nothing unless the activity has already
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls the activity's
   * handler on click.
   */
  public OrderEditActivity_ViewBinding(final OrderEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, naming both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    // castView checks the class and fails at bind time if the layout holds a different view type
    // under this id.
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener drops further clicks, on this or any other debounced view,
    // until the main thread has run its re-enable post, so a fast double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views bound with findRequiredViewAsType get no listener and need no private copy; the same
    // holds for every later field-only binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onComplete'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", SubEditText.class);
    target.lyTitle = Utils.findRequiredViewAsType(source, R.id.lyTitle, "field 'lyTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvReason, "field 'tvReason' and method 'onReason'");
    target.tvReason = Utils.castView(view, R.id.tvReason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReason();
      }
    });
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tvHandler, "field 'tvHandler'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyHandler, "field 'lyHandler' and method 'toHandler'");
    target.lyHandler = Utils.castView(view, R.id.lyHandler, "field 'lyHandler'", LinearLayout.class);
    lyHandlerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHandler();
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyGrade, "field 'lyGrade' and method 'showGradePop'");
    target.lyGrade = Utils.castView(view, R.id.lyGrade, "field 'lyGrade'", LinearLayout.class);
    lyGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGradePop();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyDate, "field 'lyDate' and method 'toPickDate'");
    target.lyDate = Utils.castView(view, R.id.lyDate, "field 'lyDate'", LinearLayout.class);
    lyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickDate();
      }
    });
    // Station, device and warning each pair a clickable row with a ListViewForScrollView and its
    // containing layout; only the row gets a click handler.
    view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'onStation'");
    target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    lyStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStation();
      }
    });
    target.lvStation = Utils.findRequiredViewAsType(source, R.id.lvStation, "field 'lvStation'", ListViewForScrollView.class);
    target.lyStationList = Utils.findRequiredViewAsType(source, R.id.lyStationList, "field 'lyStationList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'onDevice'");
    target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    lyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDevice();
      }
    });
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", ListViewForScrollView.class);
    target.lyDeviceList = Utils.findRequiredViewAsType(source, R.id.lyDeviceList, "field 'lyDeviceList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyWarning, "field 'lyWarning' and method 'onWarning'");
    target.lyWarning = Utils.castView(view, R.id.lyWarning, "field 'lyWarning'", LinearLayout.class);
    lyWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarning();
      }
    });
    target.lvWarning = Utils.findRequiredViewAsType(source, R.id.lvWarning, "field 'lvWarning'", ListViewForScrollView.class);
    target.lyWarningList = Utils.findRequiredViewAsType(source, R.id.lyWarningList, "field 'lyWarningList'", LinearLayout.class);
    target.lyOperate = Utils.findRequiredViewAsType(source, R.id.lyOperate, "field 'lyOperate'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the clears below still reach the activity.
    OrderEditActivity target = this.target;
    // The field is nulled straight after this check, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding the view tree after
    // unbinding.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.toolbar = null;
    target.etTitle = null;
    target.lyTitle = null;
    target.tvReason = null;
    target.tvHandler = null;
    target.lyHandler = null;
    target.tvGrade = null;
    target.lyGrade = null;
    target.tvDate = null;
    target.lyDate = null;
    target.lyStation = null;
    target.lvStation = null;
    target.lyStationList = null;
    target.lyDevice = null;
    target.lvDevice = null;
    target.lyDeviceList = null;
    target.lyWarning = null;
    target.lvWarning = null;
    target.lyWarningList = null;
    target.lyOperate = null;
    target.lyRoot = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity; the binding's own reference is then cleared too.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    lyHandlerView.setOnClickListener(null);
    lyHandlerView = null;
    lyGradeView.setOnClickListener(null);
    lyGradeView = null;
    lyDateView.setOnClickListener(null);
    lyDateView = null;
    lyStationView.setOnClickListener(null);
    lyStationView = null;
    lyDeviceView.setOnClickListener(null);
    lyDeviceView = null;
    lyWarningView.setOnClickListener(null);
    lyWarningView = null;
  }
}
