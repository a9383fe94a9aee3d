/*
 * Binds the collector detail screen's views to fields of CollectorDetailActivity and wires three
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by resource
 * id under the source view, casts it to the field's declared type and assigns it to the target. A
 * missing or wrongly typed view throws at bind time, with the quoted description naming the field
 * or method involved. Views that carry listeners are also kept in private fields so unbind can
 * detach them. unbind may run once; a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;

public class CollectorDetailActivity_ViewBinding implements Unbinder {
  private CollectorDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View btnMoreView;

  private View btnBackView;

  /**
   * btnAlert has no field on the target, so this reference is the only handle unbind has on it.
   */
  private View btnAlertView;

  public CollectorDetailActivity_ViewBinding(CollectorDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run
    // when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public CollectorDetailActivity_ViewBinding(final CollectorDetailActivity target, View source) {
    this.target = target;

    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so rapid taps call onMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AlwaysMarqueeTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.lyStation = Utils.findRequiredViewAsType(source, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonTabLayout.class);
    // Only a click target: the description names just the method because no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.btnAlert, "method 'onAlarm'");
    btnAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarm();
      }
    });
  }

  @Override
  public void unbind() {
    CollectorDetailActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.btnMore = null;
    target.btnBack = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.toolbar = null;
    target.tvDate = null;
    target.tvBrand = null;
    target.tvType = null;
    target.lyStation = null;
    target.frContent = null;
    target.scrollView = null;
    target.tab = null;
    target.tab_ = null;

    // The anonymous listeners capture the final target, so leaving them attached would keep the
    // activity reachable from its views after unbind.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAlertView.setOnClickListener(null);
    btnAlertView = null;
  }
}
