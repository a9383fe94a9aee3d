/*
 * Connects OrderRelationWarningActivity to its layout: ten views are stored in the activity's
 * fields, and the search row, the station row and the back button call onSearch, onStation and
 * onBack through debounced click listeners. The three clickable views are also held here, since
 * the back button has no activity field and unbind needs all three to remove their listeners.
 * unbind clears the fields, detaches the listeners and throws if called a second time.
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

public class OrderRelationWarningActivity_ViewBinding implements Unbinder {
  private OrderRelationWarningActivity target;

  private View viewLySearch;

  private View viewLyStation;

  private View viewBtnBack;

  public OrderRelationWarningActivity_ViewBinding(OrderRelationWarningActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRelationWarningActivity_ViewBinding(final OrderRelationWarningActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing, so every id
    // bound here has to exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'onSearch'");
    target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    viewLySearch = view;
    // ButterKnife's debouncing listener ignores taps that follow an accepted one too closely, so a
    // quick double tap does not reach onSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'onStation'");
    target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    viewLyStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStation();
      }
    });
    // btnBack is only wired to onBack; its view reference lives solely in viewBtnBack.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views without handlers are looked up and cast in one step, which throws if the view is not
    // of the stated type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubTextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tvStation, "field 'tvStation'", TextView.class);
    target.lyIndexes = Utils.findRequiredViewAsType(source, R.id.lyIndexes, "field 'lyIndexes'", LinearLayout.class);
    target.tvWarningList = Utils.findRequiredViewAsType(source, R.id.tvWarningList, "field 'tvWarningList'", TextView.class);
    target.lyWarningList = Utils.findRequiredViewAsType(source, R.id.lyWarningList, "field 'lyWarningList'", LinearLayout.class);
    target.lvRelation = Utils.findRequiredViewAsType(source, R.id.lvRelation, "field 'lvRelation'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
  }

  @Override
  public void unbind() {
    OrderRelationWarningActivity target = this.target;
    // target is read into a local and nulled before the fields are cleared, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySearch = null;
    target.etSearch = null;
    target.lyStation = null;
    target.tvStation = null;
    target.lyIndexes = null;
    target.tvWarningList = null;
    target.lyWarningList = null;
    target.lvRelation = null;
    target.tvTitle = null;
    target.tvNoData = null;

    // Listeners are removed through the cached views, because the activity fields were nulled
    // above.
    viewLySearch.setOnClickListener(null);
    viewLySearch = null;
    viewLyStation.setOnClickListener(null);
    viewLyStation = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
