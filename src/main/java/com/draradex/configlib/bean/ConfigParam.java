/*
 * Parcelable holder for one network-configuration job: the logger's serial number, SSID, BSSID,
 * password and secure type, plus the router's BSSID, SSID, password, auth, encryption and secure
 * type. It is filled through setters and can be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the same eleven fields in the same order.
 */
package com.draradex.configlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rxnetaction.wifi.WiFiSecureType;

public class ConfigParam implements Parcelable {
    private String loggerSn;
    private String loggerSSID;              //要配网的热点SSID
    private String loggerBSSID;             //要配网的热点BSSID
    /**
     * Null until set, and an open network is the default secure type, so a new object describes an
     * open logger hotspot with no password.
     */
    private String loggerWifiPwd = null;               //要配网的热点密码
    private WiFiSecureType loggerWifiSecureType = WiFiSecureType.OPEN;   //要配网热点安全类型
    private String routerBSSID;
    private String routerSSID;
    private String routerPwd;
    private String routerAuth;
    private String routerEncry;
    /**
     * Unlike loggerWifiSecureType it has no default and stays null until set.
     */
    private WiFiSecureType routerSecureType;   //路由器安全类型

    public ConfigParam() {
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public void setLoggerSn(String loggerSn) {
        this.loggerSn = loggerSn;
    }

    public String getLoggerSSID() {
        return loggerSSID;
    }

    public void setLoggerSSID(String loggerSSID) {
        this.loggerSSID = loggerSSID;
    }

    public String getLoggerBSSID() {
        return loggerBSSID;
    }

    public void setLoggerBSSID(String loggerBSSID) {
        this.loggerBSSID = loggerBSSID;
    }

    public String getLoggerWifiPwd() {
        return loggerWifiPwd;
    }

    public void setLoggerWifiPwd(String loggerWifiPwd) {
        this.loggerWifiPwd = loggerWifiPwd;
    }

    public WiFiSecureType getLoggerWifiSecureType() {
        return loggerWifiSecureType;
    }

    public void setLoggerWifiSecureType(WiFiSecureType loggerWifiSecureType) {
        this.loggerWifiSecureType = loggerWifiSecureType;
    }

    public String getRouterBSSID() {
        return routerBSSID;
    }

    public void setRouterBSSID(String routerBSSID) {
        this.routerBSSID = routerBSSID;
    }

    public String getRouterSSID() {
        return routerSSID;
    }

    public void setRouterSSID(String routerSSID) {
        this.routerSSID = routerSSID;
    }

    public String getRouterPwd() {
        return routerPwd;
    }

    public void setRouterPwd(String routerPwd) {
        this.routerPwd = routerPwd;
    }

    public String getRouterAuth() {
        return routerAuth;
    }

    public void setRouterAuth(String routerAuth) {
        this.routerAuth = routerAuth;
    }

    public String getRouterEncry() {
        return routerEncry;
    }

    public void setRouterEncry(String routerEncry) {
        this.routerEncry = routerEncry;
    }

    public WiFiSecureType getRouterSecureType() {
        return routerSecureType;
    }

    public void setRouterSecureType(WiFiSecureType routerSecureType) {
        this.routerSecureType = routerSecureType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order and read back in the same order by the Parcel
     * constructor; adding a field needs a matching write and read at the same position in both, or
     * every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loggerSn);
        dest.writeString(this.loggerSSID);
        dest.writeString(this.loggerBSSID);
        dest.writeString(this.loggerWifiPwd);
        // Enums travel as their ordinal, with -1 standing for null; for example a null
        // routerSecureType is written as -1 and read back as null.
        dest.writeInt(this.loggerWifiSecureType == null ? -1 : this.loggerWifiSecureType.ordinal());
        dest.writeString(this.routerBSSID);
        dest.writeString(this.routerSSID);
        dest.writeString(this.routerPwd);
        dest.writeString(this.routerAuth);
        dest.writeString(this.routerEncry);
        dest.writeInt(this.routerSecureType == null ? -1 : this.routerSecureType.ordinal());
    }

    /**
     * Mirrors writeToParcel field for field; an ordinal is turned back through
     * WiFiSecureType.values(), so both sides must use the same enum constant order.
     */
    protected ConfigParam(Parcel in) {
        this.loggerSn = in.readString();
        this.loggerSSID = in.readString();
        this.loggerBSSID = in.readString();
        this.loggerWifiPwd = in.readString();
        int tmpLoggerWifiSecureType = in.readInt();
        this.loggerWifiSecureType = tmpLoggerWifiSecureType == -1 ? null : WiFiSecureType.values()[tmpLoggerWifiSecureType];
        this.routerBSSID = in.readString();
        this.routerSSID = in.readString();
        this.routerPwd = in.readString();
        this.routerAuth = in.readString();
        this.routerEncry = in.readString();
        int tmpRouterSecureType = in.readInt();
        this.routerSecureType = tmpRouterSecureType == -1 ? null : WiFiSecureType.values()[tmpRouterSecureType];
    }

    /**
     * Required by Parcelable so the framework can rebuild ConfigParam objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ConfigParam> CREATOR = new Parcelable.Creator<ConfigParam>() {
        @Override
        public ConfigParam createFromParcel(Parcel source) {
            return new ConfigParam(source);
        }

        @Override
        public ConfigParam[] newArray(int size) {
            return new ConfigParam[size];
        }
    };
}
