/*
 * Connects the ForgetPassWordActivity layout's views to the activity's fields and routes taps on
 * the back and send buttons to onBack and onSend. The constructor looks up each required id under
 * the source view and assigns it on the target. unbind clears those fields and detaches both
 * listeners, and it may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  private View btnBackView;

  private View btn1View;

  /**
   * Searches from the window's decor view, covering the whole activity.
   */
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // Layout ids use underscores, such as et_1, while the fields drop them, such as et1.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    // Tapping btn_1 starts the send flow in onSend, debounced against rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onSend'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", SubButton.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", SubEditText.class);
    target.lyPsw = Utils.findRequiredViewAsType(source, R.id.lyPsw, "field 'lyPsw'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", SubTextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes any later unbind call throw IllegalStateException.
    ForgetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.et1 = null;
    target.btn1 = null;
    target.iv1 = null;
    target.et2 = null;
    target.lyPsw = null;
    target.tvTip = null;

    // Clearing the listeners keeps the buttons from holding the activity once the bindings are
    // cleared.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
