/*
 * Holds combined search history per user id, reading, capping and deleting rows through DbDao
 * equality helpers on userId and searchKey.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.TogetherSearchHistoryItemBean;

import java.util.List;

public class TogetherSearchHistoryDao extends DbDao<TogetherSearchHistoryItemBean, Integer> {

    public TogetherSearchHistoryDao(Context context, Class<TogetherSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }

    public void deleteALLRecordByUid(long uid) {

        deleteBycondition("userId", uid);

    }

    public List<TogetherSearchHistoryItemBean> queryRecordByUid(long uid) {

        return getRecordByCondition("userId", uid);

    }

    /**
     * Deletes only rows matching both uid and searchKey; errors are printed, not passed to
     * ExceptionUtil.
     */
    public void deleteRecordByUidAndKey(long uid, String searchKey) {

        deleteByconditionAnd("userId", uid, "searchKey", searchKey);

    }

    public List<TogetherSearchHistoryItemBean> queryRecordByUidWithLimit(long uid) {

        // Returns no more than 10 rows in no set order, or null if the query fails.
        return getRecordByConditionWithLimit("userId", uid, 10);

    }

}
