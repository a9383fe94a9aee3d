/*
 * Feeds a ListView from a list the caller owns. getView reuses rows through a ViewHolder stored as
 * the row view's tag, fills in the formatted name, and wires the delete icon to the listener. The
 * adapter itself never adds or removes entries. To drop a row after OnDelete, the caller has to
 * change the list and then call notifyDataSetChanged.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.order.OrderCreateItemEntity;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.List;

/**
 * Rows of the plants, devices or alarms linked to a work order being created or edited. Each row
 * has a delete icon that reports the row's type and id to the listener.
 */
public class OrderCreateListAdapter extends BaseAdapter {

    public interface OnDeleteItemListener {
        void OnDelete(int type, String id);
    }

    private Context mContext;
    private List<OrderCreateItemEntity> entities;
    private OnDeleteItemListener listener;
    private LayoutInflater inflater;

    public OrderCreateListAdapter(Context context, List<OrderCreateItemEntity> list, OnDeleteItemListener listener) {
        this.mContext = context;
        // The list is kept by reference, so changes the caller makes later show up at the next
        // notifyDataSetChanged.
        this.entities = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public OrderCreateItemEntity getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A reused row already carries the ViewHolder set as its tag in the else branch, so its
        // views need no second lookup.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.ord_order_create_lv_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The click listener captures this row's entity. The icon's listener is replaced on every
        // bind, so a reused row reports the item it shows now, not the one it showed before.
        final OrderCreateItemEntity entity = entities.get(position);
        holder.tvName.setText(StringUtil.formatStr(entity.getName()));
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the entity's type and id, not the row position.
                    listener.OnDelete(entity.getType(), entity.getId());
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        ViewHolder(View view) {
            // ButterKnife.bind fills the @BindView fields through the matching binding class,
            // which throws if a view is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
