/*
 * Connects a DevicePop.DevicePopView to the views of its inflated layout using ButterKnife. The
 * constructor looks up each required view by id and stores the four LinearLayout containers, four
 * SubImageButton buttons and four SubTextView labels in the target's fields. It also attaches a
 * debounced click listener to each button and to the root and btn_5 views, and each listener
 * forwards to one target method. The clicked views are also kept here so unbind can detach their
 * listeners. unbind may run once, and afterwards both the target fields and the kept views are
 * null.
 */
package com.draradex.solarmanpro.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class DevicePop$DevicePopView_ViewBinding implements Unbinder {
  private DevicePop.DevicePopView target;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  private View rootView;

  private View btn5View;

  /**
   * Uses the target itself as the view tree to search, so the target must already hold its
   * inflated layout when this runs.
   */
  public DevicePop$DevicePopView_ViewBinding(DevicePop.DevicePopView target) {
    this(target, target);
  }

  public DevicePop$DevicePopView_ViewBinding(final DevicePop.DevicePopView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so a layout lacking any of these ids fails here instead of
    // leaving a null field.
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.ly3, "field 'ly3'", LinearLayout.class);
    target.ly4 = Utils.findRequiredViewAsType(source, R.id.ly4, "field 'ly4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onEditInvert'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", SubImageButton.class);
    btn1View = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a task it posts
    // to the view has run, so a fast double tap calls onEditInvert once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditInvert();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onStation'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", SubImageButton.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStation();
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onCollector'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", SubImageButton.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollector();
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onEditCollector'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", SubImageButton.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCollector();
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", SubTextView.class);
    // The root view has no field on the target; it is looked up only to receive clicks and is kept
    // in rootView so unbind can clear its listener, as btn_5 is below.
    view = Utils.findRequiredView(source, R.id.root, "method 'onWholeBackGroundClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWholeBackGroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onCancel'");
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DevicePop.DevicePopView target = this.target;
    // Clearing target first means a second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly1 = null;
    target.ly2 = null;
    target.ly3 = null;
    target.ly4 = null;
    target.btn1 = null;
    target.tv1 = null;
    target.btn2 = null;
    target.tv2 = null;
    target.btn3 = null;
    target.tv3 = null;
    target.btn4 = null;
    target.tv4 = null;

    // Listeners are removed, not just the references dropped, because the views would otherwise
    // still hold listeners that capture the target.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    rootView.setOnClickListener(null);
    rootView = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
  }
}
