/*
 * Declares the inverter requests: a paged list and search, a form POST that updates a device, a
 * detail read, and five history reads for day, week, month, year and total. The five history
 * methods share one parameter list and differ only in path and reply type, so a caller can pick
 * the method by period and pass the same arguments. Unlike the list, search, update and detail
 * calls, the history calls send no uid.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryWeekRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryYearRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 逆变器接口
 */
public interface InverterService {
    /**
     * Relative like the other service paths, so it resolves against the client's base URL.
     */
    String INVERTER_PATH = "v00006/epc/device/inverter/";

    /**
     * Paging works as in the alarm lists: currentPage picks the page and size sets the number of
     * items per page.
     */
    @GET(INVERTER_PATH + "getInverterList.json")
    Observable<GetInverterListRetBean> getInverterList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("currentPage") int currentPage,
            @Query("size") int size
    );

    /**
     * A form POST. The device is named by its serial number sn; inverterInfo is an int and custom
     * is free text, and their meanings aren't set here.
     */
    @FormUrlEncoded
    @POST(INVERTER_PATH + "doUpdateDevice.json")
    Observable<BaseRetBean> doUpdateDevice(
            @Field("uid") long uid,
            @Field("companyId") long companyId,
            @Field("inverterInfo") int inverterInfo,
            @Field("custom") String custom,
            @Field("sn") String sn,
            @Field("deviceName") String deviceName
    );

    /**
     * Returns the same reply type as the plain list, so the same handling can show both; Retrofit
     * URL-encodes searchKey.
     */
    @GET(INVERTER_PATH + "searchInverterList.json")
    Observable<GetInverterListRetBean> searchInverterList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("searchKey") String searchKey,
            @Query("currentPage") int currentPage,
            @Query("size") int size
    );

    /**
     * isShowTotalData is an int flag, not a boolean, and is sent as its number.
     */
    @GET(INVERTER_PATH + "getInverterDetail.json")
    Observable<GetInverterDetailRetBean> getInverterDetail(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("deviceId") long deviceId,
            @Query("isShowTotalData") int isShowTotalData
    );

    /**
     * startTime and endTime are strings in whatever format the server expects, and timeInterval is
     * an int with no unit fixed here. deviceType is also required, so the caller must know the
     * device's type before asking for history.
     */
    @GET(INVERTER_PATH + "getInverterHistoryDay.json")
    Observable<GetInverterHistoryDayRetBean> getInverterHistoryDay(
            @Query("companyId") long companyId,
            @Query("deviceId") long deviceId,
            @Query("deviceType") int deviceType,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("timeInterval") int timeInterval
    );

    /**
     * Same arguments as the day request; only the path and the reply type differ.
     */
    @GET(INVERTER_PATH + "getInverterHistoryWeek.json")
    Observable<GetInverterHistoryWeekRetBean> getInverterHistoryWeek(
            @Query("companyId") long companyId,
            @Query("deviceId") long deviceId,
            @Query("deviceType") int deviceType,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("timeInterval") int timeInterval
    );

    @GET(INVERTER_PATH + "getInverterHistoryMonth.json")
    Observable<GetInverterHistoryMonthRetBean> getInverterHistoryMonth(
            @Query("companyId") long companyId,
            @Query("deviceId") long deviceId,
            @Query("deviceType") int deviceType,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("timeInterval") int timeInterval
    );

    @GET(INVERTER_PATH + "getInverterHistoryYear.json")
    Observable<GetInverterHistoryYearRetBean> getInverterHistoryYear(
            @Query("companyId") long companyId,
            @Query("deviceId") long deviceId,
            @Query("deviceType") int deviceType,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("timeInterval") int timeInterval
    );

    /**
     * Total still takes startTime and endTime, so callers pass values for them as for the other
     * periods.
     */
    @GET(INVERTER_PATH + "getInverterHistoryTotal.json")
    Observable<GetInverterHistoryTotalRetBean> getInverterHistoryTotal(
            @Query("companyId") long companyId,
            @Query("deviceId") long deviceId,
            @Query("deviceType") int deviceType,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("timeInterval") int timeInterval
    );
}
