/*
 * Connects a PlantInfoFrag to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches debounced click listeners that forward to
 * the fragment's handler methods. The seven clickable views are also kept in this object so that
 * unbind can detach their listeners later. The constructor must run before unbind, which reads
 * those stored views, and unbind may run only once per binding.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantInfoFrag_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private PlantInfoFrag target;

  /**
   * Clickable views are held here, apart from the fragment fields, so their listeners can be
   * removed in unbind. lyPlantLocation, lyPlantName, lyTimezone, lyPlantOtherInfo and lyPlantParam
   * have no fragment field, so these are the only references kept to them.
   */
  private View lyOwnerClick;

  private View lyPhoneClick;

  private View lyPlantLocationClick;

  private View lyPlantNameClick;

  private View lyTimezoneClick;

  private View lyPlantOtherInfoClick;

  private View lyPlantParamClick;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class,
   * and the quoted description names the member in that error. The layout must therefore contain
   * every id used below.
   */
  public PlantInfoFrag_ViewBinding(final PlantInfoFrag target, View source) {
    this.target = target;

    View view;
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.tvPantName = Utils.findRequiredViewAsType(source, R.id.tvPantName, "field 'tvPantName'", SubTextView.class);
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tvTimeZone, "field 'tvTimeZone'", SubTextView.class);
    target.tvPantType = Utils.findRequiredViewAsType(source, R.id.tvPantType, "field 'tvPantType'", SubTextView.class);
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tvInstall, "field 'tvInstall'", SubTextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", SubTextView.class);
    target.tvAzimuth = Utils.findRequiredViewAsType(source, R.id.tvAzimuth, "field 'tvAzimuth'", SubTextView.class);
    target.tvDip = Utils.findRequiredViewAsType(source, R.id.tvDip, "field 'tvDip'", SubTextView.class);
    target.tvElecPrice = Utils.findRequiredViewAsType(source, R.id.tvElecPrice, "field 'tvElecPrice'", SubTextView.class);
    target.tvNetPrice = Utils.findRequiredViewAsType(source, R.id.tvNetPrice, "field 'tvNetPrice'", SubTextView.class);
    target.tvCountrySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCountrySubsidy, "field 'tvCountrySubsidy'", SubTextView.class);
    target.tvStateSubsidy = Utils.findRequiredViewAsType(source, R.id.tvStateSubsidy, "field 'tvStateSubsidy'", SubTextView.class);
    target.tvCitySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCitySubsidy, "field 'tvCitySubsidy'", SubTextView.class);
    target.tvCountySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCountySubsidy, "field 'tvCountySubsidy'", SubTextView.class);
    target.tvBuildCost = Utils.findRequiredViewAsType(source, R.id.tvBuildCost, "field 'tvBuildCost'", SubTextView.class);
    target.tvBuildSubsidy = Utils.findRequiredViewAsType(source, R.id.tvBuildSubsidy, "field 'tvBuildSubsidy'", SubTextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", SubTextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tvInterest, "field 'tvInterest'", SubTextView.class);
    target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tvRepay, "field 'tvRepay'", SubTextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", SubTextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", SubTextView.class);
    // lyOwner is both a fragment field and a click target. The view is fetched once, cast for the
    // field, and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.lyOwner, "field 'lyOwner' and method 'onLyOwnerClicked'");
    target.lyOwner = Utils.castView(view, R.id.lyOwner, "field 'lyOwner'", LinearLayout.class);
    lyOwnerClick = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous click, so a rapid double tap calls onLyOwnerClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLyOwnerClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    // Same pattern as lyOwner: one lookup feeds the field, the retained view and the listener.
    view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'onLyPhoneClicked'");
    target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    lyPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLyPhoneClicked();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.tvModelPrice = Utils.findRequiredViewAsType(source, R.id.tvModelPrice, "field 'tvModelPrice'", SubTextView.class);
    target.lyModelPrice = Utils.findRequiredViewAsType(source, R.id.lyModelPrice, "field 'lyModelPrice'", LinearLayout.class);
    target.lyNotFull = Utils.findRequiredViewAsType(source, R.id.lyNotFull, "field 'lyNotFull'", LinearLayout.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
    // Listener-only binding: the fragment has no field for this view, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.lyPlantLocation, "method 'onLyPlantLocationClicked'");
    lyPlantLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLyPlantLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPlantName, "method 'onLyPlantNameClicked'");
    lyPlantNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLyPlantNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTimezone, "method 'onLyTimezoneClicked'");
    lyTimezoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLyTimezoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPlantOtherInfo, "method 'onLyPlantOtherInfoClicked'");
    lyPlantOtherInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLyPlantOtherInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPlantParam, "method 'onLyPlantParamClicked'");
    lyPlantParamClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLyPlantParamClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the lines below can still clear the
    // fragment.
    PlantInfoFrag target = this.target;
    // A second unbind finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the old view hierarchy be collected while the
    // fragment instance lives on.
    target.tvAddr = null;
    target.tvPantName = null;
    target.tvTimeZone = null;
    target.tvPantType = null;
    target.tvInstall = null;
    target.tvCapacity = null;
    target.tvAzimuth = null;
    target.tvDip = null;
    target.tvElecPrice = null;
    target.tvNetPrice = null;
    target.tvCountrySubsidy = null;
    target.tvStateSubsidy = null;
    target.tvCitySubsidy = null;
    target.tvCountySubsidy = null;
    target.tvBuildCost = null;
    target.tvBuildSubsidy = null;
    target.tvPercent = null;
    target.tvInterest = null;
    target.tvRepay = null;
    target.tvCreator = null;
    target.tvOwner = null;
    target.lyOwner = null;
    target.tvPhone = null;
    target.lyPhone = null;
    target.lyRoot = null;
    target.tvModelPrice = null;
    target.lyModelPrice = null;
    target.lyNotFull = null;
    target.tvCurrency = null;

    // Each listener reaches the fragment through the captured target. Removing the listeners cuts
    // that link from the views, and then the retained view references are dropped.
    lyOwnerClick.setOnClickListener(null);
    lyOwnerClick = null;
    lyPhoneClick.setOnClickListener(null);
    lyPhoneClick = null;
    lyPlantLocationClick.setOnClickListener(null);
    lyPlantLocationClick = null;
    lyPlantNameClick.setOnClickListener(null);
    lyPlantNameClick = null;
    lyTimezoneClick.setOnClickListener(null);
    lyTimezoneClick = null;
    lyPlantOtherInfoClick.setOnClickListener(null);
    lyPlantOtherInfoClick = null;
    lyPlantParamClick.setOnClickListener(null);
    lyPlantParamClick = null;
  }
}
