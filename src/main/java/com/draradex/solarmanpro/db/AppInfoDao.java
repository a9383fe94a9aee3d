/*
 * Exposes a DbDao for BuildinAppBean rows through a static instance built when the class loads,
 * using the application context; every query and write comes from DbDao.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.BuildinAppBean;

public class AppInfoDao extends DbDao<BuildinAppBean, Integer> {

    private static AppInfoDao mInstance;

    static {

        mInstance = new AppInfoDao(MyApplication.getAppContext(), BuildinAppBean.class);

    }

    public AppInfoDao(Context context, Class<BuildinAppBean> clazz) {
        super(context, clazz);
    }

    public static AppInfoDao getInStance() {
        return mInstance;
    }


}
