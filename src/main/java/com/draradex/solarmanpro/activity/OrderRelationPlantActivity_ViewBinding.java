/*
 * Binds OrderRelationPlantActivity's title, search field, list, slide bar and no-data label by id,
 * and attaches debounced click handlers: the search area calls onSearch and the back button calls
 * onBack. unbind nulls the fields and detaches both handlers.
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

public class OrderRelationPlantActivity_ViewBinding implements Unbinder {
  private OrderRelationPlantActivity target;

  private View view2131296693;

  private View view2131296318;

  public OrderRelationPlantActivity_ViewBinding(OrderRelationPlantActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRelationPlantActivity_ViewBinding(final OrderRelationPlantActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubTextView.class);
    target.lvRelation = Utils.findRequiredViewAsType(source, R.id.lvRelation, "field 'lvRelation'", ListView.class);
    target.hintSlideBar = Utils.findRequiredViewAsType(source, R.id.hintSlideBar, "field 'hintSlideBar'", HintSlideBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    // The clicked views are kept in fields so that unbind can later remove their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.lySearch, "method 'onSearch'");
    view2131296693 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // runs onSearch once.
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
    OrderRelationPlantActivity target = this.target;
    // Nulling target first is what lets a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.lvRelation = null;
    target.hintSlideBar = null;
    target.tvNoData = null;

    // Listeners are removed from the kept views as well, so those views stop referring to the
    // activity.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
