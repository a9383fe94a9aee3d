/*
 * Declares, for Retrofit, the GET calls on the collector endpoints. Each method becomes a request
 * whose path is COLLECTOR_PATH plus a file name, resolved against the base URL of the Retrofit
 * instance that builds the service. Every parameter is sent as a named query value, and results
 * come back as RxJava Observables that send their request only when subscribed.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 采集器接口
 */
public interface LoggerService {
    /**
     * Interface fields are implicitly static final, and being a compile-time constant this prefix
     * can be joined into the annotation paths below.
     */
    String COLLECTOR_PATH = "v00006/epc/device/collector/";

    @GET(COLLECTOR_PATH + "getCollectorList.json")
    Observable<GetCollectorListRetBean> getCollectorList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("currentPage") int currentPage,
            @Query("size") int size
    );

    @GET(COLLECTOR_PATH + "searchCollectorList.json")
    Observable<GetCollectorListRetBean> searchCollectorList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("searchKey") String searchKey,
            @Query("currentPage") int currentPage,
            @Query("size") int size
    );

    @GET(COLLECTOR_PATH + "getCollectorDetail.json")
    Observable<GetCollectorDetailRetBean> getCollectorDetail(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("collectorSn") String collectorSn,
            @Query("getDataloggerWrapper") int getDataloggerWrapper
    );

    @GET(COLLECTOR_PATH + "getCollectorDeviceList.json")
    Observable<GetCollectorDeviceListRetBean> getCollectorDeviceList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("collectorSn") String collectorSn
    );

    /**
     * Only the serial number is sent here, with no uid or companyId; Retrofit leaves a null String
     * query value out of the URL.
     */
    @GET(COLLECTOR_PATH + "getLastFrame.json")
    Observable<GetLastFrameRetBean> getLastFrame(
            @Query("collectorSn") String collectorSn
    );
}
