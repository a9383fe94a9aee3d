/*
 * Attaches OrderHomePageActivity's views and click handlers to its layout and detaches them again.
 * The constructor finds each view by id and assigns it to the activity's fields. btnBack,
 * btnSearch and btnCreate also get click listeners that call onBack, onSearch and onCreateOrder.
 * unbind nulls those fields and removes the three listeners, after which the activity holds no
 * view references.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;

public class OrderHomePageActivity_ViewBinding implements Unbinder {
  private OrderHomePageActivity target;

  /**
   * view2131296318, view2131296345 and view2131296322 hold btnBack, btnSearch and btnCreate, in
   * that order, so unbind can remove their click listeners.
   */
  private View view2131296318;

  private View view2131296345;

  private View view2131296322;

  /**
   * Binds against the activity window's decor view.
   */
  public OrderHomePageActivity_ViewBinding(OrderHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHomePageActivity_ViewBinding(final OrderHomePageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the field and method named in the message.
    // Each click passes through DebouncingOnClickListener, so a rapid second tap is dropped.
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
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubImageButton.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onCreateOrder'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", SubImageButton.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateOrder();
      }
    });
    // The radio buttons, the group and the containers are bound without listeners, because the
    // activity sets the group's checked-change listener itself in initView.
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rgOrder, "field 'rgOrder'", RadioGroupLinear.class);
    target.lyOrder = Utils.findRequiredViewAsType(source, R.id.lyOrder, "field 'lyOrder'", LinearLayout.class);
    target.flOrder = Utils.findRequiredViewAsType(source, R.id.flOrder, "field 'flOrder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderHomePageActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnSearch = null;
    target.btnCreate = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgOrder = null;
    target.lyOrder = null;
    target.flOrder = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
