/*
 * Same type-per-item row dispatch as AbsMultiTypeLvAdapter, but built on the underscore
 * single-type base and holding a List<? extends D>. A list of any subtype of D can therefore be
 * set directly. getView creates or reuses an AbsLvItemView for the item's type and binds it with
 * updateUi. A type with no row view gets an invisible placeholder.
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
public abstract class AbsMultiTypeLvAdapter_<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter_<D, A> {

	/**
	 * Only read, never added to, which is why a wildcard list is enough here.
	 */
	private List<? extends D> mDatas;// 数据


	public AbsMultiTypeLvAdapter_(Activity activity) {
		super(activity, null, -1);
	}

	@Override
	public List<? extends D> getDatas() {
		return mDatas;
	}

	@Override
	public void setDatas(List<? extends D> datas) {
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
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Each lvType must lie in 0 to onGetTypeCount() minus 1, which ListView expects of view
		// types.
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
		// Reuses the recycled view only when it is an AbsLvItemView; a null or placeholder
		// convertView leads to a new row for this position's type.
		if (!(convertView instanceof AbsLvItemView)) {
			currItemView = onCreateItemView(getItemViewType(position));
		} else {
			currItemView = (AbsLvItemView<D, A>) convertView;
		}
		// Placeholder for types the subclass does not render; if ListView hands it back later, the
		// instanceof check above makes a real row again.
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
