/*
 * Binds the views of SelfInfoActivity from its window or a given root view, and wires three click
 * handlers: back to onBack, the portrait row to onPortrait and the name row to onName. Each
 * clickable view is kept in its own field so that unbind can remove its listener. Every lookup is
 * required, so a missing id or a view of the wrong type fails during binding. Unbind clears all
 * fields and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  private View btnBackView;

  private View lyPortraitView;

  private View lyNameView;

  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    // The decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SelfInfoActivity_ViewBinding(final SelfInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    // The view is found once and then cast, so the same object both fills the field and receives
    // the click listener.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores further clicks on any
    // bound view until its posted reset runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyPortrait, "field 'lyPortrait' and method 'onPortrait'");
    target.lyPortrait = Utils.castView(view, R.id.lyPortrait, "field 'lyPortrait'", LinearLayout.class);
    lyPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPortrait();
      }
    });
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyName, "field 'lyName' and method 'onName'");
    target.lyName = Utils.castView(view, R.id.lyName, "field 'lyName'", LinearLayout.class);
    lyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onName();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", SubTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", SubTextView.class);
  }

  @Override
  public void unbind() {
    SelfInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lyRoot = null;
    target.lyPortrait = null;
    target.ivPortrait = null;
    target.lyName = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.tvCompany = null;

    // The listeners are removed last, and the views themselves stay with the layout.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyPortraitView.setOnClickListener(null);
    lyPortraitView = null;
    lyNameView.setOnClickListener(null);
    lyNameView = null;
  }
}
