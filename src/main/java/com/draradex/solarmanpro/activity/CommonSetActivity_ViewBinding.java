/*
 * Binds CommonSetActivity's six fields to views under a source view and routes clicks on btnBack,
 * ly_1 and ly_2 to onBack, onTemp and onLanguage. Each clickable view is stored locally so unbind
 * can detach its listener after nulling the target's fields. Binding fails immediately if a
 * required view is missing or of another type, and unbind throws if called twice.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class CommonSetActivity_ViewBinding implements Unbinder {
  private CommonSetActivity target;

  private View btnBackView;

  /**
   * Held so unbind can clear the click listener that calls onTemp.
   */
  private View ly1View;

  private View ly2View;

  public CommonSetActivity_ViewBinding(CommonSetActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonSetActivity_ViewBinding(final CommonSetActivity target, View source) {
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
    target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tvTempUnit, "field 'tvTempUnit'", SubTextView.class);
    // One lookup serves both the ly1 field and the onTemp handler.
    view = Utils.findRequiredView(source, R.id.ly_1, "field 'ly1' and method 'onTemp'");
    target.ly1 = Utils.castView(view, R.id.ly_1, "field 'ly1'", LinearLayout.class);
    ly1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemp();
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ly_2, "field 'ly2' and method 'onLanguage'");
    target.ly2 = Utils.castView(view, R.id.ly_2, "field 'ly2'", LinearLayout.class);
    ly2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguage();
      }
    });
  }

  @Override
  public void unbind() {
    CommonSetActivity target = this.target;
    // Clearing target first marks the binding as spent; a later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvTempUnit = null;
    target.ly1 = null;
    target.tvLanguage = null;
    target.ly2 = null;

    // Detaching listeners drops their captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ly1View.setOnClickListener(null);
    ly1View = null;
    ly2View.setOnClickListener(null);
    ly2View = null;
  }
}
