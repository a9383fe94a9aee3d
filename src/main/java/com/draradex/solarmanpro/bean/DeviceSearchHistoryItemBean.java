/*
 * Stores a device search entry in the device_search_history table and serves as a list item
 * through its adapter base class. Every column is marked canBeNull=false with getter/setter
 * access, and id is generated by the database. The nested Compartor sorts entries newest first by
 * parsing each dateTime string with seconds precision.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "device_search_history")
public class DeviceSearchHistoryItemBean extends AdapterMultiTypeDataBean {
    @DatabaseField(canBeNull = false, generatedId = true, useGetSet = true)
    private int id;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private String dateTime;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private String searchKey;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private int deviceType;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private long userId;//区分不同用户的记录，一台手机，可以登陆不同的账号

    public DeviceSearchHistoryItemBean() {
        super(0);
    }

    public DeviceSearchHistoryItemBean(int itemType) {
        super(itemType);
    }

    /**
     * No explicit super call, so Java runs the base class's no-argument constructor here instead
     * of the super(itemType) path used above.
     */
    public DeviceSearchHistoryItemBean(String dateTime, String searchKey, int deviceType, long userId) {
        setDateTime(dateTime);
        setSearchKey(searchKey);
        setDeviceType(deviceType);
        setUserId(userId);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public static class Compartor implements Comparator<DeviceSearchHistoryItemBean> {

        @Override
        public int compare(DeviceSearchHistoryItemBean beanA, DeviceSearchHistoryItemBean beanB) {
            //大的向前排，小的向后排，降序
            Date dateA = DateTimeUtil.getDateFromTimeStr(beanA.getDateTime(), "yyyy-MM-dd HH:mm:ss");
            // Unlike the plant search comparator, this one has no fallback for strings without
            // seconds.
            Date dateB = DateTimeUtil.getDateFromTimeStr(beanB.getDateTime(), "yyyy-MM-dd HH:mm:ss");
            // Date.compareTo yields -1, 0 or 1, so negating it is safe and reverses the order: an
            // entry at 10:05:00 comes before one at 09:00:00 on the same day.
            return -dateA.compareTo(dateB);
        }
    }
}
