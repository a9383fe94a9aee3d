/*
 * Renders one real-time data group for an inverter: a title and a non-scrolling grid whose cells
 * come from the entity's grid entries. setData stores the entity and rebuilds the grid adapter on
 * each call. Only the one-argument constructor inflates the layout and sets mContext and the child
 * views.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.adapter.InverterGridAdapter;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterRealTimeItemView extends LinearLayout {
    private Context mContext;

    private SubTextView tvType;
    private NoScrollGridView gridView;

    private InverterRealTimeEntity entity;
    private InverterGridAdapter mAdapter;

    public InverterRealTimeItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public InverterRealTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InverterRealTimeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the children go inside this LinearLayout and the returned view
        // is this layout, so the lookups below search the new children.
        View view = inflater.inflate(R.layout.inverter_realtime_lv_item_layout, this, true);

        tvType = view.findViewById(R.id.tvType);
        gridView = view.findViewById(R.id.gridView);
    }

    public void setData(InverterRealTimeEntity data) {
        entity = data;
        updateUI();
    }

    private void updateUI() {
        // With no entity there is nothing to show, so the views keep what they had.
        if (entity == null) {
            return;
        }

        // An entity without grid entries also leaves the previous title and adapter in place;
        // nothing is cleared.
        if (entity.getGridEntities() == null || entity.getGridEntities().isEmpty()) {
            return;
        }

        tvType.setText(entity.getTitle());
        // A fresh adapter is built on every update rather than refreshing the old one, so the grid
        // always reflects the current entity's list.
        mAdapter = new InverterGridAdapter(mContext, entity.getGridEntities());
        gridView.setAdapter(mAdapter);
    }

}
