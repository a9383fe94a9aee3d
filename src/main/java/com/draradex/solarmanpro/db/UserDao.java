/*
 * Keeps the signed-in user's details in the row with id 1 of the user table, reached through one
 * instance built when the class loads. Writes go through createOrUpdate, while sign-out and the
 * two clearing methods update columns of row 1 in place. The getters each re-read that row through
 * getUserBean and fall back to a fixed default when it is absent.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

public class UserDao extends DbDao<UserBean, Integer> {

    private static UserDao mInstance;

    static {

        mInstance = new UserDao(MyApplication.getAppContext(), UserBean.class);

    }

    private UserDao(Context context, Class<UserBean> clazz) {

        super(context, clazz);

    }

    public static UserDao getInStance() {

        return mInstance;

    }

    /**
     * ORMLite's createOrUpdate inserts the bean when no row has its id and updates that row
     * otherwise.
     */
    public void createOrUpdate(UserBean userBean) {

        try {

            mDao.createOrUpdate(userBean);

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }

    }

    /**
     * Returns null when the table is empty, when no row has id 1, or when a query fails; the count
     * check runs as a separate query before the lookup.
     */
    public UserBean getUserBean() {
        try {
            if (mDao.countOf() > 0) {
                return mDao.queryForId(1);
            }
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        return null;
    }

    /**
     * Clears credentials, ids and contact fields of row 1 but keeps the row and its account, so
     * getAccount still returns the last account after logout.
     */
    public void doLogout() {
        try {
            UpdateBuilder<UserBean, Integer> updateBuilder = mDao.updateBuilder();
            updateBuilder.updateColumnValue("password", null);
            updateBuilder.updateColumnValue("uid", 0);
            updateBuilder.updateColumnValue("token", null);
            updateBuilder.updateColumnValue("localeId", 0);
            updateBuilder.updateColumnValue("companyId", 0);
            updateBuilder.updateColumnValue("email", null);
            updateBuilder.updateColumnValue("mobile", null);
            updateBuilder.updateColumnValue("weibo", null);
            updateBuilder.updateColumnValue("qq", null);
            updateBuilder.updateColumnValue("wechat", null);
            updateBuilder.updateColumnValue("isActivated", 0);
            updateBuilder.updateColumnValue("isDel", 0);
            Where<UserBean, Integer> where = updateBuilder.where();
            where.eq("id", 1);
            updateBuilder.update();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void setAccountNull() {
        try {
            UpdateBuilder<UserBean, Integer> updateBuilder = mDao.updateBuilder();
            updateBuilder.updateColumnValue("account", null);
            Where<UserBean, Integer> where = updateBuilder.where();
            where.eq("id", 1);
            updateBuilder.update();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void setPasswordNull() {
        try {
            UpdateBuilder<UserBean, Integer> updateBuilder = mDao.updateBuilder();
            updateBuilder.updateColumnValue("password", null);
            Where<UserBean, Integer> where = updateBuilder.where();
            where.eq("id", 1);
            updateBuilder.update();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Each getUserBean call runs a count and a lookup, so this method queries four times; returns
     * null when no user row exists.
     */
    public String getToken() {

        if (getUserBean() != null) {

            return getUserBean().getToken();

        } else {

            return null;

        }
    }

    /**
     * Falls back to an empty string, not null, when no user row exists.
     */
    public String getAccount() {

        if (getUserBean() != null) {

            return getUserBean().getAccount();

        } else {

            return "";

        }
    }

    /**
     * Returns 0 when no user row exists, the same value doLogout writes into uid.
     */
    public long getUid() {

        if (getUserBean() != null) {

            return getUserBean().getUid();

        } else {

            return 0;

        }
    }

    public String getNikeName() {

        if (getUserBean() != null) {

            return getUserBean().getNikeName();

        } else {

            return "";

        }
    }

}
