/*
 * ListView adapter for lists that mix several row layouts. Each data item reports its row type
 * through getLvType; getView asks the subclass to create a row for that type and then binds it
 * with updateUi, passing the position and list. Subclasses supply onGetTypeCount and
 * onCreateItemView(int). The list kept here replaces the superclass's data accessors, and setDatas
 * triggers a redraw.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多类型，有序的Adapter
 * 
 * @param <D>
 *            数据类型
 * @param <A>
 *            活动窗体类型
 */
public abstract class AbsMultiTypeLvAdapter<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter<D, A> {

	private List<D> mDatas;// 数据


	public AbsMultiTypeLvAdapter(Activity activity) {
		super(activity, null, -1);
	}

	@Override
	public List<D> getDatas() {
		return mDatas;
	}

	@Override
	public void setDatas(List<D> datas) {
		mDatas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public D getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// ListView requires each type returned here to lie between 0 and getViewTypeCount() minus
		// 1, so lvType values must fit within onGetTypeCount.
		return mDatas.get(position).getLvType();
	}

	@Override
	public int getViewTypeCount() {
		return onGetTypeCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取item布局对象
		AbsLvItemView<D, A> currItemView;
		// A null or foreign recycled view, such as the invisible placeholder below, is never
		// reused, so a fresh row of the right type is created.
		if (!(convertView instanceof AbsLvItemView)) {
			currItemView = onCreateItemView(getItemViewType(position));
		} else {
			currItemView = (AbsLvItemView<D, A>) convertView;
		}
		// A null from onCreateItemView means this type has no row view, so an invisible empty View
		// fills the slot instead.
		if (currItemView == null) {
			View view = new View(parent.getContext(), null);
			view.setVisibility(View.INVISIBLE);
			return view;
		}

		// 通用处理item子视图更新
		currItemView.updateUi(position, mDatas);

		return currItemView;
	}

	/**
	 * 获取类型数量
	 * 
	 * @return
	 */
	protected abstract int onGetTypeCount();

	/**
	 * 创建item布局视图
	 * 
	 * @param type
	 *            类型
	 * @return null返回时，显示一个不可见的占位视图
	 */
	protected abstract AbsLvItemView<D, A> onCreateItemView(int type);

	@Override
	public final AbsLvItemView<D, A> onCreateItemView() {
		// SingleTypeAdapter's method,but it's useless in this class
		return null;
	}

}
