/*
 * Builds the alarm and warning requests for the signed-in user and returns them as RxJava
 * Observables. Each method reads the stored UserBean from UserDao and derives from it the userId
 * and companyId that the server calls take. It then asks ServiceFactory for the alarm service and
 * composes the call with ApiTransformer. The warning list, search and detail methods are static
 * and take the activity on each call. The logger and device alarm lists are instance methods that
 * use the activity given to the constructor.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class AlarmServiceImpl {

    public static Observable<GetWarningListRetBean> getWarningList(int currentPage, int size, int warningState, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        // Without a stored user the id stays -1. A stored uid of 0 is also turned into -1 below,
        // so the server never receives 0 as the user id. For example, uid 0 sends -1 and uid 42
        // sends 42.
        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        // companyId falls back to 0, not -1, when no user is stored.
        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory.instanceAlarmService()
                .getWarningList(userId, companyId, currentPage, size, warningState)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    public static Observable<GetWarningListRetBean> searchWarning(String searchKey, int currentPage, int size, int warningState, AbstractActivity activity) {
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

        return ServiceFactory.instanceAlarmService()
                .searchWarningList(userId, companyId, searchKey, currentPage, size, warningState)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    public static Observable<GetWarningDetailRetBean> getWarningDetail(long warningId, int currentPage, int size, AbstractActivity activity) {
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

        // Unlike the list and search calls, this one uses the single-argument apiTransformer
        // overload instead of passing an explicit false.
        return ServiceFactory.instanceAlarmService()
                .getWarningDetail(userId, companyId, warningId, currentPage, size)
                .compose(ApiTransformer.apiTransformer(activity));
    }

    /* ==========================================DeviceDetail============================================ */
    private AbstractActivity ctx;

    /**
     * The activity kept here is the one that getLoggerAlarmList and getDeviceAlarmList hand to
     * ApiTransformer.
     */
    public AlarmServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<GetAlarmListRetBean> getLoggerAlarmList(String sn, int currentPage) {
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

        // The page size is fixed at 50, so callers choose only the page number.
        return ServiceFactory.instanceAlarmService()
                .getLoggerAlarmList(userId, companyId, sn, currentPage, 50)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public Observable<GetAlarmListRetBean> getDeviceAlarmList(String sn, int currentPage) {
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

        // The request has the same shape as getLoggerAlarmList, also with 50 entries per page, but
        // is sent to the device alarm method of the service.
        return ServiceFactory.instanceAlarmService()
                .getDeviceAlarmList(userId, companyId, sn, currentPage, 50)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }
/* ==========================================DeviceDetail============================================ */

}
