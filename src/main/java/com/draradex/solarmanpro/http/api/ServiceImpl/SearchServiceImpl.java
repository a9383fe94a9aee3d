/*
 * Runs the combined search endpoints of ServiceFactory.instanceSearchService(), one static method
 * per result kind, each composed with ApiTransformer for the activity. Each method reads the
 * stored UserBean and sends the user id, the company id, the search text, a fixed kind number and
 * paging, in that order.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchCollectorRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchInverterRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchPlantRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class SearchServiceImpl {
    /**
     * Searches inverters by serial number with the fixed kind 1; the collector and plant searches
     * differ only in their fixed kind and result type.
     */
    public static Observable<GetTSearchInverterRetBean> togetherSearchInverter(String deviceSn, int page, int perPage,AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        // A missing user or a stored uid of 0 both become -1.
        userId = userId == 0 ? -1 : userId;
        // Unlike the user id, the company id is not remapped: a missing user gives 0, and a stored
        // company id of 0 is also sent as 0.
        long companyId = userBean == null ?  0 : userBean.getCompanyId();
        return ServiceFactory.instanceSearchService().togetherSearchInverter(userId, companyId, deviceSn, 1,page,perPage)
                .compose(ApiTransformer.<GetTSearchInverterRetBean>apiTransformer(activity, false));
    }

    public static Observable<GetTSearchCollectorRetBean> togetherSearchCollector(String deviceSn, int page, int perPage, AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        long companyId = userBean == null ?  0 : userBean.getCompanyId();
        // Collector search uses the fixed kind 2.
        return ServiceFactory.instanceSearchService().togetherSearchCollector(userId, companyId, deviceSn, 2,page,perPage)
                .compose(ApiTransformer.<GetTSearchCollectorRetBean>apiTransformer(activity, false));
    }

    public static Observable<GetTSearchPlantRetBean> togetherSearchPlant(String sn, int page, int perPage, AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? -1 : userBean.getUid();
        userId = userId == 0 ? -1 : userId;
        long companyId = userBean == null ?  0 : userBean.getCompanyId();
        // Plant search uses the fixed kind 12 and passes its text as sn.
        return ServiceFactory.instanceSearchService().togetherSearchPlant(userId, companyId, sn, 12,page,perPage)
                .compose(ApiTransformer.<GetTSearchPlantRetBean>apiTransformer(activity, false));
    }
}
