/*
 * Keeps warning search history per user id, with each method passing userId and, where given,
 * searchKey to a DbDao equality helper.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.WarningSearchHistoryItemBean;

import java.util.List;

public class SearchWarningHistoryDao extends DbDao<WarningSearchHistoryItemBean, Integer> {

    public SearchWarningHistoryDao(Context context, Class<WarningSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }

    public void deleteAllRecordByUid(long uid) {

        deleteBycondition("userId", uid);

    }

    public void deleteRecordByUidAndKey(long uid, String searchKey) {

        // A row is removed only when both user id and key match; a failure is only printed.
        deleteByconditionAnd("userId", uid, "searchKey", searchKey);

    }

    public List<WarningSearchHistoryItemBean> queryRecordByUid(long uid) {

        return getRecordByCondition("userId", uid);

    }

    public List<WarningSearchHistoryItemBean> queryRecordByUidWithLimit(long uid) {

        // Caps the result at 10 rows, with the database choosing which ones since no order is set;
        // null on failure.
        return getRecordByConditionWithLimit("userId", uid, 10);

    }

}
