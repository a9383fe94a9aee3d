/*
 * Base fragment built on RxFragment. It keeps typed references to its host AbstractActivity and to
 * the application context. It can log lifecycle callbacks with the subclass's class name. onUpdate
 * and onDoubleClickedUpdate are empty hooks that subclasses override to refresh their data.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 *功能描述：fragment封装
 */
public abstract class AbstractFragment<T extends AbstractActivity>  extends RxFragment {

	/**
	 * Set to true to log the class name in the lifecycle callbacks; while false, every Logger call
	 * is skipped.
	 */
	private boolean isLog = false;
	protected T mPActivity;
	protected Context mAppContext;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(mPActivity);
		// mPActivity and mAppContext are set here, so they are null until onAttach has run. The
		// cast is unchecked, so a host of another AbstractActivity type only fails where subclass
		// code uses T.
		mPActivity = (T) getActivity();
		mAppContext = mPActivity.getApplicationContext();
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
		// Subclasses that show a layout override this to return their own view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
	}
	@Override
	public void onDetach() {
		super.onDetach();
		if (isLog) {
			Logger.d(this.getClass().getCanonicalName());
		}
	}
	/**
	 * 更新数据
	 */
	public void onUpdate() {

	}
	/**
	 * 刷新二次调用事件
	 */
	public void onDoubleClickedUpdate() {}
}
