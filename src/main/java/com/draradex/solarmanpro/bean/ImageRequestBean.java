/*
 * Holds the inputs for one image load: a URL, a fallback picture resource id and the ImageView to
 * fill.
 */
package com.draradex.solarmanpro.bean;

import android.widget.ImageView;

public class ImageRequestBean {
    private int defaultPicResId;
    private String url;
    /**
     * Holds a reference to the view for as long as this bean is reachable.
     */
    private ImageView mIvContainer;

    public ImageRequestBean(int defaultPicResId, String url, ImageView ivContainer) {
        this.defaultPicResId = defaultPicResId;
        this.url = url;
        this.mIvContainer = ivContainer;
    }

    /**
     * Leaves defaultPicResId at 0 and mIvContainer null until the setters are called.
     */
    public ImageRequestBean(String url) {
        this.url = url;
    }

    public int getDefaultPicResId() {
        return defaultPicResId;
    }

    public void setDefaultPicResId(int defaultPicResId) {
        this.defaultPicResId = defaultPicResId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageView getmIvContainer() {
        return mIvContainer;
    }

    public void setmIvContainer(ImageView mIvContainer) {
        this.mIvContainer = mIvContainer;
    }
}
