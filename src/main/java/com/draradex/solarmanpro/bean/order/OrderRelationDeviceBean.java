/*
 * Holds one row of the device-linking list for a multi-type list adapter. lvType goes to the
 * AdapterMultiTypeDataBean base, and the plant, device and text fields are plain holders set once
 * here or through setters.
 */
package com.draradex.solarmanpro.bean.order;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

/**
 * A line of the "link devices" list; list type 1 a plant, 2 a device type, 3 a device (deviceKey its id or serial number).
 */
public class OrderRelationDeviceBean extends AdapterMultiTypeDataBean {

    private String plantId;
    private String deviceKey;
    /**
     * Independent of the lvType the constructor gives to super. The row keeps both ints.
     */
    private int type;
    private String title;
    private String desc;

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * lvType is the first argument and type the fourth. Both are ints, so the compiler won't catch
     * a swap.
     */
    public OrderRelationDeviceBean(int lvType, String plantId, String deviceKey, int type, String title, String desc) {
        super(lvType);
        this.plantId = plantId;
        this.deviceKey = deviceKey;
        this.type = type;
        this.title = title;
        this.desc = desc;
    }
}
