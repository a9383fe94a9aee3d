/*
 * Binds MineFragment's view fields to the views in its layout and sends clicks on four rows to the
 * fragment's handlers. The constructor looks up each view by id and fails if one is missing or of
 * the wrong type. It also keeps the four clickable rows so unbind can detach their listeners.
 * unbind nulls every field in the fragment and the stored rows, and can succeed only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * These rows carry click listeners and are kept only so unbind can remove them.
   */
  private View viewSelfInfo;
  private View viewCompany;
  private View viewSet;
  private View viewAbout;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // the layout and the field types must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // Each clickable row is looked up once, cast into its field and stored, and that same view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.lySelfInfo, "field 'lySelfInfo' and method 'onSelf'");
    target.lySelfInfo = Utils.castView(view, R.id.lySelfInfo, "field 'lySelfInfo'", LinearLayout.class);
    viewSelfInfo = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables it,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelf();
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyCompany, "field 'lyCompany' and method 'onCompany'");
    target.lyCompany = Utils.castView(view, R.id.lyCompany, "field 'lyCompany'", LinearLayout.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.lySet, "field 'lySet' and method 'onSet'");
    target.lySet = Utils.castView(view, R.id.lySet, "field 'lySet'", LinearLayout.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyAbout, "field 'lyAbout' and method 'onAbout'");
    target.lyAbout = Utils.castView(view, R.id.lyAbout, "field 'lyAbout'", LinearLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    // The scroll view must be bound by the time this constructor returns, because
    // MineFragment.initView uses it right after binding.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'scrollview'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ivPortrait = null;
    target.tvRole = null;
    target.tvName = null;
    target.lySelfInfo = null;
    target.tvCompany = null;
    target.lyCompany = null;
    target.lySet = null;
    target.lyAbout = null;
    target.scrollview = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the fragment.
    viewSelfInfo.setOnClickListener(null);
    viewSelfInfo = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
