/*
 * Wraps the common service calls (timezone, ad, token, currency and message settings) for the
 * single activity held in ctx. Most methods compose the common-service Observable from
 * ServiceFactory with ApiTransformer, passing true as the flag. getToken is the exception. The ad
 * and message-setting calls read the current user from UserDao to fill in the ids.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetADRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCurrencyRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetMsgSettingRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTimezoneRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTokenRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.AuthorizationUtil;

import rx.Observable;

public class CommonServiceImpl {

    private AbstractActivity ctx;

    public CommonServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<GetTimezoneRetBean> getTimezone() {
        return ServiceFactory
                .instanceCommonService()
                .getTimezone()
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public Observable<GetADRetBean> getAd() {
        // In tourist mode both ids are sent as 0, and the stored user is not read at all.
        if (AuthorizationUtil.isTouristModel()) {
            return ServiceFactory
                    .instanceCommonService()
                    .getAd(0l, 0l)
                    .compose(ApiTransformer.apiTransformer(ctx, true));
        }

        UserBean userBean = UserDao.getInStance().getUserBean();

        // A missing user also sends 0 for both ids here, whereas the alarm, inverter and logger
        // services send -1 for a missing user id.
        return ServiceFactory
                .instanceCommonService()
                .getAd(userBean == null ? 0 : userBean.getUid(), userBean == null ? 0 : userBean.getCompanyId())
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * This method is static and skips ApiTransformer, returning the raw service Observable. Any
     * transformer the caller needs must be applied by the caller.
     */
    public static Observable<GetTokenRetBean> getToken(String lang) {
        return ServiceFactory
                .instanceCommonService()
                .getToken(lang);
    }

    public Observable<GetCurrencyRetBean> getCurrency() {
        return ServiceFactory
                .instanceCommonService()
                .getCurrency()
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public Observable<GetMsgSettingRetBean> getMsgSetting() {
        // The uid is read from userBean with no null check, so a user must be stored in UserDao
        // before this method or setMsgSetting is called.
        UserBean userBean = UserDao.getInStance().getUserBean();

        return ServiceFactory
                .instanceCommonService()
                .getMsgSetting(userBean.getUid())
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Only the uid, plus the caller's type and flag strings, is sent; no company id is included.
     */
    public Observable<BaseRetBean> setMsgSetting(String type, String flag) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        return ServiceFactory
                .instanceCommonService()
                .setMsgSetting(userBean.getUid(), type, flag)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

}
