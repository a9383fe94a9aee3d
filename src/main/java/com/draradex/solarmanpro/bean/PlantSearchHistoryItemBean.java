/*
 * Stores a plant search entry in the plant_search_history table and acts as an adapter list item
 * through its base class. The Compartor sorts entries newest first and, unlike a fixed pattern,
 * accepts time strings with or without seconds.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "plant_search_history")
public class PlantSearchHistoryItemBean extends AdapterMultiTypeDataBean{
    @DatabaseField(canBeNull = false, generatedId = true, useGetSet = true)
    private int id;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private String dateTime;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private String searchKey;

    public PlantSearchHistoryItemBean() {
        super(0);
    }

    public PlantSearchHistoryItemBean(int itemType) {
        super(itemType);
    }

    /**
     * Implicitly calls the base class's no-argument constructor, not super(0) as the default
     * constructor does.
     */
    public PlantSearchHistoryItemBean(String dateTime, String searchKey) {
        setDateTime(dateTime);
        setSearchKey(searchKey);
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

    public static class Compartor implements Comparator<PlantSearchHistoryItemBean> {

        @Override
        public int compare(PlantSearchHistoryItemBean beanA, PlantSearchHistoryItemBean beanB) {
            //大的向前排，小的向后排，降序；时间串带秒或不带秒
            String dateTimeA = beanA.getDateTime();
            String dateTimeB = beanB.getDateTime();
            // Two different colon positions mean at least two colons, as in 12:30:45, so the
            // seconds pattern applies. 12:30 has one colon, and a string with no colon gives -1
            // twice; both choose the minute pattern. A null dateTime throws NullPointerException
            // at indexOf.
            Date dateA = dateTimeA.indexOf(":") != dateTimeA.lastIndexOf(":") ? DateTimeUtil.getDateFromTimeStr(beanA.getDateTime(),"yyyy-MM-dd HH:mm:ss") : DateTimeUtil.getDateFromTimeStr(beanA.getDateTime(),"yyyy-MM-dd HH:mm");
            Date dateB = dateTimeB.indexOf(":") != dateTimeB.lastIndexOf(":") ? DateTimeUtil.getDateFromTimeStr(beanB.getDateTime(),"yyyy-MM-dd HH:mm:ss") : DateTimeUtil.getDateFromTimeStr(beanB.getDateTime(),"yyyy-MM-dd HH:mm");
            // Negating Date.compareTo, which returns -1, 0 or 1, gives descending order.
            return -dateA.compareTo(dateB);
        }
    }
}
