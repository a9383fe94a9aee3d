package com.draradex.solarmanpro.bean;

/**
 * One button of the device pop-up: its action type, its title and its icon.
 */
public class DevicePopListBean {

    private int type;
    private String title;
    private int resId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * All three values are fixed at construction; resId is the resource id of the button's icon.
     */
    public DevicePopListBean(int type, String title, int resId) {
        this.type = type;
        this.title = title;
        this.resId = resId;
    }
}
