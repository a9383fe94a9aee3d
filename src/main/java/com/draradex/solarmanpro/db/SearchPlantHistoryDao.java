/*
 * Keeps plant search history and deletes every row whose searchKey equals the given key for all
 * users, since no user column is tested.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.PlantSearchHistoryItemBean;

public class SearchPlantHistoryDao extends DbDao<PlantSearchHistoryItemBean, Integer> {

    public SearchPlantHistoryDao(Context context, Class<PlantSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }

    public void deleteRecordByKey(String key) {

        deleteBycondition("searchKey", key);

    }

}
