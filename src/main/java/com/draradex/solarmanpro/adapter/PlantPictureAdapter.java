/*
 * Feeds a RecyclerView grid of square plant photo cells from PhotoWallItemBean entries, where a
 * URL of "00000" marks a cell that shows the add-picture icon. Each bind sizes the cell to a third
 * of the screen width minus 90 dp, hides cells from index 5 on, and either sets the add icon or
 * loads a thumbnail by disk cache key and URL. setDatas stores the given list as it is and calls
 * notifyDataSetChanged, so a null list gives a count of zero.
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
import com.draradex.solarmanpro.bean.PhotoWallItemBean;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MeasureUtil;

import java.util.ArrayList;
import java.util.List;

public class PlantPictureAdapter extends RecyclerView.Adapter<PlantPictureAdapter.ViewHolder> {
    private List<PhotoWallItemBean> datas;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    public PlantPictureAdapter(Context mContext, List<PhotoWallItemBean> datas) {
        this.datas = datas;
        if (datas == null){
            List<PhotoWallItemBean> temp = new ArrayList<>();
            temp.add(new PhotoWallItemBean("00000"));
        }
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setDatas(List<PhotoWallItemBean> datas) {
        this.datas = datas;
        if (datas == null){
            List<PhotoWallItemBean> temp = new ArrayList<>();
            temp.add(new PhotoWallItemBean("00000"));
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.plant_picture_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: a 720 px screen with 90 dp converting to 180 px gives (720 - 180) / 3 = 180 px
        // per side.
        int itemSize = (MeasureUtil.getScreenWidth(mContext)-MeasureUtil.dip2px(mContext,90))/3;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( itemSize, itemSize);
        holder.imageView.setLayoutParams(params);

        // Both branches set visibility because holders are recycled; at most the cells at indices
        // 0 to 4 are shown.
        if (position >= 5) {
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // Positions past the end of the list, or any position while the list is null, get the add
        // icon and skip the loader.
        if (datas == null || position >= datas.size()) {
            holder.imageView.setImageResource(R.drawable.ic_add_station_pic);
            return;
        }

        PhotoWallItemBean photoWallItemBean = datas.get(position);
        // equals is called on the literal, so a bean with a null URL goes to the thumbnail loader
        // instead of throwing here.
        if ("00000".equals(photoWallItemBean.getUrl())){
            holder.imageView.setImageResource(R.drawable.ic_add_station_pic);
        } else {
            // The loader receives the bean's disk cache key together with its URL for this cell.
            LoadImageUtil.loadStationPicThumb(photoWallItemBean.getDiskcachekey(),
                    photoWallItemBean.getUrl(), holder.imageView);
        }

    }

    /**
     * Returns the list the adapter reads; changes through it show in the grid only after setDatas
     * or a notify call.
     */
    public List<PhotoWallItemBean> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds the ivPic ImageView found once at creation, which every bind then resizes and fills.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ivPic);
        }

    }

}
