/*
 * Declares, for Retrofit, three GET searches under SEARCH_PATH for inverters, collectors and
 * plants. Each returns an RxJava Observable that sends its request on subscription.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetTSearchCollectorRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchInverterRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchPlantRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 综合搜索接口 (type: 1 inverter, 2 logger, 12 plant)
 */
public interface SearchService {
    /**
     * Prefix joined into each annotation path below.
     */
    String SEARCH_PATH = "v00006/epc/search/";

    /**
     * All three searches take the same six query values and differ only in path and reply bean; sn
     * is the search text and is dropped from the URL when null, while page and perPage are always
     * sent.
     */
    @GET(SEARCH_PATH + "togetherSearchInverter.json")
    Observable<GetTSearchInverterRetBean> togetherSearchInverter(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("sn") String sn,
            @Query("type") int type,
            @Query("page") int page,
            @Query("perPage") int perPage
    );

    @GET(SEARCH_PATH + "togetherSearchCollector.json")
    Observable<GetTSearchCollectorRetBean> togetherSearchCollector(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("sn") String sn,
            @Query("type") int type,
            @Query("page") int page,
            @Query("perPage") int perPage
    );

    @GET(SEARCH_PATH + "togetherSearchPlant.json")
    Observable<GetTSearchPlantRetBean> togetherSearchPlant(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("sn") String sn,
            @Query("type") int type,
            @Query("page") int page,
            @Query("perPage") int perPage
    );
}
