/*
 * Carries an image URL plus either an ad link or a picture resource id, with unused slots filled
 * with -1 or an empty string.
 */
package com.draradex.solarmanpro.bean;

public class AdImageRequestBean extends ImageRequestBean {
    private String adUrl;
    private int picResId;
    public AdImageRequestBean(String url, String adUrl) {
        super(url);
        this.adUrl = adUrl;
        // -1 marks that no picture resource was given.
        this.picResId = -1;
    }

    public AdImageRequestBean(String url, int picResId) {
        super(url);
        this.adUrl = "";
        this.picResId = picResId;
    }
    public AdImageRequestBean(String url, String adUrl, int picResId) {
        super(url);
        this.adUrl = adUrl;
        this.picResId = picResId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public int getPicResId() {
        return picResId;
    }
}
