/*
 * Connects an InputDataLoggerActivity to its layout: the confirm and back views are looked up by
 * id, stored in the activity, and given debounced click listeners that call onConfirm and onBack,
 * while the title and edit field are looked up as their types. unbind clears the four fields and
 * detaches both listeners through the views kept here.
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

public class InputDataLoggerActivity_ViewBinding implements Unbinder {
  private InputDataLoggerActivity target;

  private View viewBtnConfirm;

  private View viewBtnBack;

  public InputDataLoggerActivity_ViewBinding(InputDataLoggerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputDataLoggerActivity_ViewBinding(final InputDataLoggerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onConfirm'");
    // The confirm view is cast to SubTextView to match the activity's field, so a view of another
    // type in the layout throws here.
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", SubTextView.class);
    viewBtnConfirm = view;
    // Debouncing keeps a fast double tap from sending the add or check request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
  }

  @Override
  public void unbind() {
    InputDataLoggerActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.et = null;
    target.btnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
