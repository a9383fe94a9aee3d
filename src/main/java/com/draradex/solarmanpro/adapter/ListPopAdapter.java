/*
 * Lists popup text entries and marks the row at the position given at construction as selected.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.ListPopEntity;

import java.util.List;

public class ListPopAdapter extends BaseAdapter {

	private List<ListPopEntity> lists;
	private int selected;

	private Context mContext;

	public ListPopAdapter(Context context,List<ListPopEntity> lists,int selected) {
		this.mContext=context;
		this.lists = lists;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h;
		// A new row is inflated and its holder stored as the tag; a recycled row reuses that
		// holder, so the view lookup runs once per row.
		if (convertView==null){
			convertView= LayoutInflater.from(mContext).inflate(R.layout.list_pop_item,parent,false);
			h=new ViewHolder();

			h.tvText=(TextView)convertView.findViewById(R.id.tvListText);
			
			convertView.setTag(h);
		}else{
			h=(ViewHolder)convertView.getTag();
		}
		
		h.tvText.setText(lists.get(position).getText());

		lists.get(position).getType();

		// Selected state is set in both branches because a recycled row may still carry an earlier
		// position's selection. The selected index is fixed at construction and has no setter.
		if (position==selected){
			h.tvText.setSelected(true);
		}else{
			h.tvText.setSelected(false);
		}

		return convertView;
	}

	public class ViewHolder{
		TextView tvText;
	}
}
