/*
 * Shows a list of ListPopEntity items as text rows and marks one of them as selected by its
 * position. setDatas swaps the whole list and the selected index together and then asks the list
 * to redraw. getView reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package com.draradex.component.bluetooth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.bean.ListPopEntity;

import java.util.List;

public class DeviceTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<ListPopEntity> lists;
    /**
     * Position of the highlighted row; a value outside 0 to size minus one, such as -1, leaves
     * every row unselected.
     */
    private int selected;

    public DeviceTypeAdapter(Context context, List<ListPopEntity> lists, int selected) {
        this.mContext = context;
        this.lists = lists;
        this.selected = selected;
    }

    /**
     * The list is stored by reference, not copied, so later changes to it show up on the next
     * redraw without another call here.
     */
    public void setDatas(List<ListPopEntity> lists, int selected) {
        this.lists = lists;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // lists must be non-null, because size() on a null list throws a NullPointerException as
        // soon as the list asks for its count.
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
        ViewHolder vh;
        // A fresh row is inflated with attachToRoot set to false so the ListView can add it
        // itself; the holder stored in the tag saves a findViewById on every reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.component_ble_device_type_pop_list_item, parent,false);
            vh = new ViewHolder();
            vh.tvText = (TextView) convertView.findViewById(R.id.tvListText);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvText.setText(lists.get(position).getText());
        // Both branches are needed because recycled rows keep the selected state from the item
        // they showed before.
        if(position == selected){
            vh.tvText.setSelected(true);
        }else{
            vh.tvText.setSelected(false);
        }

        return convertView;
    }


    public class ViewHolder {
        TextView tvText;
    }

}
