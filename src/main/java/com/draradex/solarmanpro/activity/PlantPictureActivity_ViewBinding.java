/*
 * Binds the picture screen's views to its activity and connects its back button. The second
 * constructor looks up the root layout, back button, title, delete label and image list under the
 * given root view and stores them in the activity's fields. It also wires the back button to the
 * activity's onBack. unbind reverses this: it clears the fields and detaches the listener, and it
 * may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantPictureActivity_ViewBinding implements Unbinder {
  private PlantPictureActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view that received it.
   */
  private View btnBackView;

  @UiThread
  public PlantPictureActivity_ViewBinding(PlantPictureActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantPictureActivity_ViewBinding(final PlantPictureActivity target, View source) {
    this.target = target;

    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    View view;
    // findRequiredView throws when the id is absent, with this description in the message, so a
    // layout missing btnBack fails at bind time, not on first click.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so onBack is
    // not triggered twice by one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcvImage, "field 'rcvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantPictureActivity target = this.target;
    // A second unbind call reaches this check with target already null and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvDelete = null;
    target.rcvImage = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
