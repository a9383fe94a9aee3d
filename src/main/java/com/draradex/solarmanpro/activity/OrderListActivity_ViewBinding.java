/*
 * Looks up each view of the order list screen by resource id, casts it to the activity's field
 * type and assigns it to that field. Five of them are wired to activity handlers: back, search,
 * create and the two radio buttons. The clickable views are also kept in fields so that unbind can
 * detach their listeners later. Construction must happen after the layout is set, because every
 * lookup is required. unbind may run only once and leaves the activity's bound fields null.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private OrderListActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the other four view fields
   * below serve the same purpose.
   */
  private View view2131296318;

  private View view2131296345;

  private View view2131296322;

  private View view2131296775;

  private View view2131296776;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and quotes this description in
    // the message, so a missing view fails here rather than surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296318 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // call onBack twice.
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
    view = Utils.findRequiredView(source, R.id.rBtn1, "field 'rBtn1' and method 'showPop1'");
    target.rBtn1 = Utils.castView(view, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rBtn2, "field 'rBtn2' and method 'showPop2'");
    target.rBtn2 = Utils.castView(view, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop2();
      }
    });
    target.rgList = Utils.findRequiredViewAsType(source, R.id.rgList, "field 'rgList'", RadioGroupLinear.class);
    target.lyList = Utils.findRequiredViewAsType(source, R.id.lyList, "field 'lyList'", LinearLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", PullToRefreshListView.class);
    // divideLine stays a plain View, so no cast is needed.
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind call fails here instead of reaching the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnSearch = null;
    target.btnCreate = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgList = null;
    target.lyList = null;
    target.lvOrder = null;
    target.divideLine = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
