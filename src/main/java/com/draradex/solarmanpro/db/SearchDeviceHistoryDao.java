/*
 * Stores device search history rows per user id and device type, reading and deleting them through
 * DbDao's AND-joined equality helpers; callers build instances with their own context and class.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.DeviceSearchHistoryItemBean;

import java.util.List;

public class SearchDeviceHistoryDao extends DbDao<DeviceSearchHistoryItemBean, Integer> {

    public SearchDeviceHistoryDao(Context context, Class<DeviceSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }

    public void deleteAllRecordByDeviceTypeAndUid(int deviceType, long uid) {

        deleteByconditionAnd("userId", uid, "deviceType", deviceType);

    }

    public void deleteRecordByDeviceTypeAndUidAndKey(int deviceType, long uid, String key) {

        deleteByconditionAnd2("userId", uid, "deviceType", deviceType, "searchKey", key);

    }

    public List<DeviceSearchHistoryItemBean> queryRecordByDeviceTypeAndUid(int deviceType, long uid) {

        return getRecordByConditionAnd("userId", uid, "deviceType", deviceType);

    }

    public List<DeviceSearchHistoryItemBean> queryRecordByDeviceTypeAndUidWithLimit(int deviceType, long uid) {

        // Returns at most 10 rows; with no ordering, which 10 come back is left to the database,
        // and a failure gives null.
        return getRecordByConditionAndWithLimit("userId", uid, "deviceType", deviceType, 10);

    }

}
