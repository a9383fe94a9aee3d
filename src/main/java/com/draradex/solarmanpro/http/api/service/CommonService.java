/*
 * Declares the shared requests under COMMON_PATH. Time zones, ads, a token, currencies and message
 * settings are read by GET queries, and one form POST changes a message setting. Each method
 * returns an Observable that sends its request when subscribed.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetADRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCurrencyRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetMsgSettingRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTimezoneRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTokenRetBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 公共接口
 */
public interface CommonService {
    String COMMON_PATH = "v00006/epc/common/";

    /**
     * Takes no parameters, so the reply does not depend on the user.
     */
    @GET(COMMON_PATH + "getTimezone.json")
    Observable<GetTimezoneRetBean> getTimezone();

    @GET(COMMON_PATH + "getAd.json")
    Observable<GetADRetBean> getAd(
            @Query("uid") long uid,
            @Query("companyId") long companyId
    );

    /**
     * lang is sent as text, and the reply bean carries only the token.
     */
    @GET(COMMON_PATH + "getToken.json")
    Observable<GetTokenRetBean> getToken(
            @Query("lang") String lang
    );

    @GET(COMMON_PATH + "getCurrency.json")
    Observable<GetCurrencyRetBean> getCurrency();

    @GET(COMMON_PATH + "getMsgSetting.json")
    Observable<GetMsgSettingRetBean> getMsgSetting(
            @Query("uid") long uid
    );

    @FormUrlEncoded
    @POST(COMMON_PATH + "setMsgSetting.json")
    Observable<BaseRetBean> setMsgSetting(
            @Field("uid") long uid,
            @Field("type") String type,
            @Field("flag") String flag
    );
}
