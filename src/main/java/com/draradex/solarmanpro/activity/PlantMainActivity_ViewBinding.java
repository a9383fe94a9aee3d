/*
 * Binds views of a PlantMainActivity layout to the activity's fields and sends clicks on four
 * views to its onViewClicked method, then undoes both in unbind. The constructor looks up each
 * view by resource id under a root view, casts it to the field's type and stores it on the target.
 * For clickable views it also keeps the view in a field of this class. unbind clears the target's
 * fields and detaches the four listeners, and a second call throws.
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
import com.draradex.solarmanpro.widget.HomeBanner;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantMainActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; the first unbind sets it to null, which is how
   * a repeat call is detected.
   */
  private PlantMainActivity target;

  /**
   * The four view fields keep the clicked views so unbind can still remove their listeners after
   * the target's own fields are nulled.
   */
  private View tvStatusView;

  /**
   * btnBack and btnAlert have no field on the target, so this field and the next are the only
   * references used to detach their listeners.
   */
  private View btnBackView;

  private View btnMoreView;

  private View btnAlertView;

  public PlantMainActivity_ViewBinding(PlantMainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PlantMainActivity_ViewBinding(final PlantMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is absent or the view has the wrong
    // type, so the layout and the activity's fields must stay in step.
    target.tvPlantId = Utils.findRequiredViewAsType(source, R.id.tvPlantId, "field 'tvPlantId'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // tvStatus is both a field and a click target: it is found once, cast for the field, and the
    // same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", AlwaysMarqueeTextView.class);
    tvStatusView = view;
    // All four listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by view id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tvUpdateStatus, "field 'tvUpdateStatus'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", SubTextView.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.ivWeatherIcon, "field 'ivWeatherIcon'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", SubTextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    target.tvRichu = Utils.findRequiredViewAsType(source, R.id.tvRichu, "field 'tvRichu'", SubTextView.class);
    target.tvRiluo = Utils.findRequiredViewAsType(source, R.id.tvRiluo, "field 'tvRiluo'", SubTextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.lyMore = Utils.findRequiredViewAsType(source, R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonTabLayout.class);
    target.frg = Utils.findRequiredViewAsType(source, R.id.frg, "field 'frg'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeBanner.class);
    // Only the method is bound here, so the view is found without a cast and nothing is stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlert, "method 'onViewClicked'");
    btnAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlantMainActivity target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlantId = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvUpdateStatus = null;
    target.btnMore = null;
    target.tvOwnerName = null;
    target.ivWeatherIcon = null;
    target.tvCity = null;
    target.tvTemp = null;
    target.tvDesc = null;
    target.tvRichu = null;
    target.tvRiluo = null;
    target.lyRoot = null;
    target.lyMore = null;
    target.toolbar = null;
    target.tab = null;
    target.tab_ = null;
    target.frg = null;
    target.scrollView = null;
    target.banner = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // target activity.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAlertView.setOnClickListener(null);
    btnAlertView = null;
  }
}
