/*
 * Shows a list of plain strings, such as baud rate choices, as text rows and highlights the row at
 * the selected position. setDatas replaces the list and the selection together and triggers a
 * redraw. Rows are recycled through a ViewHolder stored in each row's tag.
 */
package com.draradex.component.bluetooth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.component.bluetooth.R;

import java.util.List;

public class ListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> lists;
    /**
     * Index of the highlighted row; for example, with lists of three entries and selected set to
     * 1, only the second row is marked selected, and -1 marks none.
     */
    private int selected;

    public ListAdapter(Context context, List<String> lists, int selected) {
        this.mContext = context;
        this.lists = lists;
        this.selected = selected;
    }

    public void setDatas(List<String> lists, int selected) {
        this.lists = lists;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Returns String instead of Object, so callers can read the chosen value without casting.
     */
    @Override
    public String getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a new row is inflated and given a holder; a recycled row reuses the TextView
        // already cached in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.component_ble_baud_list__lv_item, parent, false);
            vh = new ViewHolder();
            vh.tvText = (TextView) convertView.findViewById(R.id.tvListText);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvText.setText(lists.get(position));
        // The else branch clears the selected state that a recycled row may still carry from its
        // earlier position.
        if (position == selected) {
            vh.tvText.setSelected(true);
        } else {
            vh.tvText.setSelected(false);
        }

        return convertView;
    }


    public class ViewHolder {
        TextView tvText;
    }

}
