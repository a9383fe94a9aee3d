/*
 * Shows a full-screen, transparent-backed menu of add actions as a fragment dialog that can be
 * closed by tapping outside. A close button dismisses it through singletonDismiss. Three buttons
 * start flows for adding a data logger: the scan flow with IS_CREATE_PLANT_FROM_LIST stored as
 * false, choosing a plant first, or a scan started by action. The remaining two buttons only show
 * the same short toast, and none of the action buttons dismisses the menu.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.ChoosePlantWhenAddLoggerActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.ToastUtil;

public class HomeAddDialog extends BaseFragmentDialog{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate because the base onCreateView reads it to configure the dialog.
		canCancelonTouchOutSide = true;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Uses a transparent window background so only the inflated layout is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// With attachToRoot true, the returned view is container when container is non-null, and
		// the inflated layout otherwise.
		View root = inflater.inflate(R.layout.home_add_dialog_layout, container, true);
		((ImageButton)ButterKnife.findById(root, R.id.btnDel)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				singletonDismiss();
			}
		});
		((ImageButton)ButterKnife.findById(root, R.id.ibtn1)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stored before the scan screen opens so that flow sees the menu, not the list, as
				// its starting point.
				SharedPrefUtil.putBoolean(getActivity(), SharedPreKey.IS_CREATE_PLANT_FROM_LIST, false);
				ScanDataLoggerActivity.startFrom(getActivity());
			}
		});
		((ImageButton)ButterKnife.findById(root, R.id.ibtn2)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChoosePlantWhenAddLoggerActivity.startFrom(getActivity());
			}
		});
		((ImageButton)ButterKnife.findById(root, R.id.ibtn3)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ScanDataLoggerActivity.startByScanDataLoggerAction(getActivity());
			}
		});
		((ImageButton)ButterKnife.findById(root, R.id.ibtn4)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToastUtil.showViewToastShort(getContext(), getContext().getString(R.string.homeadddialog_1), -1);
			}
		});
		((ImageButton)ButterKnife.findById(root, R.id.ibtn5)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToastUtil.showViewToastShort(getContext(), getContext().getString(R.string.homeadddialog_1), -1);
			}
		});
		return root;
	}
	
	
	
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Done in onStart because the window takes its final size once the dialog is shown;
			// the default wraps the content.
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
	
}
