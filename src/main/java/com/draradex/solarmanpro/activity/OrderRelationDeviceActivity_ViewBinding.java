/*
 * Binds the order device-relation screen's views by id into the activity's fields and routes
 * debounced clicks on the back button, search row, pop-up trigger, station row and device-type row
 * to onBack, onSearch, showPop, onStation and onDeviceType. The five clickable views are also held
 * here so unbind can detach their listeners after nulling every field; unbind throws if the
 * binding was already cleared.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubImageButton;

public class OrderRelationDeviceActivity_ViewBinding implements Unbinder {
  private OrderRelationDeviceActivity target;

  /**
   * Each view field here mirrors a clickable target field, kept because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View viewBtnBack;

  private View viewLySearch;

  private View viewLyPop;

  private View viewLyStation;

  private View viewLyDeviceType;

  public OrderRelationDeviceActivity_ViewBinding(OrderRelationDeviceActivity target) {
    // Defaults to the window's decor view as the search root, which holds the layout only once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners call its handlers; the first required view
   * that is missing or of another class throws IllegalStateException, and the rest stay unbound.
   */
  public OrderRelationDeviceActivity_ViewBinding(final OrderRelationDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.lyDeviceList = Utils.findRequiredViewAsType(source, R.id.lyDeviceList, "field 'lyDeviceList'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    target.tvDeviceList = Utils.findRequiredViewAsType(source, R.id.tvDeviceList, "field 'tvDeviceList'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // lySearch is a layout, not an input: a click on the whole row calls onSearch, while etSearch
    // is bound only as a text view.
    view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'onSearch'");
    target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    viewLySearch = view;
    // Debounced: a second click before the main thread runs the posted reset is dropped, so a
    // double tap calls onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyPop, "field 'lyPop' and method 'showPop'");
    target.lyPop = Utils.castView(view, R.id.lyPop, "field 'lyPop'", LinearLayout.class);
    viewLyPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
    target.lvRelation = Utils.findRequiredViewAsType(source, R.id.lvRelation, "field 'lvRelation'", ListView.class);
    view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'onStation'");
    target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    viewLyStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStation();
      }
    });
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tvStation, "field 'tvStation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyDeviceType, "field 'lyDeviceType' and method 'onDeviceType'");
    target.lyDeviceType = Utils.castView(view, R.id.lyDeviceType, "field 'lyDeviceType'", LinearLayout.class);
    viewLyDeviceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceType();
      }
    });
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tvDeviceType, "field 'tvDeviceType'", TextView.class);
    // lyIndexes and the other plain fields get no listener, so unbind only nulls them.
    target.lyIndexes = Utils.findRequiredViewAsType(source, R.id.lyIndexes, "field 'lyIndexes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderRelationDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail at the check above.
    this.target = null;

    target.lyDeviceList = null;
    target.tvNoData = null;
    target.tvDeviceList = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.lySearch = null;
    target.etSearch = null;
    target.lyPop = null;
    target.tvPop = null;
    target.lvRelation = null;
    target.lyStation = null;
    target.tvStation = null;
    target.lyDeviceType = null;
    target.tvDeviceType = null;
    target.lyIndexes = null;

    // The listeners are removed through the kept views because the activity's fields are already
    // null here; this also drops the listeners' hold on the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLySearch.setOnClickListener(null);
    viewLySearch = null;
    viewLyPop.setOnClickListener(null);
    viewLyPop = null;
    viewLyStation.setOnClickListener(null);
    viewLyStation = null;
    viewLyDeviceType.setOnClickListener(null);
    viewLyDeviceType = null;
  }
}
