/*
 * Connects OrderProcessorActivity to its layout through ButterKnife. The constructor looks up four
 * views by id, stores them in the activity's fields, and wires lySearch and btnBack to onSearch
 * and onBack. unbind reverses this by nulling the fields and detaching both click listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.view.HintSlideBar;

public class OrderProcessorActivity_ViewBinding implements Unbinder {
  private OrderProcessorActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296693;

  private View view2131296318;

  public OrderProcessorActivity_ViewBinding(OrderProcessorActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderProcessorActivity_ViewBinding(final OrderProcessorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must keep these ids and types.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubTextView.class);
    target.lvProcessor = Utils.findRequiredViewAsType(source, R.id.lvProcessor, "field 'lvProcessor'", ListView.class);
    target.hintSlideBar = Utils.findRequiredViewAsType(source, R.id.hintSlideBar, "field 'hintSlideBar'", HintSlideBar.class);
    view = Utils.findRequiredView(source, R.id.lySearch, "method 'onSearch'");
    view2131296693 = view;
    // DebouncingOnClickListener ignores a second click that comes before the first is handled, so
    // a quick double tap calls onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    OrderProcessorActivity target = this.target;
    // A second unbind fails, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.etSearch = null;
    target.lvProcessor = null;
    target.hintSlideBar = null;

    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
