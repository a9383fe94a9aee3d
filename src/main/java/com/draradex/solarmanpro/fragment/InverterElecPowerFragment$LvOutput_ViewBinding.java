/*
 * Binds and releases the four text views of one AC output row in the electrical-power list. The
 * constructor looks up each view by id in the source view and stores it in a LvOutput field.
 * unbind nulls those fields and works only once per binding.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterElecPowerFragment$LvOutput_ViewBinding implements Unbinder {
  private InverterElecPowerFragment.LvOutput target;

  public InverterElecPowerFragment$LvOutput_ViewBinding(InverterElecPowerFragment.LvOutput target) {
    // Without a separate source view, the row itself is the view searched for the ids.
    this(target, target);
  }

  public InverterElecPowerFragment$LvOutput_ViewBinding(InverterElecPowerFragment.LvOutput target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted string names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", SubTextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tvElectric, "field 'tvElectric'", SubTextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", SubTextView.class);
  }

  @Override
  public void unbind() {
    InverterElecPowerFragment.LvOutput target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVoltage = null;
    target.tvElectric = null;
    target.tvFrequency = null;
  }
}
