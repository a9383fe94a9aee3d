/*
 * Holds one alarm-list row for a multi-type list adapter. The constructor hands lvType to
 * AdapterMultiTypeDataBean and keeps the alarm, plant and device fields here as given. No value is
 * checked or converted.
 */
package com.draradex.solarmanpro.bean.order;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

/**
 * A line of the "link alarms" list; list type 1 a plant, 2 an alarm of a device (deviceKey, device type).
 */
public class OrderRelationAlarmBean extends AdapterMultiTypeDataBean {

    private String alarmId;
    private String plantId;
    private String deviceKey;
    /**
     * Separate from the lvType that the constructor passes to the base class, so the row carries
     * two independent ints.
     */
    private int type;
    private String title;
    private String desc;
    /**
     * Both times are kept exactly as received. Nothing here parses, orders or checks them.
     */
    private String createTime;
    private String updateTime;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The two int arguments come first (lvType) and fifth (type). Swapping them still compiles but
     * puts each value in the other place.
     */
    public OrderRelationAlarmBean(int lvType, String alarmId, String plantId, String deviceKey, int type, String title, String desc, String createTime, String updateTime) {
        super(lvType);
        this.alarmId = alarmId;
        this.plantId = plantId;
        this.deviceKey = deviceKey;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
