/*
 * Requests data-logger (collector) information for the current user: list and search, detail, a
 * status check, attached devices, the last frame and a combined scan view. Each static method
 * derives userId and companyId from the UserBean in UserDao, gets the logger service from
 * ServiceFactory and composes the call with ApiTransformer for the activity passed in.
 * getCollectorStatus reuses the detail call and maps its result to a number.
 * getScanDataLoggerDetail zips the detail, last-frame and device-list calls into one
 * GetScanDataLoggerDetailRet.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetScanDataLoggerDetailRet;
import com.draradex.solarmanpro.rxjava.retryfun.ApiFailedRetryFun;
import com.draradex.solarmanpro.rxjava.retryfun.TokenInvalidRetryFun;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

public class LoggerServiceImpl {

    public static Observable<GetCollectorListRetBean> getCollectorList(int currentPage, int size, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        // No stored user, or a uid of 0, gives -1, and companyId falls back to 0. Every method
        // here that reads the user repeats this rule, except in tourist mode inside
        // getScanDataLoggerDetail.
        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory
                .instanceLoggerService()
                .getCollectorList(userId, companyId, currentPage, size)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    /**
     * This is the same request as getCollectorList with the caller's searchKey inserted before the
     * paging values.
     */
    public static Observable<GetCollectorListRetBean> searchCollector(String searchKey, int currentPage, int size, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory
                .instanceLoggerService()
                .searchCollectorList(userId, companyId, searchKey, currentPage, size)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    /**
     * getDataloggerWrapper is forwarded unchanged. getScanDataLoggerDetail calls the same service
     * method with this value fixed at 1.
     */
    public static Observable<GetCollectorDetailRetBean> getCollectorDetail(String collectorSn, int getDataloggerWrapper, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory
                .instanceLoggerService()
                .getCollectorDetail(userId, companyId, collectorSn, getDataloggerWrapper)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    /**
     * Calls the same detail method as getCollectorDetail, but emits a Long instead of the bean. It
     * emits -1 when the logger is not offline, and otherwise the progress value that was passed
     * in.
     */
    public static Observable<Long> getCollectorStatus(String collectorSn, int getDataloggerWrapper, final long progress, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory
                .instanceLoggerService()
                .getCollectorDetail(userId, companyId, collectorSn, getDataloggerWrapper)
                .map(new Func1<GetCollectorDetailRetBean, Long>() {
                    // map runs before compose, so ApiTransformer receives the Long stream rather
                    // than the detail bean.
                    @Override
                    public Long call(GetCollectorDetailRetBean getCollectorDetailRetBean) {
                        // The state string is parsed to an int, mapped through
                        // DeviceUtil.formatInverterStatus and compared with OFF_LINE. For example,
                        // with progress 30 an offline logger emits 30, and any other status emits
                        // -1.
                        if (DeviceUtil.formatInverterStatus(StringUtil.getIntValue(getCollectorDetailRetBean.getDataloggerWapper().getState())) != Type.InverterStatus.OFF_LINE) {
                            return -1L;
                        }

                        return progress;
                    }
                })
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    /**
     * The attached-device list is requested with the same id rules as the list calls and needs
     * only the serial number from the caller.
     */
    public static Observable<GetCollectorDeviceListRetBean> getCollectorDeviceList(String collectorSn, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory
                .instanceLoggerService()
                .getCollectorDeviceList(userId, companyId, collectorSn)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    /**
     * This is the only method here that sends no user ids; the last frame is requested by serial
     * number alone. showLoading is forwarded as the transformer's flag, and ApiFailedRetryFun is
     * supplied as the retry function.
     */
    public static Observable<GetLastFrameRetBean> getloggerLastFrame(String collectorSn, boolean showLoading, AbstractActivity activity) {

        return ServiceFactory
                .instanceLoggerService()
                .getLastFrame(collectorSn)
                .compose(ApiTransformer.apiTransformer(activity, showLoading, new ApiFailedRetryFun(activity)));
    }

    public static Observable<GetScanDataLoggerDetailRet> getScanDataLoggerDetail(String collectorSn, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        // In tourist mode both ids are sent as 0. The companyId is also 0 when no user is stored.
        // The detail call passes TokenInvalidRetryFun to its transformer, while the last-frame and
        // device-list calls pass ApiFailedRetryFun, each with false as its flag. The zipped stream
        // then goes through ApiTransformer once more, with a null retry function.
        return Observable.zip(
                ServiceFactory
                        .instanceLoggerService()
                        .getCollectorDetail(AuthorizationUtil.isTouristModel() ? 0 : userId, AuthorizationUtil.isTouristModel() || userBean == null ? 0 : userBean.getCompanyId(), collectorSn, 1)
                        .compose(ApiTransformer.apiTransformer(activity, false, new TokenInvalidRetryFun(activity))),

                ServiceFactory
                        .instanceLoggerService()
                        .getLastFrame(collectorSn)
                        .compose(ApiTransformer.apiTransformer(activity, false, new ApiFailedRetryFun(activity))),

                ServiceFactory
                        .instanceLoggerService()
                        .getCollectorDeviceList(AuthorizationUtil.isTouristModel() ? 0 : userId, AuthorizationUtil.isTouristModel() || userBean == null ? 0 : userBean.getCompanyId(), collectorSn)
                        .compose(ApiTransformer.apiTransformer(activity, false, new ApiFailedRetryFun(activity))),


                new Func3<GetCollectorDetailRetBean, GetLastFrameRetBean, GetCollectorDeviceListRetBean, GetScanDataLoggerDetailRet>() {
                    // zip invokes this with the i-th result of each of the three calls. A combined
                    // result exists only after all three have emitted, and an error from any one
                    // of them ends the zipped stream with that error.
                    @Override
                    public GetScanDataLoggerDetailRet call(GetCollectorDetailRetBean getCollectorDetailRetBean, GetLastFrameRetBean getLastFrameRetBean, GetCollectorDeviceListRetBean getCollectorDeviceListRetBean) {
                        GetScanDataLoggerDetailRet getScanDataLoggerDetailRet = new GetScanDataLoggerDetailRet(
                                getCollectorDetailRetBean, getLastFrameRetBean, getCollectorDeviceListRetBean
                        );

                        // The combined bean is built here rather than parsed from a response, so
                        // its result field is set explicitly to "1".
                        getScanDataLoggerDetailRet.setResult("1");

                        return getScanDataLoggerDetailRet;
                    }
                }
        )
                .compose(ApiTransformer.apiTransformer(activity, false, null));
    }

}
