/*
 * Singleton DAO for LocalHisStoreBean rows keyed by Integer in the bluetooth_command_history
 * table, built on DbDao. It adds raw-SQL updates of the reply, reason and brand columns and a
 * purge of rows older than 30 days. It also adds per-datalogger paging and a query for rows not
 * yet uploaded.
 */
package com.draradex.component.bluetooth.db;

import android.content.Context;

import com.draradex.component.bluetooth.bean.LocalHisStoreBean;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class HisDao extends DbDao<LocalHisStoreBean, Integer> {

    /**
     * Created lazily by getInStance and reused afterwards.
     */
    private static HisDao mInstance;

    private HisDao(Context context, Class<LocalHisStoreBean> clazz) {
        super(context, clazz);
    }

    /**
    * 获取单例 引用
    * 
    * @return HisDao单例
    */
    public static HisDao getInStance(Context context) {
        // Only the first call's context builds the instance, and contexts passed on later calls
        // are ignored.
        if (mInstance == null) {
            mInstance = new HisDao(context, LocalHisStoreBean.class);
        }
        return mInstance;
    }


    public void updateRecvInfo(int id, String receiveData, String receiveTime, int status) {
        try {
            // Values are bound as strings in SET order, followed by id. String.valueOf turns a
            // null receiveData or receiveTime into the text "null".
            mDao.executeRaw(
                    "UPDATE bluetooth_command_history SET receiveData = ?, receiveTime = ?, status = ?  where id = ?;",
                    String.valueOf(receiveData), String.valueOf(receiveTime), String.valueOf(status), String.valueOf(id));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateReason(int id, String reason, String receiveTime) {
        try {
            mDao.executeRaw("UPDATE bluetooth_command_history SET reason = ?, receiveTime = ?  where id = ?;",
                    String.valueOf(reason), String.valueOf(receiveTime), String.valueOf(id));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateBrand(int id, String brandZh, String brandEn) {
        try {
            mDao.executeRaw(
                    "UPDATE bluetooth_command_history SET brandZh = ?, brandEn = ?  where id = ?;",
                    String.valueOf(brandZh), String.valueOf(brandEn), String.valueOf(id));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearOutOnMonth() {
        try {
            // date('now', '-30 day') is SQLite's UTC date thirty days back, as YYYY-MM-DD text.
            // Rows whose createDate compares below that value are deleted.
            mDao.executeRawNoArgs("delete from  bluetooth_command_history  where createDate < date('now', '-30 day');");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<LocalHisStoreBean> queryList(String snCode, long limit, long offset) {
        List<LocalHisStoreBean> list = null;
        try {
            QueryBuilder<LocalHisStoreBean, Integer> qb = mDao.queryBuilder();
            // Returns rows newest first by id. For example, limit 20 and offset 40 return the
            // third page of 20 rows for that datalogger serial.
            qb.orderBy("id", false).limit(limit).offset(offset).where().eq("dataloggerSn", snCode);
            list = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<LocalHisStoreBean> queryHisNoUpload(String snCode) {
        List<LocalHisStoreBean> list = null;
        try {
            QueryBuilder<LocalHisStoreBean, Integer> qb = mDao.queryBuilder();
            // isUploaded = 0 selects rows for that serial not yet marked uploaded. There is no
            // limit, so all such rows are loaded.
            qb.where().eq("dataloggerSn", snCode).and().eq("isUploaded", 0);
            list = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

}
