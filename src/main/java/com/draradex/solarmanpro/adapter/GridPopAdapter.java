/*
 * Lists grid popup entries, each shown as formatted text with an icon, and reuses recycled rows
 * through a view holder stored in the row's tag.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.GridPopEntity;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.List;

public class GridPopAdapter extends BaseAdapter {

	private List<GridPopEntity> lists;
	private int selected;

	private Context mContext;

	public GridPopAdapter(Context context,List<GridPopEntity> lists,int selected) {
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
		// A new row is inflated and its holder attached as the tag; a recycled row already carries
		// its holder, so the view lookups run once per row.
		if (convertView==null){
			convertView= LayoutInflater.from(mContext).inflate(R.layout.grid_pop_item,parent,false);
			h=new ViewHolder();

			h.tvText=(TextView)convertView.findViewById(R.id.tvText);
			h.ivIcon=(ImageView) convertView.findViewById(R.id.ivIcon);
			
			convertView.setTag(h);
		}else{
			h=(ViewHolder)convertView.getTag();
		}
		
		// The text goes through StringUtil.formatStr before display.
		h.tvText.setText(StringUtil.formatStr(lists.get(position).getText()));
		// An icon id of zero or less falls back to the launcher icon. Setting an icon in both
		// branches keeps a recycled row from showing its previous entry's icon.
		if (lists.get(position).getIconId()>0){
			h.ivIcon.setImageResource(lists.get(position).getIconId());
		}else{
			h.ivIcon.setImageResource(R.drawable.ic_launcher);
		}

		return convertView;
	}

	public class ViewHolder{
		TextView tvText;
		ImageView ivIcon;
	}
}
