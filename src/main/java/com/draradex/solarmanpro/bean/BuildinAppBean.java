/*
 * Describes one built-in app entry both as a row of the app_info table and as an Android
 * Parcelable. Only id and appId carry @DatabaseField, so ORMLite stores just those two columns;
 * the status enums, value and drawable resource live only in memory and in parcels. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "app_info")
public class BuildinAppBean implements Parcelable {
    public enum AppStatus {
        NO_ADDED,     //未添加状态
        ADDED       //添加状态
    }

    public enum PageStatus {
        NORMAL,     //正常状态,表示显示全部图标
        EDIT       //编辑状态
    }

    /**
     * generatedId lets the database assign this on insert; useGetSet makes ORMLite go through
     * getId and setId, so those method names must stay.
     */
    @DatabaseField(canBeNull = false, generatedId = true, useGetSet = true)
    private int id;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private int appId;

    private AppStatus appStatus;
    private PageStatus pageStatus;
    private String value;
    private int drawableRes;//图标

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public BuildinAppBean.AppStatus getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(BuildinAppBean.AppStatus appStatus) {
        this.appStatus = appStatus;
    }

    public BuildinAppBean.PageStatus getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(BuildinAppBean.PageStatus pageStatus) {
        this.pageStatus = pageStatus;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    /**
     * No-argument constructor that ORMLite needs to create instances when reading rows.
     */
    public BuildinAppBean() {
    }

    /**
     * id is left at 0 here; with generatedId the database supplies it when the row is created.
     */
    public BuildinAppBean(int appId, String value, int drawableRes, PageStatus pageStatus, AppStatus appStatus) {
        this.appId = appId;
        this.appStatus = appStatus;
        this.pageStatus = pageStatus;
        this.value = value;
        this.drawableRes = drawableRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.appId);
        // Enums are sent as their ordinal, with -1 standing for null; ADDED goes out as 1.
        dest.writeInt(this.appStatus == null ? -1 : this.appStatus.ordinal());
        dest.writeInt(this.pageStatus == null ? -1 : this.pageStatus.ordinal());
        dest.writeString(this.value);
        dest.writeInt(this.drawableRes);
    }

    protected BuildinAppBean(Parcel in) {
        this.id = in.readInt();
        this.appId = in.readInt();
        int tmpAppStatus = in.readInt();
        // Inverse of the ordinal write: 1 maps back to values()[1], which is ADDED, while -1
        // restores null. Reordering the constants changes what each number means.
        this.appStatus = tmpAppStatus == -1 ? null : AppStatus.values()[tmpAppStatus];
        int tmpPageStatus = in.readInt();
        this.pageStatus = tmpPageStatus == -1 ? null : PageStatus.values()[tmpPageStatus];
        this.value = in.readString();
        this.drawableRes = in.readInt();
    }

    public static final Parcelable.Creator<BuildinAppBean> CREATOR = new Parcelable.Creator<BuildinAppBean>() {
        @Override
        public BuildinAppBean createFromParcel(Parcel source) {
            return new BuildinAppBean(source);
        }

        @Override
        public BuildinAppBean[] newArray(int size) {
            return new BuildinAppBean[size];
        }
    };
}
