/*
 * Binds CtrlEditParamActivity's toolbar, edit text and tv_1 label to its fields, and calls
 * onConfirm when the confirm button is clicked. The confirm button is not an activity field. Its
 * view is held here only so unbind can take its listener off, and unbind also clears the three
 * fields.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

public class CtrlEditParamActivity_ViewBinding implements Unbinder {
  private CtrlEditParamActivity target;

  private View viewBtnConfirm;

  public CtrlEditParamActivity_ViewBinding(CtrlEditParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CtrlEditParamActivity_ViewBinding(final CtrlEditParamActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks btnConfirm, binding stops here with a message naming the method
    // onConfirm rather than a field.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onConfirm'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", SubTextView.class);
  }

  @Override
  public void unbind() {
    CtrlEditParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et = null;
    target.tv_1 = null;

    // Removing the listener drops the reference to the activity that the view holds through the
    // anonymous listener.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
