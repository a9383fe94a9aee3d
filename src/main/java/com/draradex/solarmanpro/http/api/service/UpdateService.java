/*
 * Declares, for Retrofit, the single GET call that fetches an update notice for an app type,
 * returned as an RxJava Observable.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetUpdateNoticeRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 更新公告接口 (on UpdateServiceFactory's server)
 */
public interface UpdateService {
    String NOTICE_PATH = "v00006/epc/notice/";

    @GET(NOTICE_PATH + "getUpdateNotice.json")
    Observable<GetUpdateNoticeRetBean> getUpdateNotice(
            @Query("appType") int appType
    );
}
