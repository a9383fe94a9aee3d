/*
 * Backs a ListView of plants grouped by first letter. getView fills name and address, then decides
 * per row whether to show the letter header and the divider by comparing the row's first letter
 * with its neighbours. Two lookups are offered: getFirstPositionByChar scans the list by first
 * letter, while getPositionByLetter reads mapLetter, which updateLetters builds from each bean's
 * key. The constructor calls updateLetters so the map exists before any lookup; updateLetters only
 * rebuilds the map and does not replace the list the rows read.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.order.OrderRelationPlantBean;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPlantListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<OrderRelationPlantBean> plantBeanList;
	/**
	 * Maps each bean key to the lowest index holding that key; rebuilt by updateLetters.
	 */
	private Map<String, Integer> mapLetter;

	public OrderPlantListAdapter(Context context, List<OrderRelationPlantBean> list) {
		this.mContext = context;
		this.plantBeanList = list;
		updateLetters(list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return plantBeanList == null ? 0 : plantBeanList.size();
	}

	@Override
	public OrderRelationPlantBean getItem(int position) {
		return plantBeanList == null ? null : plantBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView != null) {
			// A recycled row carries its ViewHolder in the tag set at inflation, so reuse skips
			// inflating and binding again.
			holder = (ViewHolder) convertView.getTag();
		}else {
			convertView = inflater.inflate(R.layout.ord_order_plant_lv_item_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		holder.tvName.setText(StringUtil.formatStr(plantBeanList.get(position).getName()));
		holder.tvAddr.setText(StringUtil.formatStr(plantBeanList.get(position).getAddress()));

		// Row 0 always shows its header, the last row never shows a divider, and middle rows
		// compare with both neighbours. Example with letters A, A, B: row 0 shows header A and a
		// divider, row 1 hides both because the previous is A and the next is B, and row 2 shows
		// header B with no divider.
		String firstLetter = plantBeanList.get(position).getFirstLetter();
		if (position == 0) {
			holder.tvLetter.setText(plantBeanList.get(position).getFirstLetter());
			holder.lyLetter.setVisibility(View.VISIBLE);
			// A one-item list has no next row, so the divider is hidden.
			if (plantBeanList.size() > position + 1) {
				String next = plantBeanList.get(position + 1).getFirstLetter();
				if (firstLetter.equals(next)) {
					holder.divideLine.setVisibility(View.VISIBLE);
				}else {
					holder.divideLine.setVisibility(View.GONE);
				}
			}else {
				holder.divideLine.setVisibility(View.GONE);
			}
		}else if (position == plantBeanList.size() - 1) {
			if (position - 1 >= 0){
				String before = plantBeanList.get(position - 1).getFirstLetter();
				if (!firstLetter.equals(before)) {
					holder.tvLetter.setText(plantBeanList.get(position).getFirstLetter());
					holder.lyLetter.setVisibility(View.VISIBLE);
				}else {
					holder.lyLetter.setVisibility(View.GONE);
				}
			}
			holder.divideLine.setVisibility(View.GONE);
		}else {
			String before = plantBeanList.get(position - 1).getFirstLetter();
			String next = plantBeanList.get(position + 1).getFirstLetter();
			if (!firstLetter.equals(before)) {
				holder.tvLetter.setText(plantBeanList.get(position).getFirstLetter());
				holder.lyLetter.setVisibility(View.VISIBLE);
			}else {
				holder.lyLetter.setVisibility(View.GONE);
			}
			if (firstLetter.equals(next)) {
				holder.divideLine.setVisibility(View.VISIBLE);
			}else {
				holder.divideLine.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	public int getFirstPositionByChar(String firstChar) {
		// Returns the first index whose first letter equals firstChar, or -1 when none matches;
		// firstChar must be non-null since equals is called on it.
		for (int i = 0; i < plantBeanList.size(); i++) {
			String firstLetter = plantBeanList.get(i).getFirstLetter();
			if (firstChar.equals(firstLetter)) {
				return i;
			}
		}

		return -1;
	}

	static class ViewHolder {
		@BindView(R.id.tvLetter)
		TextView tvLetter;
		@BindView(R.id.lyLetter)
		LinearLayout lyLetter;
		@BindView(R.id.tvAddr)
		TextView tvAddr;
		@BindView(R.id.tvName)
		TextView tvName;
		@BindView(R.id.divideLine)
		View divideLine;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void updateLetters(List<OrderRelationPlantBean> list) {
		mapLetter = new HashMap<>();
		// A null list leaves the map empty, so every getPositionByLetter call returns -1.
		if (list != null) {
			// Walking from the end lets earlier indices overwrite later ones, so each key keeps
			// its first position. Example with keys A, B, A: i=2 stores A->2, i=1 stores B->1, i=0
			// overwrites A->0.
			for (int i = list.size() - 1; i >= 0; i--) {
				OrderRelationPlantBean keyword = list.get(i);
				mapLetter.put(keyword.getKey(), i);
			}
		}
	}

	public int getPositionByLetter(String letter) {
		// Returns the stored index for the key, or -1 when the key is not in the map.
		if (mapLetter.containsKey(letter)) {
			return mapLetter.get(letter);
		}else {
			return -1;
		}
	}

}
