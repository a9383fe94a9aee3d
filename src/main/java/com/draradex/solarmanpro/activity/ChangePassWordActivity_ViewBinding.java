/*
 * Connects ChangePassWordActivity's annotated fields to views in its layout, and routes clicks on
 * the back and finish views to onBack and onNext. unbind reverses both the field assignments and
 * the click listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  private ChangePassWordActivity target;

  private View btnBackViewRef;
  private View tvFinishViewRef;

  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Kept so unbind can remove the click listener later.
    btnBackViewRef = view;
    // The debouncing listener collapses clicks that arrive in quick succession into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onNext'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", SubTextView.class);
    tvFinishViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", SubEditText.class);
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.et1 = null;
    target.et2 = null;

    // Removing the listeners stops the views from holding the finished activity through the
    // anonymous listeners.
    btnBackViewRef.setOnClickListener(null);
    btnBackViewRef = null;
    tvFinishViewRef.setOnClickListener(null);
    tvFinishViewRef = null;
  }
}
