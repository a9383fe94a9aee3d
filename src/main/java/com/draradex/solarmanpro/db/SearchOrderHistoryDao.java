/*
 * Keeps order search history per user id, passing each call to DbDao's equality helpers on userId
 * and searchKey.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.order.OrderSearchHistoryItemBean;

import java.util.List;

public class SearchOrderHistoryDao extends DbDao<OrderSearchHistoryItemBean, Integer> {

    public SearchOrderHistoryDao(Context context, Class<OrderSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }

    public void deleteAllRecordByUid(long uid) {

        deleteBycondition("userId", uid);

    }

    public void deleteRecordByUidAndKey(long uid, String searchKey) {

        // A failed delete here is only printed, since deleteByconditionAnd does not use
        // ExceptionUtil.
        deleteByconditionAnd("userId", uid, "searchKey", searchKey);

    }

    public List<OrderSearchHistoryItemBean> queryRecordByUid(long uid) {

        return getRecordByCondition("userId", uid);

    }

    public List<OrderSearchHistoryItemBean> queryRecordByUidWithLimit(long uid) {

        // At most 10 rows come back, in no set order; a failure yields null.
        return getRecordByConditionWithLimit("userId", uid, 10);

    }

}
