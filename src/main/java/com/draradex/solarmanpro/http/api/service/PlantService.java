/*
 * Declares, for Retrofit, the plant endpoints under PLANT_PATH: plant creation, listing, detail
 * and history, the loggers and inverters of a plant and its recycle list, pictures, alarms,
 * forecast and subsidy figures. Reads are GETs with query values, and single changes are
 * form-encoded POSTs with named Fields. createOrModifyPlant, updatePlantArea and doPlantBindUser
 * take their form fields as one whole map, and uploadPlantPic is multipart. Every call returns an
 * RxJava Observable that sends its request only when subscribed, and the paged reads take pageNum
 * and pageSize.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.CreateOrEditPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetForecastRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInvertersOfPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLoggerOfPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantCanDeleteRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantDataAccumulateRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisYearRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantPicRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRunInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetRecycleListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetSubsidyRetBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 电站接口 (maps: the request bean's fields by name, see ReflectUtil.toMap)
 */
public interface PlantService {
    /**
     * Compile-time constant joined into every annotation path below, so changing it moves every
     * endpoint in this interface.
     */
    String PLANT_PATH = "v00006/epc/plant/";

    /**
     * FieldMap writes each entry as a form field named by its key; Retrofit refuses a null key or
     * value in this map with an exception when it builds the request, so entries must be filled or
     * dropped before the call.
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "createOrModifyPlant.json")
    Observable<CreateOrEditPlantRetBean> createOrModifyPlant(
            @FieldMap Map<String, String> options
    );

    /**
     * plantName is left out of the query when null, while the three int paging values are always
     * sent, even when 0.
     */
    @GET(PLANT_PATH + "getPlantList.json")
    Observable<GetPlantListRetBean> getPlantList(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("plantName") String plantName,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("limit") int limit
    );

    /**
     * Sends uid, companyId and plantId as url-encoded form fields in the POST body.
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "deletePlant.json")
    Observable<BaseRetBean> deletePlant(
            @Field("uid") long uid,
            @Field("companyId") long companyId,
            @Field("plantId") long plantId
    );

    @GET(PLANT_PATH + "getPlantRunInfo.json")
    Observable<GetPlantRunInfoRetBean> getPlantRunInfo(
            @Query("uid") long uid,
            @Query("companyId") long companyId
    );

    /**
     * selector is sent alone, and the reply is decoded into the same bean type as getPlantRunInfo.
     */
    @GET(PLANT_PATH + "getPlantParamSelector.json")
    Observable<GetPlantRunInfoRetBean> getPlantParamSelector(
            @Query("selector") int selector
    );

    @GET(PLANT_PATH + "getPlantDataAccumulate.json")
    Observable<GetPlantDataAccumulateRetBean> getPlantDataAccumulate(
            @Query("uid") long uid
    );

    /**
     * The four history calls share one parameter list and differ only in path and reply bean; date
     * is passed through as given, so its format is set by the caller.
     */
    @GET(PLANT_PATH + "getPlantHistoryDay.json")
    Observable<GetPlantHisDayRetBean> getPlantHistoryDay(
            @Query("plantId") long plantId,
            @Query("date") String date,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET(PLANT_PATH + "getPlantHistoryMonth.json")
    Observable<GetPlantHisMonthRetBean> getPlantHistoryMonth(
            @Query("plantId") long plantId,
            @Query("date") String date,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET(PLANT_PATH + "getPlantHistoryYear.json")
    Observable<GetPlantHisYearRetBean> getPlantHistoryYear(
            @Query("plantId") long plantId,
            @Query("date") String date,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET(PLANT_PATH + "getPlantHistoryTotal.json")
    Observable<GetPlantHisTotalRetBean> getPlantHistoryTotal(
            @Query("plantId") long plantId,
            @Query("date") String date,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET(PLANT_PATH + "getPlantData.json")
    Observable<GetPlantRTDataRetBean> getPlantData(
            @Query("plantId") long plantId,
            @Query("companyId") long companyId,
            @Query("selector") int selector
    );

    @GET(PLANT_PATH + "getPlantDetail.json")
    Observable<GetPlantInfoRetBean> getPlantDetail(
            @Query("uid") long uid,
            @Query("plantId") long plantId,
            @Query("companyId") long companyId
    );

    /**
     * Sends the collector string with companyId, whereas doDataloggerCheck below also sends uid
     * and doDataloggerCheck2 sends the collector alone.
     */
    @GET(PLANT_PATH + "checkCollector.json")
    Observable<BaseRetBean> checkCollector(
            @Query("collector") String collector,
            @Query("companyId") long companyId
    );

    /**
     * Both uid and userId are sent, as separate fields, alongside the device's sn and an int type.
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "addDevice.json")
    Observable<BaseRetBean> addDevice(
            @Field("uid") long uid,
            @Field("plantId") long plantId,
            @Field("sn") String sn,
            @Field("type") int type,
            @Field("userId") long userId
    );

    /**
     * deleteLogger and deleteInverter take the same four fields and differ only in the endpoint;
     * the plant is named by plantSn here rather than by plantId.
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "deleteLogger.json")
    Observable<BaseRetBean> deleteLogger(
            @Field("uid") long uid,
            @Field("sn") String sn,
            @Field("type") int type,
            @Field("plantSn") String plantSn
    );

    @FormUrlEncoded
    @POST(PLANT_PATH + "deleteInverter.json")
    Observable<BaseRetBean> deleteInverter(
            @Field("uid") long uid,
            @Field("sn") String sn,
            @Field("type") int type,
            @Field("plantSn") String plantSn
    );

    /**
     * A device in the recycle list is named by devType, devSn and recycleType together with
     * plantId.
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "deleteRecycleDev.json")
    Observable<BaseRetBean> deleteRecycleDev(
            @Field("uid") long uid,
            @Field("devType") int devType,
            @Field("devSn") String devSn,
            @Field("recycleType") int recycleType,
            @Field("plantId") long plantId
    );

    /**
     * recoverDev and recoverLogger carry the same five fields in a different parameter order; the
     * form body follows declaration order, but each value stays bound to its own field name.
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "recoverDev.json")
    Observable<BaseRetBean> recoverDev(
            @Field("uid") long uid,
            @Field("plantId") long plantId,
            @Field("devType") int devType,
            @Field("devSn") String devSn,
            @Field("recycleType") int recycleType
    );

    @FormUrlEncoded
    @POST(PLANT_PATH + "recoverLogger.json")
    Observable<BaseRetBean> recoverLogger(
            @Field("uid") long uid,
            @Field("plantId") long plantId,
            @Field("recycleType") int recycleType,
            @Field("devSn") String devSn,
            @Field("devType") int devType
    );

    /**
     * The plant's loggers, inverters and recycle list are paged alike by plantId, pageNum and
     * pageSize.
     */
    @GET(PLANT_PATH + "getLoggerOfPlant.json")
    Observable<GetLoggerOfPlantRetBean> getLoggerOfPlant(
            @Query("plantId") long plantId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET(PLANT_PATH + "getInvertersOfPlant.json")
    Observable<GetInvertersOfPlantRetBean> getInvertersOfPlant(
            @Query("plantId") long plantId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET(PLANT_PATH + "getRecycleList.json")
    Observable<GetRecycleListRetBean> getRecycleList(
            @Query("plantId") long plantId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * Area changes go as a whole field map, unlike the phone and energy-type updates below, which
     * name their fields.
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "updatePlantArea.json")
    Observable<BaseRetBean> updatePlantArea(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(PLANT_PATH + "updatePlantPhone.json")
    Observable<BaseRetBean> updatePlantPhone(
            @Field("uid") long uid,
            @Field("plantId") long plantId,
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST(PLANT_PATH + "changeEnergyType.json")
    Observable<BaseRetBean> changeEnergyType(
            @Field("uid") long uid,
            @Field("plantId") long plantId,
            @Field("type") int type
    );

    /**
     * Takes the same three ids as getPlantDetail.
     */
    @GET(PLANT_PATH + "isCanPlantDeleted.json")
    Observable<GetPlantCanDeleteRetBean> isCanPlantDeleted(
            @Query("uid") long uid,
            @Query("plantId") long plantId,
            @Query("companyId") long companyId
    );

    /**
     * Coordinates travel as Strings, so the server receives exactly the text the caller formats.
     */
    @GET(PLANT_PATH + "doForecastData.json")
    Observable<GetForecastRetBean> doForecastData(
            @Query("plantSn") String plantSn,
            @Query("lat") String lat,
            @Query("lon") String lon
    );

    /**
     * All four subsidy inputs are Strings, and any that is null is left out of the query.
     */
    @GET(PLANT_PATH + "doSubsidyData.json")
    Observable<GetSubsidyRetBean> doSubsidyData(
            @Query("capacity") String capacity,
            @Query("cityId") String cityId,
            @Query("type") String type,
            @Query("way") String way
    );

    /**
     * alarmFlag is an int and is always sent, alongside paging by pageNum and pageSize.
     */
    @GET(PLANT_PATH + "getAlarmList.json")
    Observable<GetAlarmListRetBean> getAlarmList(
            @Query("uid") long uid,
            @Query("plantSn") String plantSn,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("alarmFlag") int alarmFlag
    );

    @FormUrlEncoded
    @POST(PLANT_PATH + "doPlantBindUser.json")
    Observable<BaseRetBean> doPlantBindUser(
            @FieldMap Map<String, String> options
    );

    @GET(PLANT_PATH + "doDataloggerCheck.json")
    Observable<BaseRetBean> doDataloggerCheck(
            @Query("uid") long uid,
            @Query("companyId") long companyId,
            @Query("collector") String collector
    );

    @GET(PLANT_PATH + "doDataloggerCheck2.json")
    Observable<BaseRetBean> doDataloggerCheck2(
            @Query("collector") String collector
    );

    @FormUrlEncoded
    @POST(PLANT_PATH + "deletePlantPic.json")
    Observable<BaseRetBean> deletePlantPic(
            @Field("companyId") long companyId,
            @Field("picId") long picId,
            @Field("uid") long uid,
            @Field("plantId") long plantId
    );

    /**
     * Multipart: the map entries become named form parts and plantPic is one ready-built file
     * part; Retrofit skips a null plantPic and sends the fields alone.
     */
    @Multipart
    @POST(PLANT_PATH + "uploadPlantPic.json")
    Observable<BaseRetBean> uploadPlantPic(
            @PartMap Map<String, RequestBody> fields,
            @Part MultipartBody.Part plantPic
    );

    @GET(PLANT_PATH + "getPlantPic.json")
    Observable<GetPlantPicRetBean> getPlantPic(
            @Query("companyId") long companyId,
            @Query("plantId") long plantId,
            @Query("uid") long uid
    );

    /**
     * Replaces a picture's url by picId, whereas deletePlantPic takes plantId in place of the url.
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "updatePlantPic.json")
    Observable<BaseRetBean> updatePlantPic(
            @Field("companyId") long companyId,
            @Field("picId") long picId,
            @Field("uid") long uid,
            @Field("url") String url
    );
}
