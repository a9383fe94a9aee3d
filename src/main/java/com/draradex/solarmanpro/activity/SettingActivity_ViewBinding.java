/*
 * Wires the settings screen's views to the fields of a SettingActivity and routes clicks on the
 * back button and three rows to its handlers. The constructor looks up each view by id under the
 * given root and assigns the field. For the clickable views it also keeps the view, so that unbind
 * can later detach its listener. unbind must come after construction and only once: it clears the
 * activity's fields first, then the listeners.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnBackView;

  private View lyAccountSecurityView;

  private View lyMessageSetView;

  private View lyCommonSetView;

  /**
   * Uses the window's decor view as the search root, so every id must be inside the activity's
   * content.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description names the field and
    // the method in that message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvTitle is not clickable, so it is found and cast in one step and not kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyAccountSecurity, "field 'lyAccountSecurity' and method 'onAccountSecurity'");
    target.lyAccountSecurity = Utils.castView(view, R.id.lyAccountSecurity, "field 'lyAccountSecurity'", LinearLayout.class);
    lyAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyMessageSet, "field 'lyMessageSet' and method 'onMessageSet'");
    target.lyMessageSet = Utils.castView(view, R.id.lyMessageSet, "field 'lyMessageSet'", LinearLayout.class);
    lyMessageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyCommonSet, "field 'lyCommonSet' and method 'onCommonSet'");
    target.lyCommonSet = Utils.castView(view, R.id.lyCommonSet, "field 'lyCommonSet'", LinearLayout.class);
    lyCommonSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonSet();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lyAccountSecurity = null;
    target.lyMessageSet = null;
    target.lyCommonSet = null;

    // The kept views let the listeners be removed even though the activity's fields are already
    // null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyAccountSecurityView.setOnClickListener(null);
    lyAccountSecurityView = null;
    lyMessageSetView.setOnClickListener(null);
    lyMessageSetView = null;
    lyCommonSetView.setOnClickListener(null);
    lyCommonSetView = null;
  }
}
