/*
 * Declares the alarm requests as a Retrofit interface. Each method is a GET under ALARM_PATH whose
 * parameters become query parameters, and each returns an RxJava Observable that performs the call
 * when subscribed. All five methods take the uid and companyId pair first.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningListRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 告警接口
 */
public interface AlarmService {
    /**
     * A relative path with no leading slash, so Retrofit resolves it against the base URL's path;
     * a leading slash would drop any path segment the base URL has.
     */
    String ALARM_PATH = "v00006/epc/alarm/";

    /**
     * The list and search requests share one reply type and the same paging. For example,
     * currentPage 2 with size 20 asks for page 2 at 20 items per page; warningState is a plain int
     * whose values the server defines.
     */
    @GET(ALARM_PATH + "getWarningList.json")
    Observable<GetWarningListRetBean> getWarningList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("currentPage") int currentPage,
            @Query("size") int size,
            @Query("warningState") int warningState
    );

    /**
     * searchKey is sent as given; Retrofit URL-encodes query values, so spaces and non-ASCII text
     * are safe to pass.
     */
    @GET(ALARM_PATH + "searchWarningList.json")
    Observable<GetWarningListRetBean> searchWarningList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("searchKey") String searchKey,
            @Query("currentPage") int currentPage,
            @Query("size") int size,
            @Query("warningState") int warningState
    );

    /**
     * Returns one alarm by warningId, yet still sends currentPage and size like the list calls.
     */
    @GET(ALARM_PATH + "getWarningDetail.json")
    Observable<GetWarningDetailRetBean> getWarningDetail(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("warningId") long warningId,
            @Query("currentPage") int currentPage,
            @Query("size") int size
    );

    /**
     * The logger and device lists are keyed by the serial number sn as text, not by id, and reply
     * with GetAlarmListRetBean rather than the warning beans.
     */
    @GET(ALARM_PATH + "getLoggerAlarmList.json")
    Observable<GetAlarmListRetBean> getLoggerAlarmList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("sn") String sn,
            @Query("currentPage") int currentPage,
            @Query("size") int size
    );

    @GET(ALARM_PATH + "getDeviceAlarmList.json")
    Observable<GetAlarmListRetBean> getDeviceAlarmList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("sn") String sn,
            @Query("currentPage") int currentPage,
            @Query("size") int size
    );
}
