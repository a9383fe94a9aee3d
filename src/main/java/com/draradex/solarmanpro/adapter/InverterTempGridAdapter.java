/*
 * Fills a grid with inverter real-time temperature entries, one title and description per cell,
 * and reuses rows through a ButterKnife view holder kept in the row tag. For two parameter keys
 * the cell also shows a tip icon. Tapping that icon opens an alert dialog with a five-part styled
 * explanation built from string resources.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.List;

public class InverterTempGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities;

    public InverterTempGridAdapter(Context mContext, List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities) {
        this.mContext = mContext;
        this.gridEntities = gridEntities;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return gridEntities == null?0: gridEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list was given.
        return gridEntities == null? null:gridEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows get a holder bound by ButterKnife and stored as the tag; recycled rows reuse
        // that holder.
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.inverter_realtime_temp_grid_item_layout,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        holder.tvTitle.setText(gridEntities.get(position).getTitle());
        holder.tvDescribe.setText(gridEntities.get(position).getDescribe());

        // Only the keys 13ah and 13ag get the tip icon, and a null key fails the check. A new
        // click listener is set each time the row is bound.
        if ("13ah".equals(gridEntities.get(position).getParamKey())||"13ag".equals(gridEntities.get(position).getParamKey())){
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds five text parts, all 14sp black with a 14dp line height; parts one,
                    // three and five are bold italic, and an empty line follows parts two and
                    // four.
                    SpannableStringBuilder ssb = new SpanUtils(mContext)
                            .appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_1))
                            .setBoldItalic()
                            .setForegroundColor(ContextCompat.getColor(mContext,R.color.black))
                            .setFontSize(14, true)
                            .setLineHeight(SizeUtils.dip2px(mContext, 14))
                            .appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_2))
                            .setForegroundColor(ContextCompat.getColor(mContext,R.color.black))
                            .setFontSize(14, true)
                            .setLineHeight(SizeUtils.dip2px(mContext, 14))
                            .appendLine()
                            .appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_3))
                            .setForegroundColor(ContextCompat.getColor(mContext,R.color.black))
                            .setFontSize(14, true)
                            .setBoldItalic()
                            .setLineHeight(SizeUtils.dip2px(mContext, 14))
                            .appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_4))
                            .setForegroundColor(ContextCompat.getColor(mContext,R.color.black))
                            .setFontSize(14, true)
                            .setLineHeight(SizeUtils.dip2px(mContext, 14))
                            .appendLine()
                            .appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_5))
                            .setForegroundColor(ContextCompat.getColor(mContext,R.color.black))
                            .setFontSize(14, true)
                            .setBoldItalic()
                            .setLineHeight(SizeUtils.dip2px(mContext, 14))
                            .create();

                    // The positive button's click handler is empty; its label comes from
                    // plant_income_view_8.
                    CustomAlertDialog alertDialog=new CustomAlertDialog.Builder(mContext).setMessage(ssb).setPositiveButton(mContext.getString(R.string.plant_income_view_8), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).create();
                    alertDialog.show();
                }
            });
        }else {
            // A recycled row may come from a tip row, so the icon is hidden explicitly; a hidden
            // icon gets no taps, so its leftover listener is never reached.
            holder.ivIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder{
        @BindView(R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(R.id.ivTip)
        ImageView ivIcon;

        public ViewHolder(View view){
            // Fills the annotated fields from the row view: tvTitle and tvDescribe by their own
            // ids, ivIcon by ivTip.
            ButterKnife.bind(this,view);
        }
    }
}
