/*
 * Wraps the order endpoints of the service from ServiceFactory.instanceOrderService() as static
 * methods, each returning an RxJava Observable composed with ApiTransformer.apiTransformer for the
 * given activity. Most methods first resolve the current user id from the UserBean held by
 * UserDao. They send -1 when no user is stored or when the stored uid is 0, and pass that id ahead
 * of the caller's arguments. The class keeps no state, and each user-based method reads the stored
 * user when it is called, so a login or logout between calls changes the id sent.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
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
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds only static methods and no fields, so callers never need an instance.
 */
public class OrderServiceImpl {

    /**
     * Requests order status counts for the current user with three trailing numbers fixed here, so
     * callers cannot vary them; for example, no stored user sends -1, a stored uid of 0 also sends
     * -1, and uid 57 sends 57.
     */
    public static Observable<GetOrderStatusListRetBean> getOrderStatusCount(AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        // Folds a stored uid of 0 into the same -1 used for a missing user, so the service never
        // receives 0 as the user id from this class.
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().getOrderStatusList(userId, -1, -1, 1)
                .compose(ApiTransformer.<GetOrderStatusListRetBean>apiTransformer(activity, false));
    }

    /**
     * Sends the fixed status selection "1,2" as one comma-joined string rather than as separate
     * values.
     */
    public static Observable<GetOrderGroupStatusListRetBean> getOrderGroupStatusCount(AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().getOrderGroupStatusList(userId, "1,2")
                .compose(ApiTransformer.<GetOrderGroupStatusListRetBean>apiTransformer(activity, false));
    }

    /**
     * Passes flag, type, paging and sort arguments through unchanged and in this order; page and
     * limit are not checked here, so zero or negative values reach the service as given.
     */
    public static Observable<GetOrderListRetBean> getOrderList(int flag, int type, int page, int limit, int sort, int order, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().getOrderList(userId, flag, type, page, limit, sort, order)
                .compose(ApiTransformer.<GetOrderListRetBean>apiTransformer(activity, false));
    }

    /**
     * Reuses searchOrderList with fixed 2, -1, -1, -1 ahead of the search text, and paging comes
     * after the content, unlike getOrderList where sort and order follow page and limit.
     */
    public static Observable<GetOrderListRetBean> searchOrder(String content, int page, int perPage, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().searchOrderList(userId, 2, -1, -1, -1, content, page, perPage)
                .compose(ApiTransformer.<GetOrderListRetBean>apiTransformer(activity, false));
    }

    /**
     * Deletes by the string order id together with the resolved user id; the result carries only
     * the base return fields.
     */
    public static Observable<BaseRetBean> deleteOrder(String orderId, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().deleteOrder(userId, orderId)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity, false));
    }

    /**
     * Takes the user id from the caller instead of UserDao; only 0 is mapped to -1, so negative or
     * other values pass through unchanged. This call and the ones below pass true to
     * apiTransformer, where the order list calls above pass false.
     */
    public static Observable<GetOrderProcessorListRetBean> getProcessorList(long userId, AbstractActivity activity) {
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().getProcessorList(userId)
                .compose(ApiTransformer.<GetOrderProcessorListRetBean>apiTransformer(activity, true));
    }

    /**
     * Maps orderId 0 to -1, then sends orderId before name, the reverse of this method's parameter
     * order.
     */
    public static Observable<GetOrderProcessorListRetBean> searchProcessorList(String name, long orderId, AbstractActivity activity) {
        orderId = orderId == 0 ? -1 : orderId;
        return ServiceFactory.instanceOrderService().searchProcessorList(orderId, name)
                .compose(ApiTransformer.<GetOrderProcessorListRetBean>apiTransformer(activity, true));
    }

    /**
     * Lists plants for the resolved user; the search variant below adds only the plant name.
     */
    public static Observable<GetOrderPlantListRetBean> getOrderPlantList(AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().getOrderPlantList(userId)
                .compose(ApiTransformer.<GetOrderPlantListRetBean>apiTransformer(activity, true));
    }

    public static Observable<GetOrderPlantListRetBean> searchOrderPlantList(String  plantName, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().searchOrderPlantList(userId, plantName)
                .compose(ApiTransformer.<GetOrderPlantListRetBean>apiTransformer(activity, true));
    }

    /**
     * Sends plantId and flag straight through and reads no stored user, so no user id is added to
     * this request.
     */
    public static Observable<GetOrderInverterListRetBean> getOrderInverterList(String plantId, int flag, AbstractActivity activity) {
        return ServiceFactory.instanceOrderService().getOrderInverterList(plantId, flag)
                .compose(ApiTransformer.<GetOrderInverterListRetBean>apiTransformer(activity, true));
    }

    /**
     * Same as getOrderInverterList with the serial number appended as the search text.
     */
    public static Observable<GetOrderInverterListRetBean> searchOrderInverterList(String plantId, int flag, String sn,AbstractActivity activity) {
        return ServiceFactory.instanceOrderService().searchOrderInverterList(plantId, flag, sn)
                .compose(ApiTransformer.<GetOrderInverterListRetBean>apiTransformer(activity, true));
    }

    public static Observable<GetOrderCollectorListRetBean> getOrderCollectorList(String plantId, int flag, AbstractActivity activity) {
        return ServiceFactory.instanceOrderService().getOrderCollectorList(plantId, flag)
                .compose(ApiTransformer.<GetOrderCollectorListRetBean>apiTransformer(activity, true));
    }

    /**
     * Same as getOrderCollectorList with the serial number appended as the search text.
     */
    public static Observable<GetOrderCollectorListRetBean> searchOrderCollectorList(String plantId, int flag,String sn, AbstractActivity activity) {
        return ServiceFactory.instanceOrderService().searchOrderCollectorList(plantId,flag, sn)
                .compose(ApiTransformer.<GetOrderCollectorListRetBean>apiTransformer(activity, true));
    }

    /**
     * Lists alarms by device id alone; the search variant adds free text after the device id.
     */
    public static Observable<GetOrderAlarmListRetBean> getOrderAlarmList(String deviceId, AbstractActivity activity) {
        return ServiceFactory.instanceOrderService().getOrderAlarmList(deviceId)
                .compose(ApiTransformer.<GetOrderAlarmListRetBean>apiTransformer(activity, true));
    }

    public static Observable<GetOrderAlarmListRetBean> searchOrderAlarmList(String deviceId, String content, AbstractActivity activity) {
        return ServiceFactory.instanceOrderService().searchOrderAlarmList(deviceId, content)
                .compose(ApiTransformer.<GetOrderAlarmListRetBean>apiTransformer(activity, true));
    }

    /**
     * The caller builds both the multipart field map and the file parts, and nothing is added
     * here, so any user id the request needs must already be in fields.
     */
    public static Observable<CreateOrderRetBean> createOrder(Map<String, RequestBody> fields, MultipartBody.Part[] files, AbstractActivity activity) {
        return ServiceFactory.instanceOrderService().createOrder(fields, files)
                .compose(ApiTransformer.<CreateOrderRetBean>apiTransformer(activity, true));
    }

    /**
     * Fetches one order's details for the resolved user; the time axis and process list methods
     * below send the same two values.
     */
    public static Observable<GetOrderInfoRetBean> getOrderInfo(String orderId, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().getOrderInfo(userId, orderId)
                .compose(ApiTransformer.<GetOrderInfoRetBean>apiTransformer(activity,false));
    }

    public static Observable<GetOrderTimeAxisRetBean> getOrderTimeAxis(String orderId, AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().getOrderTimeAxis(userId, orderId)
                .compose(ApiTransformer.<GetOrderTimeAxisRetBean>apiTransformer(activity,false));
    }

    public static Observable<GetOrderProcessRetBean> getOrderProcessList(String orderId, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        return ServiceFactory.instanceOrderService().getOrderProcessList(userId, orderId)
                .compose(ApiTransformer.<GetOrderProcessRetBean>apiTransformer(activity,false));
    }

    /**
     * Like createOrder, sends caller-built fields and file parts unchanged with no user id added.
     */
    public static Observable<BaseRetBean> operateOrder(Map<String, RequestBody> fields, MultipartBody.Part[] files, AbstractActivity activity){
        return ServiceFactory.instanceOrderService().operateOrder(fields,files)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity,true));
    }

    /**
     * Sends only the field map, with no file parts.
     */
    public static Observable<BaseRetBean> updateOrder(Map<String, RequestBody> fields, AbstractActivity activity){
        return ServiceFactory.instanceOrderService().updateOrder(fields)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity,true));
    }

}
