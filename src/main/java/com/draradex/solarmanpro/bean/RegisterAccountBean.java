/*
 * Holds the details entered when registering an account and carries them between Android
 * components as a Parcelable. The company name, address, license number, account type and time
 * zone are set only by the constructor or the Parcel constructor, having no setters; the license
 * image, the edit and error flags and the company id can change afterwards. writeToParcel and the
 * Parcel constructor must write and read the eleven fields in the same order and with the same
 * types.
 */
package com.draradex.solarmanpro.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.solarmanpro.constant.Type.AccountType;

//注册信息实体
public class RegisterAccountBean implements Parcelable {
    private String companyName;
    private String companyAddr;
    private String licenseNum;
    private AccountType accountType;
    private int timezoneId;
    private String timezoneStr;
    private Uri licenseUri;//本地证书图片
    private String licenseUrl;//证书图片地址
    /**
     * Both flags start false and change only through their setters or a parcel.
     */
    private boolean isEdit = false;
    private boolean isLicenseError = false;
    /**
     * Not set by the constructor, so it stays 0 until setCompanyId is called.
     */
    private long companyId;


    public RegisterAccountBean(String companyName, String companyAddr, String licenseNum, AccountType accountType,
                               int timezoneId, String timezoneStr) {
        this.companyName = companyName;
        this.companyAddr = companyAddr;
        this.licenseNum = licenseNum;
        this.accountType = accountType;
        this.timezoneId = timezoneId;
        this.timezoneStr = timezoneStr;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public boolean isLicenseError() {
        return isLicenseError;
    }

    public void setLicenseError(boolean licenseError) {
        isLicenseError = licenseError;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public Uri getLicenseUri() {
        return licenseUri;
    }

    public void setLicenseUri(Uri licenseUri) {
        this.licenseUri = licenseUri;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public int getTimezoneId() {
        return timezoneId;
    }

    public String getTimezoneStr() {
        return timezoneStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.companyAddr);
        dest.writeString(this.licenseNum);
        // The enum is sent as its ordinal with -1 for null, and read back through
        // AccountType.values().
        dest.writeInt(this.accountType == null ? -1 : this.accountType.ordinal());
        dest.writeInt(this.timezoneId);
        dest.writeString(this.timezoneStr);
        // Uri is itself Parcelable and is written with its class name so readParcelable can
        // rebuild it; null is allowed.
        dest.writeParcelable(this.licenseUri, flags);
        dest.writeString(this.licenseUrl);
        // Each flag goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLicenseError ? (byte) 1 : (byte) 0);
        dest.writeLong(this.companyId);
    }

    protected RegisterAccountBean(Parcel in) {
        this.companyName = in.readString();
        this.companyAddr = in.readString();
        this.licenseNum = in.readString();
        int tmpAccountType = in.readInt();
        this.accountType = tmpAccountType == -1 ? null : AccountType.values()[tmpAccountType];
        this.timezoneId = in.readInt();
        this.timezoneStr = in.readString();
        // Uri's class loader is passed so the Parcelable can be recreated; this read must stay in
        // its exact slot between timezoneStr and licenseUrl.
        this.licenseUri = in.readParcelable(Uri.class.getClassLoader());
        this.licenseUrl = in.readString();
        this.isEdit = in.readByte() != 0;
        this.isLicenseError = in.readByte() != 0;
        this.companyId = in.readLong();
    }

    public static final Creator<RegisterAccountBean> CREATOR = new Creator<RegisterAccountBean>() {
        @Override
        public RegisterAccountBean createFromParcel(Parcel source) {
            return new RegisterAccountBean(source);
        }

        @Override
        public RegisterAccountBean[] newArray(int size) {
            return new RegisterAccountBean[size];
        }
    };
}
