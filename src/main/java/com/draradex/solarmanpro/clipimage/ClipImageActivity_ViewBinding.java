/*
 * Connects ClipImageActivity to its layout. It finds the two clip views and two buttons by id,
 * stores them in the activity's fields, and sends clicks to onCancel and onSave through
 * DebouncingOnClickListener. The two button views are also kept here so unbind can remove their
 * listeners and clear every field it set.
 */
package com.draradex.solarmanpro.clipimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  private View view2131296374;

  private View view2131296377;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    target.mClipImageView = Utils.findRequiredViewAsType(source, R.id.clip_image_container, "field 'mClipImageView'", ClipImageView.class);
    target.mClipView = Utils.findRequiredViewAsType(source, R.id.clipview, "field 'mClipView'", ClipView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clip_cancel, "field 'clipCancel' and method 'onCancel'");
    target.clipCancel = Utils.castView(view, R.id.clip_cancel, "field 'clipCancel'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.clip_sure, "field 'clipSure' and method 'onSave'");
    target.clipSure = Utils.castView(view, R.id.clip_sure, "field 'clipSure'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageView = null;
    target.mClipView = null;
    target.clipCancel = null;
    target.clipSure = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through
    // target.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
