/*
 * Connects OrderFilesActivity's view fields and click handlers to its layout. The constructor
 * looks up each view by id, assigns it to the activity's fields, and installs listeners that call
 * onBack for btnBack and onComplete for tvComplete. unbind reverses this so the activity no longer
 * holds the views.
 */
package com.draradex.solarmanpro.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;

public class OrderFilesActivity_ViewBinding implements Unbinder {
  private OrderFilesActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners, since tvComplete has
   * no field on the activity.
   */
  private View view2131296318;

  private View view2131296941;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public OrderFilesActivity_ViewBinding(OrderFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderFilesActivity_ViewBinding(final OrderFilesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every view bound
    // here. DebouncingOnClickListener ignores further clicks until the main thread next runs, so a
    // double tap calls onBack once.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcvImage, "field 'rcvImage'", RecyclerView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onComplete'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFilesActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvDelete = null;
    target.rcvImage = null;
    target.lyRoot = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
