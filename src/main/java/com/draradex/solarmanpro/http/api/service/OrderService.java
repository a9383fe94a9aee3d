/*
 * Declares, for Retrofit, the work-order endpoints under ORDER_PATH: status and list queries,
 * lookups of processors, plants, inverters, collectors and alarms, and the calls that create,
 * change, process and delete an order. Reads are GETs with query values, deleteOrder is a
 * form-encoded POST, and createOrder, operateOrder and updateOrder send multipart bodies. Each
 * call returns an RxJava Observable, so nothing is sent until it is subscribed. Across
 * getOrderInfo, getOrderTimeAxis, getOrderProcessList and deleteOrder, a single order is named by
 * the same workOrderId.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.CreateOrderRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderCollectorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderGroupStatusListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderInverterListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderProcessRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderProcessorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderStatusListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderTimeAxisRetBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 工单接口 (the order's fields as form parts, its pictures as file parts)
 */
public interface OrderService {
    String ORDER_PATH = "v00006/epc/order/";

    /**
     * All four filters are primitive ints, so each is always sent, even when it is 0.
     */
    @GET(ORDER_PATH + "getOrderStatusList.json")
    Observable<GetOrderStatusListRetBean> getOrderStatusList(
            @Query("uid") long uid,
            @Query("type") int type,
            @Query("priority") int priority,
            @Query("flag") int flag
    );

    @GET(ORDER_PATH + "getOrderGroupStatusList.json")
    Observable<GetOrderGroupStatusListRetBean> getOrderGroupStatusList(
            @Query("uid") long uid,
            @Query("groups") String groups
    );

    /**
     * Pages with page and limit, whereas searchOrderList below names its page size perPage, so
     * each endpoint must keep its own query name.
     */
    @GET(ORDER_PATH + "getOrderList.json")
    Observable<GetOrderListRetBean> getOrderList(
            @Query("uid") long uid,
            @Query("flag") int flag,
            @Query("type") int type,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("sort") int sort,
            @Query("order") int order
    );

    /**
     * content carries the search text; if it is null, Retrofit leaves that query value out rather
     * than sending an empty one.
     */
    @GET(ORDER_PATH + "searchOrderList.json")
    Observable<GetOrderListRetBean> searchOrderList(
            @Query("uid") long uid,
            @Query("flag") int flag,
            @Query("type") int type,
            @Query("sort") int sort,
            @Query("order") int order,
            @Query("content") String content,
            @Query("page") int page,
            @Query("perPage") int perPage
    );

    /**
     * FormUrlEncoded puts the two Fields into a url-encoded POST body instead of the URL.
     */
    @FormUrlEncoded
    @POST(ORDER_PATH + "deleteOrder.json")
    Observable<BaseRetBean> deleteOrder(
            @Field("uid") long uid,
            @Field("workOrderId") String workOrderId
    );

    @GET(ORDER_PATH + "getProcessorList.json")
    Observable<GetOrderProcessorListRetBean> getProcessorList(
            @Query("uid") long uid
    );

    /**
     * Here workOrderId is a long, while the other calls take it as a String; either way it is
     * written as text in the query.
     */
    @GET(ORDER_PATH + "searchProcessorList.json")
    Observable<GetOrderProcessorListRetBean> searchProcessorList(
            @Query("workOrderId") long workOrderId,
            @Query("name") String name
    );

    @GET(ORDER_PATH + "getOrderPlantList.json")
    Observable<GetOrderPlantListRetBean> getOrderPlantList(
            @Query("uid") long uid
    );

    @GET(ORDER_PATH + "searchOrderPlantList.json")
    Observable<GetOrderPlantListRetBean> searchOrderPlantList(
            @Query("uid") long uid,
            @Query("plantName") String plantName
    );

    /**
     * The inverter and collector lookups are keyed by plantId as a String with an int flag, and
     * their search variants add the serial number sn.
     */
    @GET(ORDER_PATH + "getOrderInverterList.json")
    Observable<GetOrderInverterListRetBean> getOrderInverterList(
            @Query("plantId") String plantId,
            @Query("flag") int flag
    );

    @GET(ORDER_PATH + "searchOrderInverterList.json")
    Observable<GetOrderInverterListRetBean> searchOrderInverterList(
            @Query("plantId") String plantId,
            @Query("flag") int flag,
            @Query("sn") String sn
    );

    @GET(ORDER_PATH + "getOrderCollectorList.json")
    Observable<GetOrderCollectorListRetBean> getOrderCollectorList(
            @Query("plantId") String plantId,
            @Query("flag") int flag
    );

    @GET(ORDER_PATH + "searchOrderCollectorList.json")
    Observable<GetOrderCollectorListRetBean> searchOrderCollectorList(
            @Query("plantId") String plantId,
            @Query("flag") int flag,
            @Query("sn") String sn
    );

    @GET(ORDER_PATH + "getOrderAlarmList.json")
    Observable<GetOrderAlarmListRetBean> getOrderAlarmList(
            @Query("deviceId") String deviceId
    );

    @GET(ORDER_PATH + "searchOrderAlarmList.json")
    Observable<GetOrderAlarmListRetBean> searchOrderAlarmList(
            @Query("deviceId") String deviceId,
            @Query("content") String content
    );

    /**
     * Multipart: each map entry becomes a form part named by its key, and each element of files is
     * added as a ready-built part whose name and file name were set when it was made; an empty
     * array adds no file parts.
     */
    @Multipart
    @POST(ORDER_PATH + "createOrder.json")
    Observable<CreateOrderRetBean> createOrder(
            @PartMap Map<String, RequestBody> fields,
            @Part MultipartBody.Part[] files
    );

    /**
     * getOrderInfo, getOrderTimeAxis and getOrderProcessList take the same uid and workOrderId
     * pair and differ only in path and reply type.
     */
    @GET(ORDER_PATH + "getOrderInfo.json")
    Observable<GetOrderInfoRetBean> getOrderInfo(
            @Query("uid") long uid,
            @Query("workOrderId") String workOrderId
    );

    @GET(ORDER_PATH + "getOrderTimeAxis.json")
    Observable<GetOrderTimeAxisRetBean> getOrderTimeAxis(
            @Query("uid") long uid,
            @Query("workOrderId") String workOrderId
    );

    @GET(ORDER_PATH + "getOrderProcessList.json")
    Observable<GetOrderProcessRetBean> getOrderProcessList(
            @Query("uid") long uid,
            @Query("workOrderId") String workOrderId
    );

    /**
     * Same multipart layout as createOrder, but the reply only carries the common BaseRetBean
     * status.
     */
    @Multipart
    @POST(ORDER_PATH + "operateOrder.json")
    Observable<BaseRetBean> operateOrder(
            @PartMap Map<String, RequestBody> fields,
            @Part MultipartBody.Part[] files
    );

    /**
     * Only form parts are declared, so an update through this call carries no files.
     */
    @Multipart
    @POST(ORDER_PATH + "updateOrder.json")
    Observable<BaseRetBean> updateOrder(
            @PartMap Map<String, RequestBody> fields
    );
}
