/*
 * Connects AboutActivity's view fields to the views in its layout and routes clicks on the back
 * button and the three rows to the activity's handlers. The constructor looks up each view by id;
 * findRequiredView and findRequiredViewAsType throw with the quoted field description if a view is
 * absent or has the wrong type. The four clickable views are also kept here so unbind can detach
 * their listeners later.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener; the next three fields do the
   * same for ly_3, ly_4 and ly_5.
   */
  private View view2131296318;

  private View view2131296722;

  private View view2131296723;

  private View view2131296724;

  /**
   * Binds against the activity's decor view, so setContentView must already have run.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131296318 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a quick
    // double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.ivApp, "field 'ivApp'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", SubTextView.class);
    // The layout id is ly_3 while the field is ly3; the description string names both the field
    // and its handler for the error message.
    view = Utils.findRequiredView(source, R.id.ly_3, "field 'ly3' and method 'onFeedback'");
    target.ly3 = Utils.castView(view, R.id.ly_3, "field 'ly3'", LinearLayout.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_4, "field 'ly4' and method 'onPrivacy'");
    target.ly4 = Utils.castView(view, R.id.ly_4, "field 'ly4'", LinearLayout.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_5, "field 'ly5' and method 'onScope'");
    target.ly5 = Utils.castView(view, R.id.ly_5, "field 'ly5'", LinearLayout.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScope();
      }
    });
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tvOffice, "field 'tvOffice'", SubTextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tvWeibo, "field 'tvWeibo'", SubTextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tvWechat, "field 'tvWechat'", SubTextView.class);
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbar = null;
    target.ivApp = null;
    target.tvName = null;
    target.tvVersion = null;
    target.ly3 = null;
    target.ly4 = null;
    target.ly5 = null;
    target.tvOffice = null;
    target.tvWeibo = null;
    target.tvWechat = null;

    // Removing each listener drops the view's hold on the anonymous listener, which in turn holds
    // the activity.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
