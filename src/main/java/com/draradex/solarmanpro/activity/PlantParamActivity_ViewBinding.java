/*
 * Connects PlantParamActivity's form fields to the views of its layout: plant and installation
 * type groups, capacity and angle inputs, price and subsidy inputs with year seek bars, build
 * cost, loan percent, interest, term and repayment choice, plus the toolbar, scroll view and
 * several rows and labels. Each lookup runs once in the constructor. Only the currency row also
 * gets a click handler, which calls onCurrency. unbind nulls every field and removes that handler,
 * after which this binding cannot be used again.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlefen.circularseekbar.CircularSeekBar;
import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.ERadioButton;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PlantParamActivity_ViewBinding implements Unbinder {
  private PlantParamActivity target;

  /**
   * Held apart from target.lyCurrency so that unbind can still reach the view and remove its click
   * listener after the activity field has been cleared.
   */
  private View lyCurrencyView;

  public PlantParamActivity_ViewBinding(PlantParamActivity target) {
    // Searching from the decor view covers the whole window, so every id bound below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PlantParamActivity_ViewBinding(final PlantParamActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the stated type, so a
    // layout change that drops or retypes one of these views fails here when binding rather than
    // later inside the activity.
    target.rgPlantType = Utils.findRequiredViewAsType(source, R.id.rgPlantType, "field 'rgPlantType'", RadioGroupLinear.class);
    target.rgInstallation = Utils.findRequiredViewAsType(source, R.id.rgInstallation, "field 'rgInstallation'", RadioGroupLinear.class);
    target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);
    target.circularSeekbar = Utils.findRequiredViewAsType(source, R.id.circularSeekbar, "field 'circularSeekbar'", CircularSeekBar.class);
    target.etDirectionAngle = Utils.findRequiredViewAsType(source, R.id.etDirectionAngle, "field 'etDirectionAngle'", SubEditText.class);
    target.etDipAngle = Utils.findRequiredViewAsType(source, R.id.etDipAngle, "field 'etDipAngle'", SubEditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
    target.etNetPrice = Utils.findRequiredViewAsType(source, R.id.etNetPrice, "field 'etNetPrice'", SubEditText.class);
    target.etSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.etSubsidyCountry, "field 'etSubsidyCountry'", SubEditText.class);
    target.seekbarSubsidyCountryYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountryYear, "field 'seekbarSubsidyCountryYear'", DiscreteSeekBar.class);
    target.etSubsidyState = Utils.findRequiredViewAsType(source, R.id.etSubsidyState, "field 'etSubsidyState'", SubEditText.class);
    // The seek bar bound after etSubsidyState is seekbarSubsidyLocalYear; no seek bar with State
    // in its name exists, so match these two names as they stand when editing the activity.
    target.seekbarSubsidyLocalYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyLocalYear, "field 'seekbarSubsidyLocalYear'", DiscreteSeekBar.class);
    target.etSubsidyCity = Utils.findRequiredViewAsType(source, R.id.etSubsidyCity, "field 'etSubsidyCity'", SubEditText.class);
    target.seekbarSubsidyCityYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCityYear, "field 'seekbarSubsidyCityYear'", DiscreteSeekBar.class);
    target.etSubsidyCounty = Utils.findRequiredViewAsType(source, R.id.etSubsidyCounty, "field 'etSubsidyCounty'", SubEditText.class);
    target.seekbarSubsidyCountyYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountyYear, "field 'seekbarSubsidyCountyYear'", DiscreteSeekBar.class);
    target.etBuildCost = Utils.findRequiredViewAsType(source, R.id.etBuildCost, "field 'etBuildCost'", SubEditText.class);
    target.etSubsidyBuild = Utils.findRequiredViewAsType(source, R.id.etSubsidyBuild, "field 'etSubsidyBuild'", SubEditText.class);
    target.seekbarPercent = Utils.findRequiredViewAsType(source, R.id.seekbarPercent, "field 'seekbarPercent'", DiscreteSeekBar.class);
    target.etInterest = Utils.findRequiredViewAsType(source, R.id.etInterest, "field 'etInterest'", SubEditText.class);
    target.seekbarYear = Utils.findRequiredViewAsType(source, R.id.seekbarYear, "field 'seekbarYear'", DiscreteSeekBar.class);
    target.rgRepay = Utils.findRequiredViewAsType(source, R.id.rgRepay, "field 'rgRepay'", RadioGroupLinear.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    // Field and id names differ here: scrollview is looked up by R.id.myScrollview, so renaming
    // either side needs the other kept in step.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'scrollview'", ScrollView.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.lyAddress, "field 'lyAddress'", LinearLayout.class);
    // Ids with underscores map to fields without them: et_1 goes to et1, and below, rdBtn_25 goes
    // to rdBtn25.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    target.cbDipAngle = Utils.findRequiredViewAsType(source, R.id.cbDipAngle, "field 'cbDipAngle'", CheckBox.class);
    target.cbDirectionAngle = Utils.findRequiredViewAsType(source, R.id.cbDirectionAngle, "field 'cbDirectionAngle'", CheckBox.class);
    target.rdBtn25 = Utils.findRequiredViewAsType(source, R.id.rdBtn_25, "field 'rdBtn25'", ERadioButton.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
    // One lookup serves both the field and the click handler, which is why the message names both;
    // the view is then cast to LinearLayout separately.
    view = Utils.findRequiredView(source, R.id.lyCurrency, "field 'lyCurrency' and method 'onCurrency'");
    target.lyCurrency = Utils.castView(view, R.id.lyCurrency, "field 'lyCurrency'", LinearLayout.class);
    lyCurrencyView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap calls onCurrency only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrency();
      }
    });
    target.etModelPrice = Utils.findRequiredViewAsType(source, R.id.etModelPrice, "field 'etModelPrice'", SubEditText.class);
    // The remaining rows and SubTextView labels get no listeners, so unbind only has to null them.
    target.lyModelPrice = Utils.findRequiredViewAsType(source, R.id.lyModelPrice, "field 'lyModelPrice'", LinearLayout.class);
    target.lyConsumePrice = Utils.findRequiredViewAsType(source, R.id.lyConsumePrice, "field 'lyConsumePrice'", LinearLayout.class);
    target.lyOnlinePrice = Utils.findRequiredViewAsType(source, R.id.lyOnlinePrice, "field 'lyOnlinePrice'", LinearLayout.class);
    target.lyNotFull = Utils.findRequiredViewAsType(source, R.id.lyNotFull, "field 'lyNotFull'", LinearLayout.class);
    target.tvModelPrice = Utils.findRequiredViewAsType(source, R.id.tvModelPrice, "field 'tvModelPrice'", SubTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", SubTextView.class);
    target.tvNetPrice = Utils.findRequiredViewAsType(source, R.id.tvNetPrice, "field 'tvNetPrice'", SubTextView.class);
    target.tvSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.tvSubsidyCountry, "field 'tvSubsidyCountry'", SubTextView.class);
    target.tvSubsidyState = Utils.findRequiredViewAsType(source, R.id.tvSubsidyState, "field 'tvSubsidyState'", SubTextView.class);
    target.tvSubsidyCity = Utils.findRequiredViewAsType(source, R.id.tvSubsidyCity, "field 'tvSubsidyCity'", SubTextView.class);
    target.tvSubsidyCounty = Utils.findRequiredViewAsType(source, R.id.tvSubsidyCounty, "field 'tvSubsidyCounty'", SubTextView.class);
    target.tvBuildCost = Utils.findRequiredViewAsType(source, R.id.tvBuildCost, "field 'tvBuildCost'", SubTextView.class);
    target.tvSubsidyBuild = Utils.findRequiredViewAsType(source, R.id.tvSubsidyBuild, "field 'tvSubsidyBuild'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantParamActivity target = this.target;
    // A second unbind throws instead of quietly succeeding, so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the activity no longer
    // holds the view tree after teardown.
    target.rgPlantType = null;
    target.rgInstallation = null;
    target.etCapacity = null;
    target.circularSeekbar = null;
    target.etDirectionAngle = null;
    target.etDipAngle = null;
    target.etPrice = null;
    target.etNetPrice = null;
    target.etSubsidyCountry = null;
    target.seekbarSubsidyCountryYear = null;
    target.etSubsidyState = null;
    target.seekbarSubsidyLocalYear = null;
    target.etSubsidyCity = null;
    target.seekbarSubsidyCityYear = null;
    target.etSubsidyCounty = null;
    target.seekbarSubsidyCountyYear = null;
    target.etBuildCost = null;
    target.etSubsidyBuild = null;
    target.seekbarPercent = null;
    target.etInterest = null;
    target.seekbarYear = null;
    target.rgRepay = null;
    target.toolbar = null;
    target.scrollview = null;
    target.lyAddress = null;
    target.et1 = null;
    target.cbDipAngle = null;
    target.cbDirectionAngle = null;
    target.rdBtn25 = null;
    target.tvCurrency = null;
    target.lyCurrency = null;
    target.etModelPrice = null;
    target.lyModelPrice = null;
    target.lyConsumePrice = null;
    target.lyOnlinePrice = null;
    target.lyNotFull = null;
    target.tvModelPrice = null;
    target.tvPrice = null;
    target.tvNetPrice = null;
    target.tvSubsidyCountry = null;
    target.tvSubsidyState = null;
    target.tvSubsidyCity = null;
    target.tvSubsidyCounty = null;
    target.tvBuildCost = null;
    target.tvSubsidyBuild = null;

    // Done last, through the saved view, because target.lyCurrency was already set to null above.
    lyCurrencyView.setOnClickListener(null);
    lyCurrencyView = null;
  }
}
