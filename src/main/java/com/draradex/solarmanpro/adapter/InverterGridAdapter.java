/*
 * Feeds a list of title and value entries to a grid, one cell per entry, reusing cell views
 * through a holder kept in each view's tag.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.List;

/**
 * Grid adapter for real-time values of an inverter or a logger: each cell shows a title and the
 * value text. A null list gives an empty grid.
 */
public class InverterGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as passed, not copied; a null list counts as zero cells.
     */
    private List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities;

    public InverterGridAdapter(Context mContext, List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities) {
        this.mContext = mContext;
        this.gridEntities = gridEntities;
    }

    @Override
    public int getCount() {
        return gridEntities == null ? 0 : gridEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return gridEntities == null ? null : gridEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its entry when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell inflates the layout and binds a holder once; a recycled cell reuses the
        // holder from its tag, so lookups happen only for new cells.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inverter_realtime_grid_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly; this runs only for positions below getCount, which is 0 when
        // the list is null.
        holder.tvTitle.setText(gridEntities.get(position).getTitle());
        holder.tvDescribe.setText(gridEntities.get(position).getDescribe());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;

        public ViewHolder(View view) {
            // Fills the two fields from the cell view, which must contain both ids.
            ButterKnife.bind(this, view);
        }
    }
}
