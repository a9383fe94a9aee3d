/*
 * Declares the company requests: three multipart POSTs that add or edit a company, plus GETs for
 * the detail and a check. For the multipart calls the caller builds one RequestBody per form
 * field, keyed in the map by its part name, plus a separate file part. Retrofit sends them
 * together as one multipart body.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.AddEditCompanyRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCompanyDetailRetBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 公司接口 (the company's details as form parts, its licence picture as a file part)
 */
public interface CompanyService {
    String COMPANY_PATH = "v00006/epc/company/";

    /**
     * There are two add endpoints, _CN and _EN; the caller picks one, and both take the same map
     * and part.
     */
    @Multipart
    @POST(COMPANY_PATH + "doAdd_CN.json")
    Observable<AddEditCompanyRetBean> doAdd_CN(
            @PartMap Map<String, RequestBody> fields,
            @Part MultipartBody.Part license
    );

    @Multipart
    @POST(COMPANY_PATH + "doAdd_EN.json")
    Observable<AddEditCompanyRetBean> doAdd_EN(
            @PartMap Map<String, RequestBody> fields,
            @Part MultipartBody.Part license
    );

    @Multipart
    @POST(COMPANY_PATH + "doEdit.json")
    Observable<AddEditCompanyRetBean> doEdit(
            @PartMap Map<String, RequestBody> fields,
            @Part MultipartBody.Part license
    );

    /**
     * Both ids are longs here, matching the numeric ids in LoginRetBean's user record.
     */
    @GET(COMPANY_PATH + "doDetail.json")
    Observable<GetCompanyDetailRetBean> doDetail(
            @Query("uid") long uid,
            @Query("companyId") long companyId
    );

    /**
     * companyId is a String here, although doDetail takes a long; every value goes out as query
     * text.
     */
    @GET(COMPANY_PATH + "doCheckCompany.json")
    Observable<BaseRetBean> doCheckCompany(
            @Query("uid") long uid,
            @Query("companyId") String companyId,
            @Query("companyName") String companyName,
            @Query("regNo") String regNo,
            @Query("address") String address
    );
}
