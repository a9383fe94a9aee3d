/*
 * Binds the view fields of an inverter list row to the views in its layout, and later releases
 * them. The constructor looks up each required id under the source view and stores the typed view
 * on the row. unbind clears the row reference and every field, and can succeed only once per
 * binding.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDevicesFrag$InvertorLvItem_ViewBinding implements Unbinder {
	private PlantDevicesFrag.InvertorLvItem target;

	/**
	 * Uses the row itself as the root to search, so the row's layout must already be inflated into
	 * it when this runs.
	 */
	public PlantDevicesFrag$InvertorLvItem_ViewBinding(PlantDevicesFrag.InvertorLvItem target) {
		this(target, target);
	}

	public PlantDevicesFrag$InvertorLvItem_ViewBinding(PlantDevicesFrag.InvertorLvItem target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent under source or the view has another
		// class; the quoted text names the field in that error.
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
		target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", SubTextView.class);
		target.tvCurPower = Utils.findRequiredViewAsType(source, R.id.tvCurPower, "field 'tvCurPower'", SubTextView.class);
		target.ivStatusException = Utils.findRequiredViewAsType(source, R.id.ivStatusException, "field 'ivStatusException'", ImageView.class);
		target.tvStatusException = Utils.findRequiredViewAsType(source, R.id.tvStatusException, "field 'tvStatusException'", SubTextView.class);
		target.lyStatusException = Utils.findRequiredViewAsType(source, R.id.lyStatusException, "field 'lyStatusException'", LinearLayout.class);
		target.lyStatusOfNormal = Utils.findRequiredViewAsType(source, R.id.lyStatusOfNormal, "field 'lyStatusOfNormal'", LinearLayout.class);
		target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", SubTextView.class);
		target.lyBatteryStatus = Utils.findRequiredViewAsType(source, R.id.lyBatteryStatus, "field 'lyBatteryStatus'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		PlantDevicesFrag.InvertorLvItem target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is cleared before the fields, so a second unbind hits the null check above
		// and throws.
		this.target = null;

		// Nulling the fields drops the row's view references; the row must not touch them after
		// this.
		target.tvName = null;
		target.tvId = null;
		target.tvCurPower = null;
		target.ivStatusException = null;
		target.tvStatusException = null;
		target.lyStatusException = null;
		target.lyStatusOfNormal = null;
		target.tvBatteryStatus = null;
		target.lyBatteryStatus = null;
	}
}
