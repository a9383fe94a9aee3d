/*
 * Maps one row of the bluetooth_command_history table through ORMLite: a command sent to a
 * datalogger, the reply that came back, when each happened, the send result and whether the row
 * has been uploaded. Every column sets useGetSet, so ORMLite reads and writes through the getters
 * and setters rather than the fields directly, and those accessors must keep their names and
 * types. Only the generated id and dataloggerSn are declared non-null.
 */
package com.draradex.component.bluetooth.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

//蓝牙指令的上传历史
@DatabaseTable(tableName = "bluetooth_command_history")
public class LocalHisStoreBean {

    /**
     * generatedId lets the database assign the key on insert, and ORMLite writes it back into this
     * field; a new object holds 0 until then.
     */
    @DatabaseField(canBeNull = false, generatedId = true, useGetSet = true)
    private int id;//数据库自增
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String uid;

    /**
     * Declared non-null, so a row cannot be stored while this is unset.
     */
    @DatabaseField(canBeNull = false, useGetSet = true)
    private String dataloggerSn;

    /**
     * Send and receive times are kept as plain strings, unlike createDate, so their format depends
     * on whoever sets them.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String sendData;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String sendTime;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String receiveData;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String receiveTime;

    /**
     * canBeNull is true, but the field is a primitive int, so it always holds a number, 0 when
     * never set; the same holds for status and isUploaded.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private int commandType;

    /**
     * Chinese and English brand names are separate columns, and either may be null.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String brandZh;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String brandEn;

    //status表示指令发送结果的标记 1:发送成功 -1:发送失败
    @DatabaseField(canBeNull = true, useGetSet = true)
    private int status;

    //status=-1的机器原因
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String reason;

    /**
     * 是否已经上传到服务器的标记
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private int isUploaded;

    /**
     * Stored by ORMLite as a real Date, not as text like the send and receive times.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private Date createDate;

    public String getBrandZh() {
        return brandZh;
    }

    public void setBrandZh(String brandZh) {
        this.brandZh = brandZh;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    public String getUid() {
        return uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDataloggerSn() {
        return dataloggerSn;
    }

    public void setDataloggerSn(String dataloggerSn) {
        this.dataloggerSn = dataloggerSn;
    }

    public String getSendData() {
        return sendData;
    }

    public void setSendData(String sendData) {
        this.sendData = sendData;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getReceiveData() {
        return receiveData;
    }

    public void setReceiveData(String receiveData) {
        this.receiveData = receiveData;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No check that the value is 1 or -1; any int is stored as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    /**
     * Plain int flag with no range check here; any value is kept as given.
     */
    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
