/*
 * Binds TempUnitSetActivity's back button, title and list by id and wires the back button's click
 * to onBack. unbind clears the fields and the listener once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class TempUnitSetActivity_ViewBinding implements Unbinder {
  private TempUnitSetActivity target;

  private View btnBackView;

  public TempUnitSetActivity_ViewBinding(TempUnitSetActivity target) {
    // Uses the decor view as root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public TempUnitSetActivity_ViewBinding(final TempUnitSetActivity target, View source) {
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
    // No listener is attached to the list here; initView sets its item-click handler.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    TempUnitSetActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lv = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
