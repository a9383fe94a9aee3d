/*
 * Connects OrderProcessorSearchActivity to its layout through ButterKnife. The constructor fills
 * the five view fields by id and makes tvCancel call onCancel, and unbind clears all of them and
 * detaches that listener.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.view.HintSlideBar;

public class OrderProcessorSearchActivity_ViewBinding implements Unbinder {
  private OrderProcessorSearchActivity target;

  /**
   * tvCancel's view, kept so that unbind can remove its click listener.
   */
  private View view2131296927;

  public OrderProcessorSearchActivity_ViewBinding(OrderProcessorSearchActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public OrderProcessorSearchActivity_ViewBinding(final OrderProcessorSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    // tvCancel is both a field and a click target, so it is found once and then cast, and a
    // failure message names both uses.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", SubTextView.class);
    view2131296927 = view;
    // The debouncing listener ignores a repeat click that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    target.lvProcessor = Utils.findRequiredViewAsType(source, R.id.lvProcessor, "field 'lvProcessor'", ListView.class);
    target.hintSlideBar = Utils.findRequiredViewAsType(source, R.id.hintSlideBar, "field 'hintSlideBar'", HintSlideBar.class);
  }

  @Override
  public void unbind() {
    OrderProcessorSearchActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.tvNoData = null;
    target.lvProcessor = null;
    target.hintSlideBar = null;

    view2131296927.setOnClickListener(null);
    view2131296927 = null;
  }
}
