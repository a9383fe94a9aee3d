/*
 * Wires the inverter detail screen: each view is found by id in the source tree and written into
 * the activity's fields, and the back, more and alert buttons get debounced click listeners that
 * call onBack, onMore and onAlarm. The three clickable views are also kept here so unbind can
 * detach their listeners after nulling every field, and unbind may run only once per binding.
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

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.flyco.tablayout.CommonSlidingTabLayout;

public class InverterDetailNewActivity_ViewBinding implements Unbinder {
  private InverterDetailNewActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own btnBack field is nulled before
   * that happens.
   */
  private View viewBtnBack;

  private View viewBtnMore;

  private View viewBtnAlert;

  public InverterDetailNewActivity_ViewBinding(InverterDetailNewActivity target) {
    // Searches the window's decor view, which holds the layout only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners call back into it; a required id missing from
   * the layout, or a view of another class, makes the lookup throw IllegalStateException and stops
   * binding at that point.
   */
  public InverterDetailNewActivity_ViewBinding(final InverterDetailNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    viewBtnBack = view;
    // The debouncing listener drops a click that follows another before the main thread runs its
    // posted reset, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlert, "field 'btnAlert' and method 'onAlarm'");
    target.btnAlert = Utils.castView(view, R.id.btnAlert, "field 'btnAlert'", SubImageButton.class);
    viewBtnAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarm();
      }
    });
    // From here on the views are looked up and cast in one step with no listener, so they need no
    // separate reference for unbind.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AlwaysMarqueeTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", SubTextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonSlidingTabLayout.class);
    // tab and tab_ are two separate sliding tab layouts with distinct ids, and both must exist in
    // the layout.
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonSlidingTabLayout.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
    target.lyInfo = Utils.findRequiredViewAsType(source, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
    target.lyPower = Utils.findRequiredViewAsType(source, R.id.lyPower, "field 'lyPower'", LinearLayout.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.tvMonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthEnergy, "field 'tvMonthEnergy'", SubTextView.class);
    target.tvYearEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearEnergy, "field 'tvYearEnergy'", SubTextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", SubTextView.class);
  }

  @Override
  public void unbind() {
    InverterDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of touching the
    // fields again.
    this.target = null;

    target.btnBack = null;
    target.tvDate = null;
    target.scrollView = null;
    target.btnMore = null;
    target.ivStatus = null;
    target.tvSn = null;
    target.tvName = null;
    target.tvPower = null;
    target.tvBrand = null;
    target.lyRoot = null;
    target.toolbar = null;
    target.tab = null;
    target.tab_ = null;
    target.frContent = null;
    target.btnAlert = null;
    target.lyInfo = null;
    target.lyPower = null;
    target.tvDayEnergy = null;
    target.tvMonthEnergy = null;
    target.tvYearEnergy = null;
    target.tvTotalEnergy = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point; this also drops the listeners' references to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnAlert.setOnClickListener(null);
    viewBtnAlert = null;
  }
}
