/*
 * Connects the information fragment's fields to views looked up by id in its inflated layout, and
 * routes taps on the delete and edit text views to onDelete and onEdit. Every other view is bound
 * as a plain field without a listener, including the station, device and warning lists typed as
 * ListViewForScrollView. unbind reverses the binding once: it nulls every field it set, then
 * removes the two listeners through the views held here, and it throws if called again.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;

public class OrderInformationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind uses it to reject a second call.
   */
  private OrderInformationFragment target;

  /**
   * Held apart from target.tvDelete and target.tvEdit, because unbind clears those fields before
   * it detaches the listeners.
   */
  private View deleteClickView;

  private View editClickView;

  public OrderInformationFragment_ViewBinding(final OrderInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its description text when the id is missing from the layout.
    // findRequiredViewAsType also fails when the view it finds is not of the given class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lyTitle = Utils.findRequiredViewAsType(source, R.id.lyTitle, "field 'lyTitle'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.lyType = Utils.findRequiredViewAsType(source, R.id.lyType, "field 'lyType'", LinearLayout.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", TextView.class);
    target.lyCreate = Utils.findRequiredViewAsType(source, R.id.lyCreate, "field 'lyCreate'", LinearLayout.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
    target.lyProcessing = Utils.findRequiredViewAsType(source, R.id.lyProcessing, "field 'lyProcessing'", LinearLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.lyGrade = Utils.findRequiredViewAsType(source, R.id.lyGrade, "field 'lyGrade'", LinearLayout.class);
    target.lyStation = Utils.findRequiredViewAsType(source, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    // The class argument is checked against the view actually found, so changing this view's type
    // in the layout requires changing the field's type as well.
    target.lvStation = Utils.findRequiredViewAsType(source, R.id.lvStation, "field 'lvStation'", ListViewForScrollView.class);
    target.lyStationList = Utils.findRequiredViewAsType(source, R.id.lyStationList, "field 'lyStationList'", LinearLayout.class);
    target.lyDevice = Utils.findRequiredViewAsType(source, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", ListViewForScrollView.class);
    target.lyDeviceList = Utils.findRequiredViewAsType(source, R.id.lyDeviceList, "field 'lyDeviceList'", LinearLayout.class);
    target.lyWarning = Utils.findRequiredViewAsType(source, R.id.lyWarning, "field 'lyWarning'", LinearLayout.class);
    target.lvWarning = Utils.findRequiredViewAsType(source, R.id.lvWarning, "field 'lvWarning'", ListViewForScrollView.class);
    target.lyWarningList = Utils.findRequiredViewAsType(source, R.id.lyWarningList, "field 'lyWarningList'", LinearLayout.class);
    target.lyOperate = Utils.findRequiredViewAsType(source, R.id.lyOperate, "field 'lyOperate'", LinearLayout.class);
    // tvDelete is looked up once, and the same view is cast into the field and used as the click
    // source, so the field and the listener refer to one view.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", SubTextView.class);
    deleteClickView = view;
    // Debouncing ignores further clicks until a re-enable posted to the main thread runs, so a
    // double tap on delete calls onDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", SubTextView.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    // The remaining views are bound after the listeners; their order does not change the result,
    // since each lookup is independent.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.mScrollview, "field 'mScrollview'", SubScrollView.class);
    target.lyBottom2 = Utils.findRequiredViewAsType(source, R.id.lyBottom2, "field 'lyBottom2'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.lyStartDate = Utils.findRequiredViewAsType(source, R.id.lyStartDate, "field 'lyStartDate'", LinearLayout.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.lyEndDate = Utils.findRequiredViewAsType(source, R.id.lyEndDate, "field 'lyEndDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderInformationFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means any call made after this point finds null and
    // throws.
    this.target = null;

    target.tvName = null;
    target.lyTitle = null;
    target.tvType = null;
    target.lyType = null;
    target.tvCreator = null;
    target.lyCreate = null;
    target.tvProcess = null;
    target.lyProcessing = null;
    target.tvGrade = null;
    target.lyGrade = null;
    target.lyStation = null;
    target.lvStation = null;
    target.lyStationList = null;
    target.lyDevice = null;
    target.lvDevice = null;
    target.lyDeviceList = null;
    target.lyWarning = null;
    target.lvWarning = null;
    target.lyWarningList = null;
    target.lyOperate = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.mScrollview = null;
    target.lyBottom2 = null;
    target.tvStartDate = null;
    target.lyStartDate = null;
    target.tvEndDate = null;
    target.lyEndDate = null;

    // The listeners capture the fragment, so removing them through the held views drops the views'
    // references back to it.
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
  }
}
