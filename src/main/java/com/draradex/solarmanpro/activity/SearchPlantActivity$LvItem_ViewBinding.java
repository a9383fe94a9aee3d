/*
 * Wires a plant result row to its layout: the constructor finds each required view by id, casts it
 * onto the row's fields and attaches debounced click handlers that forward to the row's navigation
 * and phone methods. The two clickable views are kept in fields so unbind can detach their
 * listeners and drop every reference, after which the binding cannot be reused.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class SearchPlantActivity$LvItem_ViewBinding implements Unbinder {
  private SearchPlantActivity.LvItem target;

  private View view2131296336;

  private View view2131296340;

  @UiThread
  public SearchPlantActivity$LvItem_ViewBinding(SearchPlantActivity.LvItem target) {
    // The row itself is searched for child views, so the target must be the inflated row view.
    this(target, target);
  }

  @UiThread
  public SearchPlantActivity$LvItem_ViewBinding(final SearchPlantActivity.LvItem target,
      View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    // The lookup fails with an exception if the layout lacks this id; the message names both the
    // field and the handler it serves.
    view = Utils.findRequiredView(source, R.id.btnNav, "field 'btnNav' and method 'onNav'");
    target.btnNav = Utils.castView(view, R.id.btnNav, "field 'btnNav'", SubImageButton.class);
    view2131296336 = view;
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
    SearchPlantActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvAddr = null;
    target.btnNav = null;
    target.btnPhone = null;
    target.lyRight = null;

    // Listeners are cleared so the detached views no longer call back into the released row.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
