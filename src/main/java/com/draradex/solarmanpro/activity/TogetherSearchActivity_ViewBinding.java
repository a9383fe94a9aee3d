/*
 * Connects TogetherSearchActivity's fields to the views in its layout and wires two click
 * handlers: btnSearch calls onSearch and ivDelete calls onDelete. The one-argument constructor
 * uses the window's decor view as the lookup root. Each Utils.findRequired lookup throws if the id
 * is missing or the view has the wrong type. The two clickable views are kept in fields so that
 * unbind can detach their listeners after setting every bound field to null.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

public class TogetherSearchActivity_ViewBinding implements Unbinder {
  private TogetherSearchActivity target;

  private View view2131296345;

  private View view2131296514;

  @UiThread
  public TogetherSearchActivity_ViewBinding(TogetherSearchActivity target) {
    // The decor view is the root of the whole window, so every id below is searched for in the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TogetherSearchActivity_ViewBinding(final TogetherSearchActivity target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubTextView.class);
    view2131296345 = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, so a quick double tap does not call onSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.rgSearch = Utils.findRequiredViewAsType(source, R.id.rgSearch, "field 'rgSearch'", RadioGroupLinear.class);
    target.lyData = Utils.findRequiredViewAsType(source, R.id.lyData, "field 'lyData'", LinearLayout.class);
    // divideLine1 is bound as a plain View, so any view type with this id is accepted.
    target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", RadioButton.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherSearchActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.btnSearch = null;
    target.ivDelete = null;
    target.lv = null;
    target.lyHistory = null;
    target.rgSearch = null;
    target.lyData = null;
    target.divideLine1 = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.lyRoot = null;
    target.mViewPager = null;

    // Detaching the click listeners stops a later tap from calling onSearch or onDelete on an
    // unbound activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
