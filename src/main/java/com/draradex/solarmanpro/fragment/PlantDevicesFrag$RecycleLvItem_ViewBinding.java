/*
 * Binds the name, model and deletion-time text views of a recycle list row, and nulls them on
 * unbind. A second unbind throws.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantDevicesFrag$RecycleLvItem_ViewBinding implements Unbinder {
	private PlantDevicesFrag.RecycleLvItem target;

	public PlantDevicesFrag$RecycleLvItem_ViewBinding(PlantDevicesFrag.RecycleLvItem target) {
		// Searches the row itself, so the row must already hold its inflated layout.
		this(target, target);
	}

	public PlantDevicesFrag$RecycleLvItem_ViewBinding(PlantDevicesFrag.RecycleLvItem target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view is not a SubTextView.
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
		target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", SubTextView.class);
		target.tvDelTime = Utils.findRequiredViewAsType(source, R.id.tvDelTime, "field 'tvDelTime'", SubTextView.class);
	}

	@Override
	public void unbind() {
		PlantDevicesFrag.RecycleLvItem target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvName = null;
		target.tvModel = null;
		target.tvDelTime = null;
	}
}
