/*
 * Maps the account's identity, token, contact handles and flags to ORMLite columns. Every field
 * uses useGetSet, so ORMLite reads and writes through the getters and setters, and their names
 * must keep matching the fields. The long constructor fills every field except id, which stays at
 * its default of 1.
 */
package com.draradex.solarmanpro.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The account signed in on this phone. Persisted by ORMLite as table "user", always as the row
 * with id 1 (UserDao reads and updates that row). The column names are the field names, which
 * UserDao's update builders name as strings.
 */
@DatabaseTable(tableName = "user")
public class UserBean {
    /**
     * id = true makes this a primary key that the code sets, not one the database generates.
     * Because of the default 1, every new UserBean carries key 1 unless setId changes it.
     */
    @DatabaseField(id = true, useGetSet = true)
    private int id = 1;

    /**
     * canBeNull=true lets these columns stay empty. The int and long fields cannot hold null and
     * store 0 when they are never set.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String account;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String password;

    @DatabaseField(useGetSet = true)
    private long uid;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String token;

    @DatabaseField(useGetSet = true)
    private int localeId;

    @DatabaseField(useGetSet = true)
    private long companyId;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String mobile;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String email;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String weibo;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String qq;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String wechat;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String nikeName;

    /**
     * isActivated and isDel are stored as ints, not booleans, so they hold whatever numbers the
     * caller passes. This class gives those numbers no meaning.
     */
    @DatabaseField(useGetSet = true)
    private int isActivated;

    @DatabaseField(useGetSet = true)
    private int isDel;

    /**
     * ORMLite persists the Date with its default persister for that type, and the column may be
     * null.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private Date lastLoginDate;

    /**
     * ORMLite needs a no-argument constructor.
     */
    public UserBean() {
    }

    /**
     * The parameters follow the field order after id. uid and companyId are both long, and
     * localeId, isActivated and isDel are all int, so swapped arguments of the same type compile
     * without any error.
     */
    public UserBean(String account, String password, long uid, String token, int localeId, long companyId,
                    String mobile, String email, String weibo, String qq, String wechat, String nikeName,
                    int isActivated, int isDel, Date lastLoginDate) {
        this.account = account;
        this.password = password;
        this.uid = uid;
        this.token = token;
        this.localeId = localeId;
        this.companyId = companyId;
        this.mobile = mobile;
        this.email = email;
        this.weibo = weibo;
        this.qq = qq;
        this.wechat = wechat;
        this.nikeName = nikeName;
        this.isActivated = isActivated;
        this.isDel = isDel;
        this.lastLoginDate = lastLoginDate;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing id gives the object another primary key, so a later save or update through ORMLite
     * targets that row instead of row 1.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLocaleId() {
        return localeId;
    }

    public void setLocaleId(int localeId) {
        this.localeId = localeId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public int getIsActivated() {
        return isActivated;
    }

    public void setIsActivated(int isActivated) {
        this.isActivated = isActivated;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }
}
