/*
 * Binds AppListActivity's title, edit label, back button and both grids from the layout. Clicks on
 * tvEdit go to onEdit and clicks on btnBack go to onBack, through debounced listeners. tvEdit and
 * btnBack are both fields and click targets, so each is looked up once and cast to its widget
 * type. unbind clears every field and both listeners, and it may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  private View viewTvEdit;

  private View viewBtnBack;

  public AppListActivity_ViewBinding(AppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEdit'");
    // castView fails with the field name in its message if the found view is not a SubTextView. A
    // layout change that swaps the widget type is therefore caught at bind time.
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", SubTextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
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
    target.gvAdded = Utils.findRequiredViewAsType(source, R.id.gvAdded, "field 'gvAdded'", GridView.class);
    target.gvAll = Utils.findRequiredViewAsType(source, R.id.gvAll, "field 'gvAll'", GridView.class);
  }

  @Override
  public void unbind() {
    AppListActivity target = this.target;
    // Guards against a second call, which would otherwise reach the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.gvAdded = null;
    target.gvAll = null;

    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
