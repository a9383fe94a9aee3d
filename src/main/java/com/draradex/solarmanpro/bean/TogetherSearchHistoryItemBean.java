/*
 * Stores one search key with its time and owner as an ORMLite row. It also carries the item type
 * from AdapterMultiTypeDataBean, so the same object can sit in a multi-type list. The
 * three-argument constructor fixes the item type at 0 and fills the columns through the setters.
 * Compartor sorts rows newest first by parsing dateTime.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

/**
 * A key typed into the combined search (plants, devices and loggers). Rows carry the user id, so each account on the phone has its own list.
 */
@DatabaseTable(tableName = "together_search_history")
public class TogetherSearchHistoryItemBean extends AdapterMultiTypeDataBean {
    /**
     * generatedId lets the database assign id on insert, so a new row leaves it at 0 until it is
     * saved.
     */
    @DatabaseField(canBeNull = false, generatedId = true, useGetSet = true)
    private int id;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private String dateTime;

    /**
     * canBeNull=false makes the database reject a row that has no key.
     */
    @DatabaseField(canBeNull = false, useGetSet = true)
    private String searchKey;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private long userId;//区分不同用户的记录，一台手机，可以登陆不同的账号

    /**
     * ORMLite builds rows read from the database through this constructor, and they get item type
     * 0.
     */
    public TogetherSearchHistoryItemBean() {
        super(0);
    }

    public TogetherSearchHistoryItemBean(int itemType) {
        super(itemType);
    }

    public TogetherSearchHistoryItemBean(String dateTime, String searchKey, long userId) {
        super(0);
        setDateTime(dateTime);
        setSearchKey(searchKey);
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public static class Compartor implements Comparator<TogetherSearchHistoryItemBean> {

        @Override
        public int compare(TogetherSearchHistoryItemBean beanA, TogetherSearchHistoryItemBean beanB) {
            //大的向前排，小的向后排，降序；时间串带秒或不带秒
            String dateTimeA = beanA.getDateTime();
            String dateTimeB = beanB.getDateTime();
            // The number of colons picks the pattern. A string with two colons, as in HH:mm:ss, is
            // parsed with the seconds pattern, and one with a single colon, as in HH:mm, with the
            // minutes pattern.
            Date dateA = dateTimeA.indexOf(":") != dateTimeA.lastIndexOf(":") ? DateTimeUtil.getDateFromTimeStr(beanA.getDateTime(), "yyyy-MM-dd HH:mm:ss") : DateTimeUtil.getDateFromTimeStr(beanA.getDateTime(), "yyyy-MM-dd HH:mm");
            Date dateB = dateTimeB.indexOf(":") != dateTimeB.lastIndexOf(":") ? DateTimeUtil.getDateFromTimeStr(beanB.getDateTime(), "yyyy-MM-dd HH:mm:ss") : DateTimeUtil.getDateFromTimeStr(beanB.getDateTime(), "yyyy-MM-dd HH:mm");
            // Negating compareTo gives descending order. For example, if dateA is later, compareTo
            // is positive, compare returns a negative number, and A is placed before B.
            return -dateA.compareTo(dateB);
        }
    }
}
