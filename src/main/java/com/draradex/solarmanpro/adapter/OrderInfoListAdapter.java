/*
 * Builds detail rows from a list the caller owns, reusing them through a ViewHolder kept as the
 * row tag. Whether a listener was given decides what a row shows. With null, the secondary text
 * and both icons are hidden and the list is read-only. With a listener, the icons are shown and
 * report the row position together with an action code. Every branch sets visibility explicitly,
 * because a reused row keeps whatever visibility its previous item left.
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
import com.draradex.solarmanpro.bean.order.OrderInfoItemEntity;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.List;

/**
 * Rows of the plants, devices or alarms of a work order's details. With a listener, each row also
 * offers navigation (reported as type 1) and a phone call (type 2), as the plant rows do.
 */
public class OrderInfoListAdapter extends BaseAdapter {

    public interface OnClickItemListener {
        void OnClick(int position, int type);
    }

    private Context mContext;
    private List<OrderInfoItemEntity> entities;
    private OnClickItemListener listener;
    private LayoutInflater inflater;

    public OrderInfoListAdapter(Context context, List<OrderInfoItemEntity> list, OnClickItemListener listener) {
        this.mContext = context;
        this.entities = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public OrderInfoItemEntity getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final because the click listeners created below capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.ord_order_info_lv_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        OrderInfoItemEntity entity = entities.get(position);
        holder.tvName.setText(StringUtil.formatStr(entity.getName()));
        // Device rows carry the plain name as text, which the title already shows.
        if (listener == null || entity.getText() == null || entity.getText().equals("")) {
            // Text is hidden in read-only lists and whenever it is null or empty. For example, a
            // row whose text is "" shows only its name even when a listener is set.
            holder.tvText.setVisibility(View.GONE);
        } else {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText(entity.getText());
        }
        // With no listener there is nothing to report clicks to, so both icons are set to GONE and
        // cannot be tapped.
        if (listener == null) {
            holder.ivNav.setVisibility(View.GONE);
            holder.ivPhone.setVisibility(View.GONE);
        } else {
            holder.ivNav.setVisibility(View.VISIBLE);
            holder.ivPhone.setVisibility(View.VISIBLE);
            // The listeners are replaced on every bind, so a reused row reports its current
            // position. Code 1 comes from the navigation icon and code 2 from the phone icon.
            holder.ivNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnClick(position, 1);
                }
            });
            holder.ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnClick(position, 2);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvText)
        TextView tvText;
        @BindView(R.id.ivNav)
        ImageView ivNav;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
