/*
 * Plain holder with a getter and setter for each field and no checks or conversions: callers set
 * what they know, and any field never set stays null, or 0 for userType and status.
 */
package com.draradex.component.bluetooth.http.reqbean;

/**
 * Form of doAddCommandHistory: one command sent to a logger over Bluetooth and its reply. Each
 * field is sent under its own name.
 */
public class BleHisReqBean {
    // <p>用户ID</p>
    private String uid;

    // <p>采集器SN</p>
    private String dataloggerSn;

    // <p>手机唯一标识</p>
    private String mobileUUID;

    // <p>手机号码</p>
    private String mobile;

    // <p>发送的指令</p>
    private String sendData;

    // <p>发送时间</p>
    private String sendTime;

    // <p>收到的回复</p>
    private String receiveData;

    // <p>收到回复的时间</p>
    private String receiveTime;

    // <p>用户类型</p>
    private int userType;

    // <p>0 成功, 1 失败</p>
    private int status;

    // <p>失败原因</p>
    private String reason;

    public String getUid() {
        return uid;
    }

    /**
     * The id is kept exactly as given; nothing here trims or validates it.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDataloggerSn() {
        return dataloggerSn;
    }

    public void setDataloggerSn(String dataloggerSn) {
        this.dataloggerSn = dataloggerSn;
    }

    public String getMobileUUID() {
        return mobileUUID;
    }

    public void setMobileUUID(String mobileUUID) {
        this.mobileUUID = mobileUUID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSendData() {
        return sendData;
    }

    /**
     * Only a string form of the command is kept; the bean has no byte form of what was sent.
     */
    public void setSendData(String sendData) {
        this.sendData = sendData;
    }

    public String getSendTime() {
        return sendTime;
    }

    /**
     * The bean fixes no time format, so send and receive times compare only if the caller formats
     * both the same way.
     */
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, not just 0 and 1; an unset status reads 0, which is also the value for
     * success.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Nothing here ties reason to status, so a record may carry a reason whatever its status.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }
}
