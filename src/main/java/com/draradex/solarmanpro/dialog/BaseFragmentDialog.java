/*
 * Base class for the app's fragment dialogs. onCreateView applies the two cancel flags to the
 * framework dialog, hides its title and returns null, so each subclass calls super first and then
 * inflates and returns its own view. singletonShow shows the dialog only when this instance is
 * neither showing nor added, and the setters push a new flag straight to a live dialog.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.draradex.solarmanpro.util.ExceptionUtil;

/**
 * DialogFragment父类
 */
public class BaseFragmentDialog extends DialogFragment{
	/**
	 * Read in onCreateView, so subclasses must change it before that point, for example in
	 * onCreate.
	 */
	protected boolean canCancelonTouchOutSide = false;
	protected boolean canCancelByBackKey = true;
	protected Dialog dialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dialog = getDialog();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(canCancelByBackKey);
		dialog.setCanceledOnTouchOutside(canCancelonTouchOutSide);
		// Must run before the subclass view is added as content, since window features can't be
		// requested after that.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return null;
	}
	
	/**
	 * 判断dialog是否正在显示的
	 */
	public boolean isShowingDialog() {
		if (getDialog() == null) {
			return false;
		}else if(getDialog().isShowing()){
			return true;
		}else {
			return false;
		}
	}
	public void singletonShow(FragmentManager manager,String tag){
		// isAdded also covers the gap after show() is called but before the dialog appears, when a
		// second show() would add the fragment twice.
		if (!isShowingDialog() && !isAdded()) {
			try{
				show(manager, tag);
			}catch (Exception e){
				ExceptionUtil.handleException(e);
			}
		}
	}
	public void singletonShow(FragmentManager manager){
		// The default tag is the class's canonical name.
		singletonShow(manager,this.getClass().getCanonicalName());
	}
	public void singletonDismiss(){
		if (isShowingDialog()) {
			// Also works after the host's state has been saved, where plain dismiss would throw.
			dismissAllowingStateLoss();
		}
	}
	
	public boolean isCanCancelonTouchOutSide() {
		return canCancelonTouchOutSide;
	}

	public void setCanCancelonTouchOutSide(boolean canCancelonTouchOutSide) {
		this.canCancelonTouchOutSide = canCancelonTouchOutSide;
		// With no dialog yet, the value is applied on the next onCreateView.
		if (getDialog() != null) {
			getDialog().setCanceledOnTouchOutside(canCancelonTouchOutSide);
		}
	}

	public boolean isCanCancelByBackKey() {
		return canCancelByBackKey;
	}

	public void setCanCancelByBackKey(boolean canCancelByBackKey) {
		this.canCancelByBackKey = canCancelByBackKey;
		if (getDialog() != null) {
			getDialog().setCancelable(canCancelByBackKey);
		}
	}
}
