/*
 * Connects PlantLocationActivity to its layout. It stores the navigation button, the layouts, the
 * progress bar, the toolbar and the divider in the activity's fields, and sends clicks on the
 * navigation button to onNav. unbind clears those fields and the one saved listener, and throws if
 * it is called twice.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubToolbar;

public class PlantLocationActivity_ViewBinding implements Unbinder {
  private PlantLocationActivity target;

  private View view2131296336;

  public PlantLocationActivity_ViewBinding(PlantLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantLocationActivity_ViewBinding(final PlantLocationActivity target, View view) {
    this.target = target;

    View view1;
    // btnNav is looked up once and used both as a typed field and as the click target, so the same
    // view gets the listener that unbind later removes.
    view1 = Utils.findRequiredView(view, R.id.btnNav, "field 'btnNav' and method 'onNav'");
    target.btnNav = Utils.castView(view1, R.id.btnNav, "field 'btnNav'", SubButton.class);
    view2131296336 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNav();
      }
    });
    target.lyNavigation = Utils.findRequiredViewAsType(view, R.id.lyNavigation, "field 'lyNavigation'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(view, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    // The view with id webView is bound to lyWebView and must be a FrameLayout, or the cast fails.
    target.lyWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'lyWebView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    // divideLine is bound as a plain View, with no type check.
    target.divideLine = Utils.findRequiredView(view, R.id.divideLine, "field 'divideLine'");
  }

  @Override
  public void unbind() {
    PlantLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw at the check above.
    this.target = null;

    target.btnNav = null;
    target.lyNavigation = null;
    target.lyRoot = null;
    target.lyWebView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.divideLine = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
