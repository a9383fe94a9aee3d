/*
 * Wires a LvStation row: it finds the picture, two text views, a layout and two buttons, and
 * routes clicks on btnNav and btnPhone to the row's onNav and onPhone. The two button views are
 * kept in fields so that unbind can remove their click listeners after clearing the row's
 * references. A second unbind throws, because target is already null.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class TPlantSearchFragment$LvStation_ViewBinding implements Unbinder {
  private TPlantSearchFragment.LvStation target;

  private View view2131296336;

  private View view2131296340;

  public TPlantSearchFragment$LvStation_ViewBinding(TPlantSearchFragment.LvStation target) {
    // The row itself is the root view that is searched for the child views.
    this(target, target);
  }

  public TPlantSearchFragment$LvStation_ViewBinding(final TPlantSearchFragment.LvStation target,
      View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", SubTextView.class);
    // The button is first found as a plain View and then cast, so that the same reference can
    // carry the click listener and be kept for unbind. A missing id or a wrong type fails here,
    // with the quoted text in the error.
    view = Utils.findRequiredView(source, R.id.btnNav, "field 'btnNav' and method 'onNav'");
    target.btnNav = Utils.castView(view, R.id.btnNav, "field 'btnNav'", SubImageButton.class);
    view2131296336 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNav();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onPhone'");
    target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", SubImageButton.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    target.lyRight = Utils.findRequiredViewAsType(source, R.id.lyRight, "field 'lyRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TPlantSearchFragment.LvStation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvStationName = null;
    target.tvLocation = null;
    target.btnNav = null;
    target.btnPhone = null;
    target.lyRight = null;

    // Detaching the listeners stops the views from calling into a row whose fields are now null.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
