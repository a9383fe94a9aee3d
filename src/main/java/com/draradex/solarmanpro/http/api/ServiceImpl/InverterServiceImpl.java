/*
 * Builds inverter requests for the current user: listing, searching, renaming, one device's
 * detail, and its history at day, week, month, year and total granularity. Every method is static
 * and reads the stored UserBean from UserDao for the ids. It then gets the inverter service from
 * ServiceFactory and composes the call with ApiTransformer, using the activity passed in. List,
 * search, update and detail send both userId and companyId, while the history calls send only
 * companyId along with the device and time range.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryWeekRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryYearRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class InverterServiceImpl {

    public static Observable<GetInverterListRetBean> getInverterList(int currentPage, int size, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        // No stored user, or a uid of 0, gives -1, while companyId defaults to 0. For example, a
        // stored user with uid 0 and companyId 7 sends -1 and 7.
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
                .instanceInverterService()
                .getInverterList(userId, companyId, currentPage, size)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    public static Observable<BaseRetBean> doUpdateDevice(String sn, String deviceName, String custom, AbstractActivity activity) {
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

        // inverterInfo is always sent as 1; only custom, sn and deviceName come from the caller.
        int inverterInfo = 1;
        // Unlike the list, search and detail calls, this one passes true to apiTransformer.
        return ServiceFactory
                .instanceInverterService()
                .doUpdateDevice(userId, companyId, inverterInfo, custom, sn, deviceName)
                .compose(ApiTransformer.apiTransformer(activity, true));
    }

    /**
     * This method repeats getInverterList's id rules and adds the caller's searchKey before the
     * paging values.
     */
    public static Observable<GetInverterListRetBean> searchInverter(String searchKey, int currentPage, int size, AbstractActivity activity) {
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
                .instanceInverterService()
                .searchInverterList(userId, companyId, searchKey, currentPage, size)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    public static Observable<GetInverterDetailRetBean> getInverterDetail(long deviceId, int isShowTotalData, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        // Here the user id defaults to 0 and a stored uid of 0 is kept as is. A missing user
        // therefore sends 0, not the -1 that the list and search calls use.
        long userId = 0L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        // isShowTotalData is forwarded unchanged as the last argument.
        return ServiceFactory
                .instanceInverterService()
                .getInverterDetail(userId, companyId, deviceId, isShowTotalData)
                .compose(ApiTransformer.apiTransformer(activity, false));
    }

    public static Observable<GetInverterHistoryDayRetBean> getInverterHistoryDay(long deviceId, int deviceType, String startTime, String endTime, int deviceInterval, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        // History queries carry no user id. They send only companyId (0 without a stored user),
        // the device id and type, the time range and the interval.
        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        // The day query's interval argument is named deviceInterval, but it sits in the same
        // position as timeInterval in the week-to-total queries. All five history calls use the
        // single-argument apiTransformer overload.
        return ServiceFactory
                .instanceInverterService()
                .getInverterHistoryDay(companyId, deviceId, deviceType, startTime, endTime, deviceInterval)
                .compose(ApiTransformer.apiTransformer(activity));
    }

    public static Observable<GetInverterHistoryWeekRetBean> getInverterHistoryWeek(long deviceId, int deviceType, String startTime, String endTime, int timeInterval, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        // Week, month, year and total repeat the day request exactly and change only the service
        // method. The caller's startTime and endTime strings therefore define the span.
        return ServiceFactory
                .instanceInverterService()
                .getInverterHistoryWeek(companyId, deviceId, deviceType, startTime, endTime, timeInterval)
                .compose(ApiTransformer.apiTransformer(activity));
    }

    public static Observable<GetInverterHistoryMonthRetBean> getInverterHistoryMonth(long deviceId, int deviceType, String startTime, String endTime, int timeInterval, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory
                .instanceInverterService()
                .getInverterHistoryMonth(companyId, deviceId, deviceType, startTime, endTime, timeInterval)
                .compose(ApiTransformer.apiTransformer(activity));
    }

    public static Observable<GetInverterHistoryYearRetBean> getInverterHistoryYear(long deviceId, int deviceType, String startTime, String endTime, int timeInterval, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory
                .instanceInverterService()
                .getInverterHistoryYear(companyId, deviceId, deviceType, startTime, endTime, timeInterval)
                .compose(ApiTransformer.apiTransformer(activity));
    }

    public static Observable<GetInverterHistoryTotalRetBean> getInverterHistoryTotal(long deviceId, int deviceType, String startTime, String endTime, int timeInterval, AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long companyId = 0L;

        if (userBean != null) {
            companyId = userBean.getCompanyId();
        }

        return ServiceFactory
                .instanceInverterService()
                .getInverterHistoryTotal(companyId, deviceId, deviceType, startTime, endTime, timeInterval)
                .compose(ApiTransformer.apiTransformer(activity));
    }
}
