/*
 * Backs a GridView of file thumbnails for one time-axis entry. Each cell's view is inflated once
 * and recycled through the ViewHolder kept in its tag. getView picks what to show from the
 * entity's type: type 3 entries with a non-empty path are loaded through LoadImageUtil with a gray
 * default drawable, and every other type gets the icon FileUtil returns for that type.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.FileItemEntity;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class OrderTimeAxisGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<FileItemEntity> fileItemEntities;
    private LayoutInflater inflater;

    public OrderTimeAxisGridAdapter(Context context, List<FileItemEntity> list) {
        this.mContext = context;
        this.fileItemEntities = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is only called for indices inside a non-null
        // list.
        return fileItemEntities == null ? 0 : fileItemEntities.size();
    }

    @Override
    public FileItemEntity getItem(int position) {
        return fileItemEntities == null ? null : fileItemEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderTimeAxisGridAdapter.ViewHolder holder;

        if (convertView != null) {
            holder = (OrderTimeAxisGridAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.ord_order_time_axis_gv_item_layout, parent, false);
            holder = new OrderTimeAxisGridAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        FileItemEntity entity = fileItemEntities.get(position);
        // Type 3 routes to the path-based loader; every other type value goes to FileUtil's
        // type-to-icon lookup.
        if (entity.getType() == 3) {
            if (entity.getPath() != null && !entity.getPath().equals("")) {
                // ic_solarman_default_gray is passed to the loader as the drawable used for this
                // cell alongside the remote image.
                LoadImageUtil.loadImage(entity.getPath(), holder.ivFiles,
                        R.drawable.ic_solarman_default_gray, ImageScaleType.EXACTLY);
            }
        } else {
            holder.ivFiles.setImageResource(FileUtil.getFileImageByType(entity.getType()));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivFiles)
        ImageView ivFiles;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
