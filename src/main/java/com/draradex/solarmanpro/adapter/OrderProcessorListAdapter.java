/*
 * Backs a ListView of processors grouped by first letter, each row showing a portrait and a name.
 * getView loads the portrait from the bean's URL or falls back to the default portrait, then shows
 * the letter header when the row starts a new letter and a divider when the next row keeps the
 * same letter. getFirstPositionByChar scans the list for the first matching letter, while
 * getPositionByLetter reads mapLetter, which updateLetters fills from each bean's key. The
 * constructor builds the map, and updateLetters rebuilds only the map, not the list the rows read.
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
import com.draradex.solarmanpro.bean.order.OrderProcessorBean;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderProcessorListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<OrderProcessorBean> processorBeanList;
    /**
     * Maps each processor key to the lowest index holding that key; empty when built from a null
     * list.
     */
    private Map<String, Integer> mapLetter;

    public OrderProcessorListAdapter(Context context, List<OrderProcessorBean> list) {
        this.mContext = context;
        this.processorBeanList = list;
        updateLetters(list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position in that case.
        return processorBeanList == null ? 0 : processorBeanList.size();
    }

    @Override
    public OrderProcessorBean getItem(int position) {
        return processorBeanList == null ? null : processorBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderProcessorListAdapter.ViewHolder holder;

        // A recycled row already holds its ViewHolder in its tag; a new row is inflated, bound by
        // ButterKnife and tagged once.
        if (convertView != null) {
            holder = (OrderProcessorListAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.ord_order_processor_lv_item_layout, parent, false);
            holder = new OrderProcessorListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.tvName.setText(StringUtil.formatStr(processorBeanList.get(position).getName()));
        String firstLetter = processorBeanList.get(position).getFirstLetter();
        // A null or empty URL skips the load and shows the default portrait, so a recycled row
        // does not keep the previous row's portrait.
        if (processorBeanList.get(position).getUrl() != null &&
                !processorBeanList.get(position).getUrl().equals("")) {
            // The loader gets ic_mine_portrait as well, to show in place of the remote image.
            LoadImageUtil.loadImage(processorBeanList.get(position).getUrl(),
                    holder.ivPortrait, R.drawable.ic_mine_portrait,
                    ImageScaleType.EXACTLY);
        } else {
            holder.ivPortrait.setImageResource(R.drawable.ic_mine_portrait);
        }

        // Row 0 always gets a header; its divider shows only if a second row exists with the same
        // letter.
        if (position == 0) {
            holder.tvLetter.setText(processorBeanList.get(position).getFirstLetter());
            holder.lyLetter.setVisibility(View.VISIBLE);
            if (processorBeanList.size() > position + 1) {
                String next = processorBeanList.get(position + 1).getFirstLetter();
                if (firstLetter.equals(next)) {
                    holder.divideLine.setVisibility(View.VISIBLE);
                } else {
                    holder.divideLine.setVisibility(View.GONE);
                }
            } else {
                holder.divideLine.setVisibility(View.GONE);
            }
        } else if (position == processorBeanList.size() - 1) {
            if (position - 1 >= 0) {
                String before = processorBeanList.get(position - 1).getFirstLetter();
                if (!firstLetter.equals(before)) {
                    holder.tvLetter.setText(processorBeanList.get(position).getFirstLetter());
                    holder.lyLetter.setVisibility(View.VISIBLE);
                } else {
                    holder.lyLetter.setVisibility(View.GONE);
                }
            }
            holder.divideLine.setVisibility(View.GONE);
        } else {
            String before = processorBeanList.get(position - 1).getFirstLetter();
            // The header text is set only when the header is shown; a hidden header keeps whatever
            // text a recycled row had.
            String next = processorBeanList.get(position + 1).getFirstLetter();
            if (!firstLetter.equals(before)) {
                holder.tvLetter.setText(processorBeanList.get(position).getFirstLetter());
                holder.lyLetter.setVisibility(View.VISIBLE);
            } else {
                holder.lyLetter.setVisibility(View.GONE);
            }
            if (firstLetter.equals(next)) {
                holder.divideLine.setVisibility(View.VISIBLE);
            } else {
                holder.divideLine.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public int getFirstPositionByChar(String firstChar) {
        // Linear scan returning the first index whose letter equals firstChar, or -1; firstChar
        // must be non-null because equals is called on it.
        for (int i = 0; i < processorBeanList.size(); i++) {
            String firstLetter = processorBeanList.get(i).getFirstLetter();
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
        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.divideLine)
        View divideLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void updateLetters(List<OrderProcessorBean> list) {
        mapLetter = new HashMap<>();
        if (list != null) {
            // Iterating from the last index down means the lowest index is written last for a
            // repeated key. Example with keys X, Y, X: i=2 stores X->2, then i=0 replaces it with
            // X->0.
            for (int i = list.size() - 1; i >= 0; i--) {
                OrderProcessorBean keyword = list.get(i);
                mapLetter.put(keyword.getKey(), i);
            }
        }
    }

    public int getPositionByLetter(String letter) {
        // A key absent from the map, including any key when the list was null, returns -1.
        if (mapLetter.containsKey(letter)) {
            return mapLetter.get(letter);
        } else {
            return -1;
        }
    }

}
