/*
 * Wraps the account endpoints of ServiceFactory.instanceUserService(), covering login,
 * registration, verification codes, password changes, account binding, profile edits and plant
 * unbinding, each returned as an Observable composed with ApiTransformer. Methods that need the
 * current user read it from UserDao and send 0 when none is stored, unlike the order and search
 * wrappers, which send -1. A stored uid of 0 is also sent as 0. Several calls use the one-argument
 * apiTransformer overload, and the rest pass an explicit flag.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.http.api.retBean.RegRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class UserServiceImpl {
    /**
     * Adds the device token, the literal platform name "Android" and the fixed "4" around the
     * caller's account, password and type; no stored user is read, so it can run before anyone is
     * logged in.
     */
    public static Observable<LoginRetBean> login(String account, String pwd, int type, AbstractActivity activity){
        String deviceToken = "";
        return ServiceFactory.instanceUserService().login(account,pwd,"Android",deviceToken, type, "4")
                .compose(ApiTransformer.<LoginRetBean>apiTransformer(activity, false));
    }

    public static Observable<GetUserInfoRetBean> getUserInfo(int flag ,AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        // There is no -1 fallback here, so a missing user is sent as uid 0.
        long userId = userBean == null ? 0 : userBean.getUid();
        return ServiceFactory.instanceUserService().getUserInfo(userId, flag)
                .compose(ApiTransformer.<GetUserInfoRetBean>apiTransformer(activity, false));
    }

    /**
     * Uses the one-argument apiTransformer overload, as do the following methods until reg.
     */
    public static Observable<BaseRetBean> editUserName(String name,AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? 0 : userBean.getUid();
        return ServiceFactory.instanceUserService().editUserName(userId,name)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Sends only the caller's field map, so the user id and image data must already be in it.
     */
    public static Observable<BaseRetBean> editUserImage(Map<String, RequestBody> fields,AbstractActivity activity){
        return ServiceFactory.instanceUserService().editUserImage(fields)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Calls editUserPsw with the old password before the new one; swapping the arguments would
     * send them in the wrong slots.
     */
    public static Observable<BaseRetBean> changePsw(String oldPsw, String newPsw, AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? 0 : userBean.getUid();
        return ServiceFactory.instanceUserService().editUserPsw(userId, oldPsw, newPsw)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Sends the resolved user id, the account, type and flag, and a fixed false as the last
     * argument.
     */
    public static Observable<BaseRetBean> sendVcode(String account, int type, int flag, AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? 0 : userBean.getUid();
        return ServiceFactory.instanceUserService().sendVcode(userId, account, type, flag, false)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Same as sendVcode with the password inserted after the account.
     */
    public static Observable<BaseRetBean> sendVcodeWithPsw(String account, String psw,int type, int flag, AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? 0 : userBean.getUid();
        return ServiceFactory.instanceUserService().sendVcodeWithPsw(userId, account, psw, type, flag, false)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Reads no stored user and sends only account, type and a fixed false, so it can be called
     * while logged out.
     */
    public static Observable<BaseRetBean> sendVcode4RetPsw(String account, int type, AbstractActivity activity){
        return ServiceFactory.instanceUserService().sendVcode4RetPsw(account, type, false)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Sends account, code and new password with no user id, so it also needs no stored user.
     */
    public static Observable<BaseRetBean> resetPWD(String account,String validCode, String newPsw, AbstractActivity activity){
        return ServiceFactory.instanceUserService().resetPWD(account, validCode, newPsw)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Binds an email or phone to the resolved user, sending account, type and code in that order.
     */
    public static Observable<BaseRetBean> bindEmailOrPhone(String account, int type, String vcode, AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? 0 : userBean.getUid();
        return ServiceFactory.instanceUserService().bindAccount(userId, account, type, vcode)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Same as bindEmailOrPhone with the password appended after the code.
     */
    public static Observable<BaseRetBean> bindEmailOrPhoneWithPsw(String account, int type, String vcode,String psw,AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? 0 : userBean.getUid();
        return ServiceFactory.instanceUserService().bindAccountWithPsw(userId, account, type, vcode,psw)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));
    }

    /**
     * Mirrors login, with the nickname placed between the password and the platform name.
     */
    public static Observable<RegRetBean> reg(String account, String psw, String nickName,int type,AbstractActivity activity){
        String deviceToken = "";
        return ServiceFactory.instanceUserService().reg(account,psw, nickName,"Android",deviceToken, type, "4")
                .compose(ApiTransformer.<RegRetBean>apiTransformer(activity, false));
    }

    /**
     * Reads no stored user; only the phone number and SMS code are sent.
     */
    public static Observable<BaseRetBean> verfySmsCodeWhenReg(String phone, String smsCode, AbstractActivity activity){
        return ServiceFactory.instanceUserService().verfySmsCodeWhenReg(phone, smsCode)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity, false));
    }

    /**
     * Sends both ids as numbers, with the user id first, and passes true to apiTransformer.
     */
    public static Observable<BaseRetBean> unbindPlantFromCompany(long plantId, AbstractActivity activity){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long userId = userBean == null ? 0 : userBean.getUid();
        return ServiceFactory.instanceUserService().unbindPlantFromCompany(userId, plantId)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(activity, true));
    }
}
