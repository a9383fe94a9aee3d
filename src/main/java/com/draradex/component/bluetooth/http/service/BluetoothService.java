/*
 * Declares the bluetooth endpoints as Retrofit methods that each return an RxJava Observable of
 * the parsed response; BluetoothServiceImpl gets an implementation from BleServiceFactory and
 * composes the shared transformer onto each call.
 */
package com.draradex.component.bluetooth.http.service;

import com.draradex.component.bluetooth.http.retbean.QuerySensorBrandRetBean;
import com.draradex.component.network.bean.BaseRetBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 接口
 */
public interface BluetoothService {
    /**
     * Relative prefix joined to each endpoint file name and resolved against the factory's base
     * address.
     */
    String BLUETOOTH_PATH = "v00006/epc/bluetooth/";

    /**
     * Each entry of the map is sent as one form field in the POST body.
     */
    @FormUrlEncoded
    @POST(BLUETOOTH_PATH + "doAddCommandHistory.json")
    Observable<BaseRetBean> doAddCommandHistory(
            @FieldMap Map<String, String> options
    );

    @GET(BLUETOOTH_PATH + "doCheckCommandPassword.json")
    Observable<BaseRetBean> doCheckCommandPassword(
            @Query("password") String password
    );

    @GET(BLUETOOTH_PATH + "doCheckCustomPassword.json")
    Observable<BaseRetBean> doCheckCustomPassword(
            @Query("password") String password
    );

    @GET(BLUETOOTH_PATH + "doSensorDetail.json")
    Observable<QuerySensorBrandRetBean> doSensorDetail(
            @Query("sensors") String sensors
    );
}
