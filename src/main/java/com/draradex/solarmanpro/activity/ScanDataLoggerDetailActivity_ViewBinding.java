/*
 * Binds the views of the data logger detail screen into the fields of a
 * ScanDataLoggerDetailActivity and sends clicks on five rows to that activity's handler methods.
 * The constructor finds each required view by id in the source tree and casts it to the field's
 * type. For each clickable row, it also keeps the plain View in this binder so unbind can detach
 * the listener later. unbind may run only once: it nulls the activity's view fields, then removes
 * the listeners, and a second call throws.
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
import com.draradex.solarmanpro.widget.SubToolbar;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ScanDataLoggerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private ScanDataLoggerDetailActivity target;

  /**
   * This field and the four like it below keep the clickable views apart from the activity's
   * fields, so unbind can still reach them after it has nulled the activity's copies.
   */
  private View lyDataLoggerView;

  private View lyPlantView;

  private View lyInverterView;

  private View lyLocationView;

  private View lyConfigView;

  /**
   * Searches the window's decor view, which covers the whole activity layout, so setContentView
   * must already have run or the first required lookup throws.
   */
  public ScanDataLoggerDetailActivity_ViewBinding(ScanDataLoggerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanDataLoggerDetailActivity_ViewBinding(final ScanDataLoggerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, and the
    // description string names the field and method in that message; castView likewise fails when
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lyDataLogger, "field 'lyDataLogger' and method 'onDataLoggerClicked'");
    target.lyDataLogger = Utils.castView(view, R.id.lyDataLogger, "field 'lyDataLogger'", LinearLayout.class);
    lyDataLoggerView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap runs onDataLoggerClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataLoggerClicked();
      }
    });
    // The plant, inverter and location rows repeat the same find, cast, keep and listen steps,
    // each with its own handler.
    view = Utils.findRequiredView(source, R.id.lyPlant, "field 'lyPlant' and method 'onPlantClicked'");
    target.lyPlant = Utils.castView(view, R.id.lyPlant, "field 'lyPlant'", LinearLayout.class);
    lyPlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlantClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyInverter, "field 'lyInverter' and method 'onInverterClicked'");
    target.lyInverter = Utils.castView(view, R.id.lyInverter, "field 'lyInverter'", LinearLayout.class);
    lyInverterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInverterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLocation, "field 'lyLocation' and method 'onLocClicked'");
    target.lyLocation = Utils.castView(view, R.id.lyLocation, "field 'lyLocation'", LinearLayout.class);
    lyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocClicked();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call; the binder keeps no reference to them because it has no listener to remove.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", PullToRefreshScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.ivDataLoggerStatus = Utils.findRequiredViewAsType(source, R.id.ivDataLoggerStatus, "field 'ivDataLoggerStatus'", ImageView.class);
    target.ivDataLoggerSignal = Utils.findRequiredViewAsType(source, R.id.ivDataLoggerSignal, "field 'ivDataLoggerSignal'", ImageView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", SubTextView.class);
    target.tvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'tvPlantName'", SubTextView.class);
    target.tvloc = Utils.findRequiredViewAsType(source, R.id.tvloc, "field 'tvloc'", SubTextView.class);
    // Lookup goes by resource id, not by field name, so id tv_inverter fills field tvInverter.
    target.tvInverter = Utils.findRequiredViewAsType(source, R.id.tv_inverter, "field 'tvInverter'", SubTextView.class);
    target.tvBingwangSatus = Utils.findRequiredViewAsType(source, R.id.tv_bingwang_satus, "field 'tvBingwangSatus'", SubTextView.class);
    target.tvInverterSatus = Utils.findRequiredViewAsType(source, R.id.tv_inverter_satus, "field 'tvInverterSatus'", SubTextView.class);
    target.ivBtnBluetooth = Utils.findRequiredViewAsType(source, R.id.iv_btn_bluetooth, "field 'ivBtnBluetooth'", SubImageButton.class);
    target.ivBtnWifi = Utils.findRequiredViewAsType(source, R.id.iv_btn_wifi, "field 'ivBtnWifi'", SubImageButton.class);
    target.ivBtnloc = Utils.findRequiredViewAsType(source, R.id.iv_btn_loc, "field 'ivBtnloc'", SubImageButton.class);
    target.lyOperate = Utils.findRequiredViewAsType(source, R.id.ly_operate, "field 'lyOperate'", LinearLayout.class);
    target.lyBluetooth = Utils.findRequiredViewAsType(source, R.id.ly_bluetooth, "field 'lyBluetooth'", LinearLayout.class);
    // The configuration row is bound last, with the same pattern as the other clickable rows, and
    // its clicks go to onConfig.
    view = Utils.findRequiredView(source, R.id.ly_config, "field 'lyConfig' and method 'onConfig'");
    target.lyConfig = Utils.castView(view, R.id.ly_config, "field 'lyConfig'", LinearLayout.class);
    lyConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfig();
      }
    });
  }

  @Override
  public void unbind() {
    ScanDataLoggerDetailActivity target = this.target;
    // Clearing target before anything else makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so the activity no longer holds them after
    // unbind.
    target.lyDataLogger = null;
    target.lyPlant = null;
    target.lyInverter = null;
    target.lyLocation = null;
    target.sv = null;
    target.toolbar = null;
    target.tvSn = null;
    target.ivDataLoggerStatus = null;
    target.ivDataLoggerSignal = null;
    target.tvUpdateTime = null;
    target.tvPlantName = null;
    target.tvloc = null;
    target.tvInverter = null;
    target.tvBingwangSatus = null;
    target.tvInverterSatus = null;
    target.ivBtnBluetooth = null;
    target.ivBtnWifi = null;
    target.ivBtnloc = null;
    target.lyOperate = null;
    target.lyBluetooth = null;
    target.lyConfig = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity.
    lyDataLoggerView.setOnClickListener(null);
    lyDataLoggerView = null;
    lyPlantView.setOnClickListener(null);
    lyPlantView = null;
    lyInverterView.setOnClickListener(null);
    lyInverterView = null;
    lyLocationView.setOnClickListener(null);
    lyLocationView = null;
    lyConfigView.setOnClickListener(null);
    lyConfigView = null;
  }
}
