/*
 * Stores one user message as a row in the ORMLite table "msg" and turns its backend type code into
 * localized notification text. Every column is read and written through its getter and setter
 * (useGetSet), and mid is the generated key. toNoticeTitleString and toNoticeContentString switch
 * on the same type codes (2, 7, 8, 10, 11, 12) and both return null for any other code, so a
 * caller gets either both strings or neither. getCreateTimeCurrentTimezone reads the stored GMT
 * createTime string and renders it in the device's time zone for display.
 */
package com.draradex.solarmanpro.message.msgbean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

@DatabaseTable(tableName = "msg")
public class BaseMsgBean {

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String errorMsg;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private int errorcode;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String deviceSn;
    /**
     * The column defaults to an empty string, but an in-memory bean can still hold null; only the
     * type 2 content branch replaces a null plantName.
     */
    @DatabaseField(canBeNull = true, defaultValue = "", useGetSet = true)
    private String plantName;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    /**
     * ORMLite assigns mid on insert, so a bean that has not been created yet still holds 0 here.
     */
    @DatabaseField(canBeNull = false, generatedId = true, useGetSet = true)
    private long mid;//标识符,业务流程中没有用到
    @DatabaseField(canBeNull = true, useGetSet = true)
    private long messageId;//消息的Id
    @DatabaseField(canBeNull = false, useGetSet = true)
    private long uid;//标识属于哪个用户

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Reads createTime as "yyyy-MM-dd HH:mm:ss" in GMT and re-renders it in the device's zone, so
     * "2020-01-01 16:00:00" becomes "2020-01-02 00:00:00" in GMT+8. Returns null when createTime is
     * null or fails to parse.
     */
    public String getCreateTimeCurrentTimezone() {
        try {
            if (createTime == null) {
                return null;
            }
            String timeString = DateTimeUtil.changeStringFormat(createTime,
                    "yyyy-MM-dd HH:mm:ss",
                    TimeZone.getTimeZone("GMT"),
                    "yyyy-MM-dd HH:mm:ss",
                    TimeZone.getDefault());
            return timeString;
        } catch (Exception e) {
            // The exception is handed to ExceptionUtil instead of being propagated, so callers
            // must be ready for a null result.
            ExceptionUtil.handleException(e);
            return null;
        }
    }

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String createTime;//创建时间，需要转换成本地时区(跟时区相关)
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String dataloggerSn;//拥有这条消息的 datalogger,跟时区无关


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDataloggerSn() {
        return dataloggerSn;
    }

    public void setDataloggerSn(String dataloggerSn) {
        this.dataloggerSn = dataloggerSn;
    }

    @DatabaseField(canBeNull = true, useGetSet = true)
    private long deviceId;//标识属于哪个设备的告警（消息分为设备消息和电站消息）

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }


    @DatabaseField(canBeNull = true, useGetSet = true)
    private long plantId;//标识属于哪个电站的告警（消息分为设备消息和电站消息）

    public long getPlantId() {
        return plantId;
    }

    public void setPlantId(long plantId) {
        this.plantId = plantId;
    }


    /**
     * The default of -1 matches no case in either switch below, so a bean whose type is never set
     * yields a null title and null content.
     */
    @JSONField(parseFeatures = Feature.IgnoreNotMatch)
    @DatabaseField(canBeNull = true, useGetSet = true)
    private int type = -1;//消息的类型（后台定义）

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @DatabaseField(canBeNull = true, useGetSet = true)
    private int userType;//消息关联的用户类型（后台定义）

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    /**
     * New messages start unread; the column may not be null, so the read flag is always stored as
     * true or false.
     */
    @DatabaseField(canBeNull = false, useGetSet = true)
    private boolean isChecked = false;//标识消息阅读状态

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    /**
     * Chooses the format string for the type and fills it with plantName plus, depending on the
     * type, the datalogger serial, the device serial or both.
     */
    public String toNoticeContentString() {
        String content;//消息内容

        switch (type) {

            case 2:
                // Each serial carries its own suffix string only when it is present, so a null
                // dataloggerSn adds "" rather than a suffix with nothing in front of it.
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_9), plantName != null ? plantName : "",
                        dataloggerSn == null ? "" : dataloggerSn + MyApplication.getAppContext().getString(R.string.basemsgbean_10),
                        deviceSn == null ? "" : deviceSn + MyApplication.getAppContext().getString(R.string.basemsgbean_11));
                break;
            case 7:
                // Unlike type 2, plantName is passed as it stands here and is not replaced when
                // null; only the serial falls back to "".
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_12), plantName, dataloggerSn != null ? dataloggerSn : "");
                break;
            case 8:
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_13), plantName, dataloggerSn != null ? dataloggerSn : "");
                break;

            case 10:
                // Type 10 reports the device serial, while types 7, 8 and 11 report the datalogger
                // serial.
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_14), plantName, deviceSn != null ? deviceSn : "");
                break;
            case 11:
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_15), plantName, dataloggerSn != null ? dataloggerSn : "");
                break;

            case 12:
                // Type 12 fills in only the plant name, with no serial at all.
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_16), plantName);
                break;
            default:
                // Unknown type codes produce no content, matching the null title from
                // toNoticeTitleString.
                content = null;

        }
        return content;
    }

    /**
     * Types 7 and 8 share the basemsgbean_7 title, and types 10, 11 and 12 share basemsgbean_8;
     * only type 2 has a title of its own.
     */
    public String toNoticeTitleString() {
        String title;//消息标题
        switch (type) {


            case 2:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_6);
                break;
            case 7:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_7);
                break;
            case 8:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_7);
                break;

            case 10:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_8);
                break;
            case 11:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_8);
                break;

            case 12:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_8);
                break;
            default:
                title = null;

        }
        return title;
    }


}
