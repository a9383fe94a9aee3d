/*
 * Declares, for Retrofit, the user-account endpoints under USER_PATH: login and registration,
 * profile reads and edits, verification codes, password reset, account binding, and unbinding a
 * plant from a company. Nearly every call is a form-encoded POST whose Fields go in the request
 * body; getUserInfo is a GET and editUserImage is multipart. Each returns an RxJava Observable
 * that sends its request only when subscribed.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.http.api.retBean.RegRetBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * desc 用户接口 (lan: the app's language number; type in the code calls: phone or e-mail)
 */
public interface UserService {
    String USER_PATH = "v00006/epc/user/";

    /**
     * Credentials and device token travel as url-encoded form fields in the POST body, not in the
     * URL, and a null deviceToken is left out.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "login.json")
    Observable<LoginRetBean> login(
            @Field("account") String account,
            @Field("pwd") String pwd,
            @Field("terminal") String terminal,
            @Field("deviceToken") String deviceToken,
            @Field("lan") int lan,
            @Field("appType") String appType
    );

    @GET(USER_PATH + "getUserInfo.json")
    Observable<GetUserInfoRetBean> getUserInfo(
            @Query("uid") long uid,
            @Query("flag") int flag
    );

    @FormUrlEncoded
    @POST(USER_PATH + "editUserName.json")
    Observable<BaseRetBean> editUserName(
            @Field("uid") long uid,
            @Field("name") String name
    );

    /**
     * Multipart with form parts only: each map entry becomes a part named by its key, and no
     * separate file part is declared.
     */
    @Multipart
    @POST(USER_PATH + "editUserImage.json")
    Observable<BaseRetBean> editUserImage(
            @PartMap Map<String, RequestBody> fields
    );

    @FormUrlEncoded
    @POST(USER_PATH + "editUserPsw.json")
    Observable<BaseRetBean> editUserPsw(
            @Field("uid") long uid,
            @Field("oldPsw") String oldPsw,
            @Field("newPsw") String newPsw
    );

    /**
     * isReg is a boolean and is written as the text true or false; uid, type and lan are always
     * sent, even when 0.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "sendVcode.json")
    Observable<BaseRetBean> sendVcode(
            @Field("uid") long uid,
            @Field("account") String account,
            @Field("type") int type,
            @Field("lan") int lan,
            @Field("isReg") boolean isReg
    );

    /**
     * Same fields as sendVcode, plus psw.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "sendVcodeWithPsw.json")
    Observable<BaseRetBean> sendVcodeWithPsw(
            @Field("uid") long uid,
            @Field("account") String account,
            @Field("psw") String psw,
            @Field("type") int type,
            @Field("lan") int lan,
            @Field("isReg") boolean isReg
    );

    /**
     * Sent without uid, so only the account, the language and isReg go out.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "sendVcode4RetPsw.json")
    Observable<BaseRetBean> sendVcode4RetPsw(
            @Field("account") String account,
            @Field("lan") int lan,
            @Field("isReg") boolean isReg
    );

    /**
     * Takes the account, a validCode and the new password, with no uid.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "resetPWD.json")
    Observable<BaseRetBean> resetPWD(
            @Field("account") String account,
            @Field("validCode") String validCode,
            @Field("newPsw") String newPsw
    );

    /**
     * bindAccountWithPsw below sends the same fields plus psw.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "bindAccount.json")
    Observable<BaseRetBean> bindAccount(
            @Field("uid") long uid,
            @Field("account") String account,
            @Field("type") int type,
            @Field("vcode") String vcode
    );

    @FormUrlEncoded
    @POST(USER_PATH + "bindAccountWithPsw.json")
    Observable<BaseRetBean> bindAccountWithPsw(
            @Field("uid") long uid,
            @Field("account") String account,
            @Field("type") int type,
            @Field("vcode") String vcode,
            @Field("psw") String psw
    );

    /**
     * Takes the same terminal, deviceToken, lan and appType as login, plus nickName, account and
     * psw.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "reg.json")
    Observable<RegRetBean> reg(
            @Field("nickName") String nickName,
            @Field("account") String account,
            @Field("psw") String psw,
            @Field("terminal") String terminal,
            @Field("deviceToken") String deviceToken,
            @Field("lan") int lan,
            @Field("appType") String appType
    );

    /**
     * Sends a phone number with an SMS code, and no uid.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "verfySmsCodeWhenReg.json")
    Observable<BaseRetBean> verfySmsCodeWhenReg(
            @Field("phone") String phone,
            @Field("smsCode") String smsCode
    );

    @FormUrlEncoded
    @POST(USER_PATH + "unbindPlantFromCompany.json")
    Observable<BaseRetBean> unbindPlantFromCompany(
            @Field("uid") long uid,
            @Field("plantId") long plantId
    );
}
