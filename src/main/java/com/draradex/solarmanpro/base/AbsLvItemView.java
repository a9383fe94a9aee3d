/*
 * Base for ListView row views: a LinearLayout that inflates its layout into itself, binds
 * ButterKnife fields and remembers the position and data item it shows. Adapters create rows
 * through build, which calls the (Context, int) constructor by reflection and then onInflate. On
 * every bind they call updateUi, which subclasses extend to refresh their child views from entity.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class AbsLvItemView<D, A extends Activity> extends LinearLayout {
	protected int pos;// 位置
	protected D entity;// 数据
	protected final A mPActivity;// 所在Acitivity
	protected final Context mAppContext;// 应用上下文
	private int layoutResId;// 布局资源ID

	public AbsLvItemView(Context context, int layoutResId) {
		super(context);
		mPActivity = (A) context;
		mAppContext = context.getApplicationContext();
		this.layoutResId = layoutResId;
	}

	/**
	 * 创建子项布局实例
	 * 
	 * @param context
	 *            上下文
	 * @param clazz
	 *            子类类类型
	 * @param layoutResId
	 *            布局资源ID
	 * @return
	 */
	public static <T extends AbsLvItemView> T build(Context context, Class<T> clazz, int layoutResId) {
		Constructor<T> constructor = null;
		try {
			// The subclass must declare exactly a (Context, int) constructor; any reflection
			// failure is printed and null is returned, so callers must handle null.
			constructor = clazz.getDeclaredConstructor(Context.class, int.class);
			constructor.setAccessible(true);
			T itemView = constructor.newInstance(context, layoutResId);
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

	public void updateUi(int pos, List<? extends D> datas){
		this.pos = pos;
		// datas must be non-null and pos must lie within its bounds, or get throws.
		entity = (datas.get(pos));
	}

	/**
	 * 创建、加载布局
	 */
	protected void onInflate() {
		View view = inflate(getContext(), layoutResId, this);
		ButterKnife.bind(this,view);
	}

}
