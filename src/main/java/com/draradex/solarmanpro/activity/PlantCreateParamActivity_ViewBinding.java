/*
 * Wires the views of PlantCreateParamActivity. Each required view is found by id, cast to the type
 * of its field and stored on the activity. Five views also get click listeners that forward to the
 * activity's handlers for location, map, currency, latitude and longitude. Those clickable views
 * are kept in this object's own fields so that unbind can detach their listeners after it has
 * nulled every activity field. Construction needs every id to be present in the layout, because
 * any missing or mistyped view throws at once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.zenlefen.circularseekbar.CircularSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PlantCreateParamActivity_ViewBinding implements Unbinder {
  private PlantCreateParamActivity target;

  /**
   * The clicked views are held here as well as on the activity, because the latitude and longitude
   * rows have no activity field and unbind still has to remove their listeners.
   */
  private View ibLocView;

  private View ibMapView;

  private View lyCurrencyView;

  private View lyLatView;

  private View lyLonView;

  /**
   * For an activity, lookups start at its window's decor view, which holds the content view once
   * setContentView has run.
   */
  public PlantCreateParamActivity_ViewBinding(PlantCreateParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it and call its handlers.
   */
  public PlantCreateParamActivity_ViewBinding(final PlantCreateParamActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click listener, so each is held
    // long enough to attach the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.rgPlantType = Utils.findRequiredViewAsType(source, R.id.rb_plant_type_domestic, "field 'rgPlantType'", com.draradex.solarmanpro.widget.RadioGroupLinear.class);
    target.rgInstallation = Utils.findRequiredViewAsType(source, R.id.rb_plant_installation, "field 'rgInstallation'", com.draradex.solarmanpro.widget.RadioGroupLinear.class);
    target.etCapacity = Utils.findRequiredViewAsType(source, R.id.et_capacity, "field 'etCapacity'", SubEditText.class);
    target.etDipAngle = Utils.findRequiredViewAsType(source, R.id.et_tilt_angle, "field 'etDipAngle'", SubEditText.class);
    target.etDirectionAngle = Utils.findRequiredViewAsType(source, R.id.et_azimuth_angle, "field 'etDirectionAngle'", SubEditText.class);
    target.cbDipAngle = Utils.findRequiredViewAsType(source, R.id.checkbox_dip_angle_auto, "field 'cbDipAngle'", CheckBox.class);
    target.lyConsumePrice = Utils.findRequiredViewAsType(source, R.id.ly_consume_price, "field 'lyConsumePrice'", LinearLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", SubEditText.class);
    target.lyOnlinePrice = Utils.findRequiredViewAsType(source, R.id.ly_online_price, "field 'lyOnlinePrice'", LinearLayout.class);
    target.etNetPrice = Utils.findRequiredViewAsType(source, R.id.et_net_price, "field 'etNetPrice'", SubEditText.class);
    target.etSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.et_subside_country, "field 'etSubsidyCountry'", SubEditText.class);
    target.etSubsidyState = Utils.findRequiredViewAsType(source, R.id.et_subside_local, "field 'etSubsidyState'", SubEditText.class);
    target.etSubsidyCity = Utils.findRequiredViewAsType(source, R.id.et_subside_city, "field 'etSubsidyCity'", SubEditText.class);
    target.etSubsidyCounty = Utils.findRequiredViewAsType(source, R.id.et_subside_county, "field 'etSubsidyCounty'", SubEditText.class);
    target.etSubsidyBuild = Utils.findRequiredViewAsType(source, R.id.et_subside_build, "field 'etSubsidyBuild'", SubEditText.class);
    target.etBuildCost = Utils.findRequiredViewAsType(source, R.id.et_build_cost, "field 'etBuildCost'", SubEditText.class);
    target.seekbarYear = Utils.findRequiredViewAsType(source, R.id.wheel_loan_year, "field 'seekbarYear'", DiscreteSeekBar.class);
    target.lyLoc = Utils.findRequiredViewAsType(source, R.id.ly_loc, "field 'lyLoc'", LinearLayout.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", LinearLayout.class);
    target.rgRepay = Utils.findRequiredViewAsType(source, R.id.rb_repay_1, "field 'rgRepay'", RadioGroupLinear.class);
    target.seekbarPercent = Utils.findRequiredViewAsType(source, R.id.et_loan_percent_own, "field 'seekbarPercent'", DiscreteSeekBar.class);
    target.etInterest = Utils.findRequiredViewAsType(source, R.id.et_interest, "field 'etInterest'", SubEditText.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    target.lyNotFull = Utils.findRequiredViewAsType(source, R.id.ly_not_full, "field 'lyNotFull'", LinearLayout.class);
    target.lyModelPrice = Utils.findRequiredViewAsType(source, R.id.ly_model_price, "field 'lyModelPrice'", LinearLayout.class);
    target.etModelPrice = Utils.findRequiredViewAsType(source, R.id.et_model_price, "field 'etModelPrice'", SubEditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.seekbarSubsidyCountryYear = Utils.findRequiredViewAsType(source, R.id.seekbar_year, "field 'seekbarSubsidyCountryYear'", DiscreteSeekBar.class);
    target.seekbarSubsidyLocalYear = Utils.findRequiredViewAsType(source, R.id.seekbar_province, "field 'seekbarSubsidyLocalYear'", DiscreteSeekBar.class);
    target.seekbarSubsidyCityYear = Utils.findRequiredViewAsType(source, R.id.seekbar_city, "field 'seekbarSubsidyCityYear'", DiscreteSeekBar.class);
    target.seekbarSubsidyCountyYear = Utils.findRequiredViewAsType(source, R.id.seekbar_county, "field 'seekbarSubsidyCountyYear'", DiscreteSeekBar.class);
    // For clickable views, the lookup and the cast are separate steps so that the same View can
    // then take the listener; the description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ib_loc, "field 'lyLocAction' and method 'onLocClicked'");
    target.lyLocAction = Utils.castView(view, R.id.ib_loc, "field 'lyLocAction'", FrameLayout.class);
    ibLocView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one, so a quick double tap calls onLocClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocClicked();
      }
    });
    // Same steps for the map button, forwarding to onMapClicked.
    view = Utils.findRequiredView(source, R.id.ib_map, "field 'lyMapAction' and method 'onMapClicked'");
    target.lyMapAction = Utils.castView(view, R.id.ib_map, "field 'lyMapAction'", FrameLayout.class);
    ibMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
    target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", SubTextView.class);
    target.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", SubTextView.class);
    // The currency row is both an activity field and the trigger for onCurrency.
    view = Utils.findRequiredView(source, R.id.ly_currency, "field 'lyCurrency' and method 'onCurrency'");
    target.lyCurrency = Utils.castView(view, R.id.ly_currency, "field 'lyCurrency'", LinearLayout.class);
    lyCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrency();
      }
    });
    // The remaining label fields are plain lookups without listeners.
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", SubTextView.class);
    target.tvModelPrice = Utils.findRequiredViewAsType(source, R.id.tv_modelPrice, "field 'tvModelPrice'", SubTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", SubTextView.class);
    target.tvNetPrice = Utils.findRequiredViewAsType(source, R.id.tv_netPrice, "field 'tvNetPrice'", SubTextView.class);
    target.tvSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.tv_subsidyCountry, "field 'tvSubsidyCountry'", SubTextView.class);
    target.tvSubsidyState = Utils.findRequiredViewAsType(source, R.id.tv_subsidyState, "field 'tvSubsidyState'", SubTextView.class);
    target.tvSubsidyCity = Utils.findRequiredViewAsType(source, R.id.tv_subsidyCity, "field 'tvSubsidyCity'", SubTextView.class);
    target.tvSubsidyCounty = Utils.findRequiredViewAsType(source, R.id.tv_subsidyCounty, "field 'tvSubsidyCounty'", SubTextView.class);
    target.tvBuildCost = Utils.findRequiredViewAsType(source, R.id.tv_buildCost, "field 'tvBuildCost'", SubTextView.class);
    target.tvSubsidyBuild = Utils.findRequiredViewAsType(source, R.id.tv_subsidyBuild, "field 'tvSubsidyBuild'", SubTextView.class);
    target.circularSeekbar = Utils.findRequiredViewAsType(source, R.id.circular_seekbar, "field 'circularSeekbar'", CircularSeekBar.class);
    target.cbDirectionAngle = Utils.findRequiredViewAsType(source, R.id.checkbox_direction_angle_auto, "field 'cbDirectionAngle'", CheckBox.class);
    // The latitude row is looked up only for its click, so no cast is made and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ly_lat, "method 'onLatClicked'");
    lyLatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatClicked();
      }
    });
    // Same for the longitude row, which forwards to onLonClicked.
    view = Utils.findRequiredView(source, R.id.ly_lon, "method 'onLonClicked'");
    lyLonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlantCreateParamActivity target = this.target;
    // Unbinding twice throws here, because the first call cleared the back-reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no views after unbind.
    target.toolbar = null;
    target.rgPlantType = null;
    target.rgInstallation = null;
    target.etCapacity = null;
    target.etDipAngle = null;
    target.etDirectionAngle = null;
    target.cbDipAngle = null;
    target.lyConsumePrice = null;
    target.etPrice = null;
    target.lyOnlinePrice = null;
    target.etNetPrice = null;
    target.etSubsidyCountry = null;
    target.etSubsidyState = null;
    target.etSubsidyCity = null;
    target.etSubsidyCounty = null;
    target.etSubsidyBuild = null;
    target.etBuildCost = null;
    target.seekbarYear = null;
    target.lyLoc = null;
    target.lyAddress = null;
    target.rgRepay = null;
    target.seekbarPercent = null;
    target.etInterest = null;
    target.et1 = null;
    target.lyNotFull = null;
    target.lyModelPrice = null;
    target.etModelPrice = null;
    target.scrollview = null;
    target.seekbarSubsidyCountryYear = null;
    target.seekbarSubsidyLocalYear = null;
    target.seekbarSubsidyCityYear = null;
    target.seekbarSubsidyCountyYear = null;
    target.lyLocAction = null;
    target.lyMapAction = null;
    target.tvLat = null;
    target.tvLon = null;
    target.lyCurrency = null;
    target.tvCurrency = null;
    target.tvModelPrice = null;
    target.tvPrice = null;
    target.tvNetPrice = null;
    target.tvSubsidyCountry = null;
    target.tvSubsidyState = null;
    target.tvSubsidyCity = null;
    target.tvSubsidyCounty = null;
    target.tvBuildCost = null;
    target.tvSubsidyBuild = null;
    target.circularSeekbar = null;
    target.cbDirectionAngle = null;

    // Listeners are detached before the views are dropped; a view left with its listener would
    // still call the captured target's handler when clicked.
    ibLocView.setOnClickListener(null);
    ibLocView = null;
    ibMapView.setOnClickListener(null);
    ibMapView = null;
    lyCurrencyView.setOnClickListener(null);
    lyCurrencyView = null;
    lyLatView.setOnClickListener(null);
    lyLatView = null;
    lyLonView.setOnClickListener(null);
    lyLonView = null;
  }
}
