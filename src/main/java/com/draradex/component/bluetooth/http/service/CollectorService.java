/*
 * Declares the collector balance endpoint as a Retrofit GET that sends the logger serial as the
 * dataloggerSn query parameter; CollectorServiceImpl calls it through BleServiceFactory.
 */
package com.draradex.component.bluetooth.http.service;

import com.draradex.component.bluetooth.http.retbean.LoggerBalanceRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 接口
 */
public interface CollectorService {
    String COLLECTOR_PATH = "v00006/epc/device/collector/";
    
    @GET(COLLECTOR_PATH + "doCollectorBalance.json")
    Observable<LoggerBalanceRetBean> doCollectorBalance(
            @Query("dataloggerSn") String dataloggerSn
    );
}
