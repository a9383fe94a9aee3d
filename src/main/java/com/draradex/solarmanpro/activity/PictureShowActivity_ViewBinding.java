/*
 * Wires PictureShowActivity's views: the constructors find the back button, title text and view
 * pager in the source view, store them in the activity, and attach a debounced click listener to
 * the back button that calls onBack. unbind may run only once; it clears those fields and removes
 * the listener through the stored view reference.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;

public class PictureShowActivity_ViewBinding implements Unbinder {
  private PictureShowActivity target;

  private View view2131296318;

  @UiThread
  public PictureShowActivity_ViewBinding(PictureShowActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureShowActivity_ViewBinding(final PictureShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // The back button view is kept here so unbind can detach its listener later.
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PictureShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.viewPager = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
