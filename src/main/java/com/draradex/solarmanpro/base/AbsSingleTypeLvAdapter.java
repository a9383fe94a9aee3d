package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 
 * 单类型，无序的Adapter
 * 
 * @param <D>
 *            数据类型
 * @param <A>
 *            活动窗体类型
 */
public abstract class AbsSingleTypeLvAdapter<D,A extends Activity> extends BaseAdapter {
	/**
	 * Single-type adapter that builds every row from the one item class and layout passed in.
	 * Same as AbsSingleTypeLvAdapter_, but the list holds exactly D, as AbsMultiTypeLvAdapter
	 * overrides it.
	 */
	private Activity mPActivity;// 所在活动窗体
	private List<D> mDatas;// 数据源
	/**
	 * clazz and layoutResid go to AbsLvItemView.build for every new row, so all rows share one
	 * item class and one layout.
	 */
	private Class<? extends AbsLvItemView> clazz;
	private int layoutResid;// 子布局资源文件

	/**
	 *
	 * @param activity 父亲Activity
	 * @param clazz 子项布局
	 * @param layoutResid 子项布局资源文件ID
     */
	public AbsSingleTypeLvAdapter(Activity activity, Class<? extends AbsLvItemView> clazz, int layoutResid) {
		mPActivity = activity;
		this.clazz = clazz;
		this.layoutResid = layoutResid;
	}

	public Activity getPActivity(){
		return mPActivity;
	}

	public List<D> getDatas() {
		return mDatas;
	}

	/**
	 * 设置数据源，并自动通知视图变化
	 * 
	 * @param datas
	 *            数据源
	 */
	public void setDatas(List<D> datas) {
		// Keeps the caller's list rather than copying it; a null list shows zero rows.
		mDatas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Until setDatas is called the list is null and the adapter shows no rows.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取item布局对象
		AbsLvItemView<D, A> currItemView;
		if (convertView == null) {
			// Throws NullPointerException if build fails and returns null.
			currItemView = onCreateItemView();
		} else {
			// Cast is valid as long as every row comes from onCreateItemView.
			currItemView = (AbsLvItemView<D, A>) convertView;
		}

		// 通用处理item子视图更新
		currItemView.updateUi(position,mDatas);

		return currItemView;
	}

	/*
	 创建子布局，实例化
	* */
	protected AbsLvItemView<D,A> onCreateItemView(){
		return AbsLvItemView.build(mPActivity,clazz,layoutResid);
	}
}
