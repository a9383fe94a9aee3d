/*
 * Binds the view fields of a data logger list row to its layout and releases them again. Each id
 * is looked up under the source view and cast to the field's class. unbind nulls the row reference
 * and every field, and throws if it is called twice.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDevicesFrag$LoggerLvItem_ViewBinding implements Unbinder {
	private PlantDevicesFrag.LoggerLvItem target;

	/**
	 * Passes the row as both target and search root, so the layout has to be inside the row before
	 * binding.
	 */
	public PlantDevicesFrag$LoggerLvItem_ViewBinding(PlantDevicesFrag.LoggerLvItem target) {
		this(target, target);
	}

	public PlantDevicesFrag$LoggerLvItem_ViewBinding(PlantDevicesFrag.LoggerLvItem target, View source) {
		this.target = target;

		// Any id that cannot be found, or a view whose class does not match, makes the lookup
		// throw with the quoted field name.
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
		target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
		target.ivStatusException = Utils.findRequiredViewAsType(source, R.id.ivStatusException, "field 'ivStatusException'", ImageView.class);
		target.tvStatusException = Utils.findRequiredViewAsType(source, R.id.tvStatusException, "field 'tvStatusException'", SubTextView.class);
		target.lyStatusException = Utils.findRequiredViewAsType(source, R.id.lyStatusException, "field 'lyStatusException'", LinearLayout.class);
		target.lyStatusOfNormal = Utils.findRequiredViewAsType(source, R.id.lyStatusOfNormal, "field 'lyStatusOfNormal'", LinearLayout.class);
		target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'tvAllNum'", SubTextView.class);
		target.tvAlertNum = Utils.findRequiredViewAsType(source, R.id.tvAlertNum, "field 'tvAlertNum'", SubTextView.class);
		target.tvOffNum = Utils.findRequiredViewAsType(source, R.id.tvOffNum, "field 'tvOffNum'", SubTextView.class);
	}

	@Override
	public void unbind() {
		PlantDevicesFrag.LoggerLvItem target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes a repeated unbind fail the check above.
		this.target = null;

		// After this the row's fields are null until it is bound again.
		target.tvName = null;
		target.tvSn = null;
		target.ivStatusException = null;
		target.tvStatusException = null;
		target.lyStatusException = null;
		target.lyStatusOfNormal = null;
		target.tvAllNum = null;
		target.tvAlertNum = null;
		target.tvOffNum = null;
	}
}
