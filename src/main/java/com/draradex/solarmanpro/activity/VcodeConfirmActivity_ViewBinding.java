/*
 * Connects the @BindView fields of VcodeConfirmActivity to views under a layout root and routes
 * clicks on btnBack and btn_1 to onBack and onNext through DebouncingOnClickListener. The
 * constructor must run after the layout is set so that the ids exist; the findRequiredView calls
 * use the quoted field text when a view is missing. unbind reverses all of this once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.CodeInput;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class VcodeConfirmActivity_ViewBinding implements Unbinder {
  private VcodeConfirmActivity target;

  private View btnBackClickView;

  private View btn1ClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public VcodeConfirmActivity_ViewBinding(VcodeConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VcodeConfirmActivity_ViewBinding(final VcodeConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Kept so that unbind can detach this listener later.
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", SubTextView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", CodeInput.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onNext'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", SubButton.class);
    btn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", SubTextView.class);
  }

  @Override
  public void unbind() {
    VcodeConfirmActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.et1 = null;
    target.btn1 = null;
    target.iv1 = null;
    target.tv2 = null;

    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btn1ClickView.setOnClickListener(null);
    btn1ClickView = null;
  }
}
