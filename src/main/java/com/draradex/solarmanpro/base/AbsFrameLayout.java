/*
 * Base for custom FrameLayout widgets that inflate one layout into themselves and bind ButterKnife
 * fields. Subclasses pass their layout id up through the constructor. build creates an instance by
 * reflection through a one-argument Context constructor and then calls onInflate, so a view made
 * by build is already bound. A view constructed directly needs onInflate before its bound fields
 * are used.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draradex.solarmanpro.util.ExceptionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class AbsFrameLayout<T extends Activity> extends FrameLayout {
	/** 父容器activity */
	protected T mPActivity;
	/** 应用上下文 */
	protected Context mAppContext;
	private int layoutResId;//布局资源ID

	public AbsFrameLayout(Context context, AttributeSet attrs, int layoutResId) {
		super(context, attrs);
		try {
			this.layoutResId = layoutResId;
			// The unchecked cast only checks that the context is an Activity; any exception here
			// goes to ExceptionUtil, which leaves mAppContext null.
			mPActivity = (T) getContext();
			mAppContext = mPActivity.getApplicationContext();
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
	}
	/**
	 * 创建子项布局实例
	 *
	 * @param context
	 *            上下文
	 * @return
	 */
	public static <T extends AbsFrameLayout> T build(Context context, Class<T> clazz) {
		Constructor<T> constructor = null;
		try {
			// Subclasses must declare a constructor taking only Context; any reflection failure is
			// printed and build returns null rather than throwing.
			constructor = clazz.getDeclaredConstructor(Context.class);
			constructor.setAccessible(true);
			T itemView = constructor.newInstance(context);
			itemView.onInflate();
			return itemView;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * 创建、加载布局
	 */
	protected void onInflate(){
		View view = inflate(getContext(), layoutResId, this);
		ButterKnife.bind(this,view);
	}

}
