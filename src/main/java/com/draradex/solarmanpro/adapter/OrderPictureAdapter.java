/*
 * Feeds a RecyclerView grid of square picture cells from a list of local image paths, where the
 * string "00000" marks a cell that shows the add-picture icon instead of an image. The constructor
 * and setDatas both swap a null list for a one-element list holding only that marker, so a null
 * list still yields one add-picture cell. Each bind sizes the cell, hides cells from index 5 on,
 * and either sets the add icon or hands the path to LoadImageUtil.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class OrderPictureAdapter extends RecyclerView.Adapter<OrderPictureAdapter.ViewHolder> {
    private List<String> datas;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    public OrderPictureAdapter(Context mContext, List<String> datas) {
        this.datas = datas;
        // A null list is replaced by one holding only the add-picture marker.
        if (datas == null){
            List<String> temp = new ArrayList<>();
            temp.add("00000");
            this.datas = temp;
        }
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        // Same null replacement as the constructor; notifyDataSetChanged then makes the
        // RecyclerView rebind every visible cell against the new list.
        if (datas == null){
            List<String> temp = new ArrayList<>();
            temp.add("00000");
            this.datas = temp;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.ord_order_picture_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each side is a third of the screen width minus 90 dp. For example, with a 1080 px screen
        // and 90 dp converting to 270 px, each side is (1080 - 270) / 3 = 270 px.
        int itemSize = (MeasureUtil.getScreenWidth(mContext)-MeasureUtil.dip2px(mContext,90))/3;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( itemSize, itemSize);
        holder.imageView.setLayoutParams(params);

        // Visibility is set in both branches because holders are recycled: a holder hidden at
        // index 5 or later would otherwise stay hidden when rebound to a lower index. Only indices
        // 0 to 4 are ever shown, so at most five cells appear.
        if (position >= 5) {
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // A missing list or a position past its end shows the add icon and returns before the
        // loader is reached.
        if (datas == null || position >= datas.size()) {
            holder.imageView.setImageResource(R.drawable.ic_add_station_pic);
            return;
        }

        // The literal is the receiver of equals, so a null entry does not throw here and goes to
        // the loader branch.
        if ("00000".equals(datas.get(position))){
            holder.imageView.setImageResource(R.drawable.ic_add_station_pic);
        } else {
            LoadImageUtil.loadPicWithLocalUrl(datas.get(position), holder.imageView,
                    ImageScaleType.EXACTLY);
        }

    }

    /**
     * Returns the list the adapter reads, including any "00000" marker; changes made through it
     * reach the grid only after setDatas or a notify call.
     */
    public List<String> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up the ivPic ImageView once when the holder is created, so each bind reuses that
     * reference.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ivPic);
        }

    }

}
