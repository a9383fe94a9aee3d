/*
 * Supplies the banner widget with images: each banner item is an ad request bean that shows either
 * a bundled drawable or a picture loaded from its URL, in full-width, center-cropped image views.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.bean.AdImageRequestBean;
import com.draradex.solarmanpro.bean.ImageRequestBean;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.youth.banner.loader.ImageLoader;

public class BannerImageAdapter extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Every banner item must be an AdImageRequestBean, or this cast throws ClassCastException.
        // A positive resource id wins over the URL; zero or less loads the remote image, with the
        // default drawable as placeholder and power-of-two downsampling.
        AdImageRequestBean imageRequestBean=(AdImageRequestBean) path;
        if (imageRequestBean.getPicResId()>0){
            imageView.setImageResource(imageRequestBean.getPicResId());
        }else {
            LoadImageUtil.loadImage(((ImageRequestBean)path).getUrl(), R.drawable.ic_solarman_default_h, imageView, ImageScaleType.IN_SAMPLE_POWER_OF_2);
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
