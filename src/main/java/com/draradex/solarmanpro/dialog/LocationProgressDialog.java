/*
 * Shows the location progress layout in a fragment dialog with a transparent window background,
 * using the base class's cancel rules.
 */
package com.draradex.solarmanpro.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ginlong.pro.R;

/**
 * 定位进度条
 */
public class LocationProgressDialog extends BaseFragmentDialog{
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Inflated without a parent; the returned view becomes the dialog's content.
		View view=inflater.inflate(R.layout.location_progress_dialog, null);
		return view;
	}
	
}
