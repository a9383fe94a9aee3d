/*
 * Wraps the plant-related remote calls from ServiceFactory.instancePlantService() as RxJava
 * Observables for the screen held in ctx. Most methods read the logged-in user from UserDao on
 * every call and fill in uid and company id, using defaults when there is no user. The request
 * then goes through ApiTransformer, which takes the activity, a loading flag and sometimes a retry
 * function. Several methods join two requests: zip pairs plant list with run info, plant detail
 * with real-time data, and forecast with the timezone list, while flatMap chains forecast into
 * subsidy and forecast into the area update. The user is re-read on each call, so a changed login
 * is used by the next request.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import android.text.TextUtils;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.InverterEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.exception.AccountIllegalException;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.requestBean.CreateOrModifyPlantReqBean;
import com.draradex.solarmanpro.http.api.requestBean.PlantBindUserReqBean;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.CreateOrEditPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetForecastAndSubsidyRet;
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
import com.draradex.solarmanpro.http.api.retBean.GetPlantRtAndInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRunInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetRecycleListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetSubsidyRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTimezoneRetBean;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.http.api.retBean.PlantListAndPlantInfoRetBean;
import com.draradex.solarmanpro.rxjava.retryfun.ApiFailedRetryFun;
import com.draradex.solarmanpro.rxjava.retryfun.TokenInvalidRetryFun;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.NumStrParseUtil;
import com.draradex.solarmanpro.util.ReflectUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Plant相关的请求实现类
 */

public class PlantServiceImpl {
    /**
     * Activity handed to nearly every ApiTransformer and retry function here. deletePlant is the
     * exception and uses its own activity argument.
     */
    private AbstractActivity ctx;

    public PlantServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;

    }

    /**
     * Requests one page of plants and the run summary in parallel and zips them into one bean. The
     * inner transformers never show loading, so only the outer transform shows it, and only when
     * isDisplayLoading is set. The list request retries through TokenInvalidRetryFun and the
     * run-info request through ApiFailedRetryFun. The outer transform has no retry function.
     */
    public Observable<PlantListAndPlantInfoRetBean> getPlantListAndPlantInfo(int pageNum, int pageSize, boolean isDisplayLoading){
        UserBean userBean = UserDao.getInStance().getUserBean();
        // With no user, uid stays -1. A stored uid of 0 is also sent as -1 below, so the server
        // never receives 0. For example, uid 0 becomes -1, and uid 1234 is sent unchanged.
        long uid = -1;
        if(userBean != null){
            uid = userBean.getUid();
        }
        // plantName is null here, so no name filter is sent. The trailing 50 is passed through as
        // given, and the company id falls back to 0 when no user is stored.
        Observable<GetPlantListRetBean> plantList = ServiceFactory.instancePlantService().getPlantList(uid == 0?-1:uid,userBean == null?0:userBean.getCompanyId(),null,pageNum,pageSize,50).compose(ApiTransformer.<GetPlantListRetBean>apiTransformer(ctx, false,new TokenInvalidRetryFun(ctx)));
        Observable<GetPlantRunInfoRetBean> plantRunInfo = ServiceFactory.instancePlantService().getPlantRunInfo(uid == 0?-1:uid,userBean == null?0:userBean.getCompanyId()).compose(ApiTransformer.<GetPlantRunInfoRetBean>apiTransformer(ctx, false,new ApiFailedRetryFun(ctx)));
        // zip emits only after both requests have emitted, and an error from either request ends
        // the combined stream with that error.
        Observable<PlantListAndPlantInfoRetBean> plantListAndPlantInfoRetBeanObservable = Observable.zip(plantList, plantRunInfo, new Func2<GetPlantListRetBean, GetPlantRunInfoRetBean, PlantListAndPlantInfoRetBean>() {
            @Override
            public PlantListAndPlantInfoRetBean call(GetPlantListRetBean getPlantListRetBean, GetPlantRunInfoRetBean getPlantRunInfoRetBean) {
                PlantListAndPlantInfoRetBean plantListAndPlantInfoRetBean = new PlantListAndPlantInfoRetBean(getPlantRunInfoRetBean,getPlantListRetBean);
                // The combined result is "-1" if either half is null. Otherwise it is "1" and
                // takes the path from the list response. Each half's own result code is not
                // checked here.
                if(getPlantListRetBean == null || getPlantRunInfoRetBean == null){
                    plantListAndPlantInfoRetBean.setResult("-1");
                }else{
                    plantListAndPlantInfoRetBean.setResult("1");
                    plantListAndPlantInfoRetBean.setPath(getPlantListRetBean.getPath());
                }
                return plantListAndPlantInfoRetBean;
            }
        });
        return plantListAndPlantInfoRetBeanObservable.compose(ApiTransformer.<PlantListAndPlantInfoRetBean>apiTransformer(ctx, isDisplayLoading,null));
    }

    /**
     * Single list request with an optional name filter, using the same uid and company defaults as
     * getPlantListAndPlantInfo. No retry function is passed.
     */
    public Observable<GetPlantListRetBean> getPlantList(int pageNum, String plantName,int pageSize,boolean isDisplayLoading) {

        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = -1;
        if (userBean != null) {
            uid = userBean.getUid();
        }
        return ServiceFactory.instancePlantService().getPlantList(uid == 0?-1:uid, userBean == null ? 0 : userBean.getCompanyId(), plantName, pageNum, pageSize,50).compose(ApiTransformer.<GetPlantListRetBean>apiTransformer(ctx, isDisplayLoading));

    }

    /**
     * Unlike most methods, uid here falls back to 0 rather than -1 when no user is stored. The
     * transformer is built from the activity argument, not ctx.
     */
    public Observable<BaseRetBean> deletePlant(long plantId,AbstractActivity activity) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().deletePlant(userBean == null ? 0 : userBean.getUid(), userBean == null ? 0 : userBean.getCompanyId(),plantId).compose(ApiTransformer.<BaseRetBean>apiTransformer(activity));

    }

    /**
     * Fetches the run summary alone, with the same uid normalisation as in
     * getPlantListAndPlantInfo.
     */
    @Deprecated
    public Observable<GetPlantRunInfoRetBean> getPlantRunInfo() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = -1;
        if(userBean != null){
            uid = userBean.getUid();
        }
        return ServiceFactory.instancePlantService().getPlantRunInfo(uid == 0?-1:uid,userBean == null?0:userBean.getCompanyId()).compose(ApiTransformer.<GetPlantRunInfoRetBean>apiTransformer(ctx));
    }

    @Deprecated
    public Observable<GetPlantRunInfoRetBean> getPlantParamSelector(int selector) {
        return ServiceFactory.instancePlantService().getPlantParamSelector(selector).compose(ApiTransformer.<GetPlantRunInfoRetBean>apiTransformer(ctx));
    }

    /**
     * Only the normalised uid is sent; the company id is not part of this request.
     */
    public Observable<GetPlantDataAccumulateRetBean> getPlantDataAccumulate() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = -1;
        if(userBean != null){
            uid = userBean.getUid();
        }
        return ServiceFactory.instancePlantService().getPlantDataAccumulate(uid == 0?-1:uid).compose(ApiTransformer.<GetPlantDataAccumulateRetBean>apiTransformer(ctx));
    }

    /**
     * The four history methods (day, month, year, total) pass plant id, date string and paging
     * straight through. They differ only in endpoint and result type.
     */
    public Observable<GetPlantHisDayRetBean> getPlantHistoryDay(long plantId, String dateDay, int pageNum,int pageSize){
        return ServiceFactory.instancePlantService().getPlantHistoryDay(plantId,dateDay,pageNum,pageSize).compose(ApiTransformer.<GetPlantHisDayRetBean>apiTransformer(ctx));
    }

    public Observable<GetPlantHisMonthRetBean> getPlantHistoryMonth(long plantId, String dateMonth, int pageNum,int pageSize){
        return ServiceFactory.instancePlantService().getPlantHistoryMonth(plantId,dateMonth,pageNum,pageSize).compose(ApiTransformer.<GetPlantHisMonthRetBean>apiTransformer(ctx));
    }

    public Observable<GetPlantHisYearRetBean> getPlantHistoryYear(long plantId, String dateYear, int pageNum,int pageSize){
        return ServiceFactory.instancePlantService().getPlantHistoryYear(plantId,dateYear,pageNum,pageSize).compose(ApiTransformer.<GetPlantHisYearRetBean>apiTransformer(ctx));
    }

    public Observable<GetPlantHisTotalRetBean> getPlantHistoryTotal(long plantId, String dateTotal, int pageNum,int pageSize){
        return ServiceFactory.instancePlantService().getPlantHistoryTotal(plantId,dateTotal,pageNum,pageSize).compose(ApiTransformer.<GetPlantHisTotalRetBean>apiTransformer(ctx));
    }

    /**
     * Real-time plant data for a selector value; the company id is 0 when no user is stored.
     */
    public Observable<GetPlantRTDataRetBean> getPlantData(long plantId,int selector){
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().getPlantData( plantId,userBean == null?0:userBean.getCompanyId() ,selector).compose(ApiTransformer.<GetPlantRTDataRetBean>apiTransformer(ctx));
    }

    /**
     * Zips plant detail with real-time data so the screen gets both in one emission. The outer
     * transform shows loading and passes no retry function. The inner transforms use
     * TokenInvalidRetryFun for the detail request and ApiFailedRetryFun for the data request.
     */
    public Observable<GetPlantRtAndInfoRetBean> getPlantRTAndDetail(long plantId,int selector){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = -1;
        if(userBean != null){
            uid = userBean.getUid();
        }
        Observable<GetPlantInfoRetBean> plantDetail = ServiceFactory.instancePlantService().getPlantDetail(uid == 0?-1:uid, plantId, userBean == null?0:userBean.getCompanyId()).compose(ApiTransformer.<GetPlantInfoRetBean>apiTransformer(ctx, false,new TokenInvalidRetryFun(ctx)));
        // delaySubscription starts the data request one second after subscription, so it is not
        // sent at the same moment as the detail request.
        Observable<GetPlantRTDataRetBean> getPlantRTDataRetBeanObservable = ServiceFactory.instancePlantService().getPlantData(plantId, userBean == null ? 0 : userBean.getCompanyId(), selector).delaySubscription(1, TimeUnit.SECONDS).compose(ApiTransformer.<GetPlantRTDataRetBean>apiTransformer(ctx, false, new ApiFailedRetryFun(ctx)));
        Observable<GetPlantRtAndInfoRetBean> getPlantRtAndInfoRetBeanObservable = Observable.zip(plantDetail, getPlantRTDataRetBeanObservable, new Func2<GetPlantInfoRetBean, GetPlantRTDataRetBean, GetPlantRtAndInfoRetBean>() {
            @Override
            public GetPlantRtAndInfoRetBean call(GetPlantInfoRetBean getPlantInfoRetBean, GetPlantRTDataRetBean getPlantRTDataRetBean) {
                GetPlantRtAndInfoRetBean getPlantRtAndInfoRetBean = new GetPlantRtAndInfoRetBean(getPlantRTDataRetBean, getPlantInfoRetBean);
                // The combined result is "-1" when either half is null or the real-time result is
                // "-1", and "1" otherwise. The detail response's result code is not consulted.
                if(getPlantRTDataRetBean == null || getPlantInfoRetBean == null){
                    getPlantRtAndInfoRetBean.setResult("-1");
                }else{
                    if(getPlantRTDataRetBean.getResult().equals("-1")){
                        getPlantRtAndInfoRetBean.setResult("-1");
                    }else{
                        getPlantRtAndInfoRetBean.setResult("1");
                    }
                }
                return getPlantRtAndInfoRetBean;
            }
        });
        return  getPlantRtAndInfoRetBeanObservable.compose(ApiTransformer.<GetPlantRtAndInfoRetBean>apiTransformer(ctx,true,null));
    }

    public Observable<GetPlantInfoRetBean> getPlantDetail(long plantId){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = -1;
        if(userBean != null){
            uid = userBean.getUid();
        }
        return ServiceFactory.instancePlantService().getPlantDetail(uid == 0?-1:uid, plantId, userBean == null?0:userBean.getCompanyId()).compose(ApiTransformer.<GetPlantInfoRetBean>apiTransformer(ctx));
    }

    /**
     * In tourist mode, company id 0 is sent. Otherwise the stored user's company id is sent, or 0
     * if there is none.
     */
    public Observable<BaseRetBean> checkCollector(String collector){
        if(AuthorizationUtil.isTouristModel()){
            return ServiceFactory.instancePlantService().checkCollector(collector,0).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
        }else{
            UserBean userBean = UserDao.getInStance().getUserBean();
            long companyId = 0;
            if(userBean != null){
                companyId = userBean.getCompanyId();
            }
            return ServiceFactory.instancePlantService().checkCollector(collector,companyId).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
        }
    }

    /**
     * Sends the logged-in uid (0 without a user) and also the caller's userId as a separate field.
     */
    public Observable<BaseRetBean> addDevice(long plantId, String sn, int type,long userId) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().addDevice(userBean == null?0:userBean.getUid(),plantId,sn,type,userId).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * The service call takes sn and type before plantSn, which is a different order from this
     * method's parameters.
     */
    public Observable<BaseRetBean> delDataLogger(String plantSn,String sn,int type){
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().deleteLogger(userBean == null?0:userBean.getUid(),sn,type,plantSn).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    public Observable<BaseRetBean> delInverter(String plantSn,String sn,int type){
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().deleteInverter(userBean == null?0:userBean.getUid(),sn,type,plantSn).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * Removes a device from the plant's recycle list. The uid falls back to 0, and plantId is the
     * last argument to the service.
     */
    public  Observable<BaseRetBean> delRecycleDev(long plantId,int devType,String devSn,int recycleType){
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().deleteRecycleDev(userBean == null?0:userBean.getUid(),devType,devSn,recycleType,plantId).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    public Observable<BaseRetBean> recoverDev(long plantId,int devType,String devSn,int recycleType){
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().recoverDev(userBean == null?0:userBean.getUid(),plantId,devType,devSn,recycleType).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * Argument order differs from recoverDev: recycleType comes before devSn here, and devType
     * comes last.
     */
    public Observable<BaseRetBean> recoverLogger(long plantId,int recycleType,String devSn,int devType){
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().recoverLogger(userBean == null?0:userBean.getUid(),plantId,recycleType,devSn,devType).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * The third service argument is fixed at 50 here and in getInvertersOfPlant and
     * getRecycleOfPlant.
     */
    public Observable<GetLoggerOfPlantRetBean> getLoggersOfPlant(long plantId,int pageNum){
        return ServiceFactory.instancePlantService().getLoggerOfPlant(plantId,pageNum,50).compose(ApiTransformer.<GetLoggerOfPlantRetBean>apiTransformer(ctx));
    }

    public Observable<GetInvertersOfPlantRetBean> getInvertersOfPlant(long plantId,int pageNum){
        // map runs before the transformer, so each entry's power is filled in on the raw response
        // before it reaches subscribers.
        return ServiceFactory.instancePlantService().getInvertersOfPlant(plantId,pageNum,50).map(new Func1<GetInvertersOfPlantRetBean, GetInvertersOfPlantRetBean>() {
            @Override
            public GetInvertersOfPlantRetBean call(GetInvertersOfPlantRetBean getInvertersOfPlantRetBean) {
                for (GetInvertersOfPlantRetBean.DeviceCenterWapperEntity dataEntity : getInvertersOfPlantRetBean.getDeviceCenterWapper()) {
                    // Non-empty device JSON is parsed as an InverterEntity. AC output total power
                    // is used if it is valid, otherwise DC input total power. Empty data gets the
                    // FloatV default value.
                    if(!TextUtils.isEmpty(dataEntity.getData())){
                        InverterEntity inverterEntity = JsonUtil.parseObject(dataEntity.getData(), InverterEntity.class, false, false);
                        if(inverterEntity.getAcOutTotalPower().isValid()){
                            dataEntity.setPower(inverterEntity.getAcOutTotalPower());
                        }else{
                            dataEntity.setPower(inverterEntity.getDcInTotalPower());
                        }
                    }else{
                        dataEntity.setPower(NumStrParseUtil.FloatV.getDefalue());
                    }
                }
                return getInvertersOfPlantRetBean;
            }
        }).compose(ApiTransformer.<GetInvertersOfPlantRetBean>apiTransformer(ctx));
    }

    public Observable<GetRecycleListRetBean> getRecycleOfPlant(long plantId,int pageNum){
        return ServiceFactory.instancePlantService().getRecycleList(plantId,pageNum,50).compose(ApiTransformer.<GetRecycleListRetBean>apiTransformer(ctx));
    }

    /**
     * The request bean is turned into a string map by ReflectUtil and sent as the form fields.
     */
    public Observable<CreateOrEditPlantRetBean> createOrModifyPlant(CreateOrModifyPlantReqBean createOrModifyPlantReqBean){
        Map<String, String> hashMap = ReflectUtil.toMap(createOrModifyPlantReqBean);
        return ServiceFactory.instancePlantService().createOrModifyPlant(hashMap).compose(ApiTransformer.<CreateOrEditPlantRetBean>apiTransformer(ctx));
    }

    /**
     * Without a complete user (null, or company id or uid of 0), the request is sent directly.
     * Otherwise the app logs in again with the stored account, password and language, and sends
     * the request only if the login result is "1". Any other login result becomes an
     * AccountIllegalException. The inner request hides loading, so the outer transform's indicator
     * covers both steps.
     */
    public Observable<CreateOrEditPlantRetBean> ModifyPlant(final CreateOrModifyPlantReqBean createOrModifyPlantReqBean){
        final Map<String, String> hashMap = ReflectUtil.toMap(createOrModifyPlantReqBean);
        UserBean userBean = UserDao.getInStance().getUserBean();
        if(userBean == null || userBean.getCompanyId() == 0 || userBean.getUid() == 0){
            return ServiceFactory.instancePlantService().createOrModifyPlant(hashMap).compose(ApiTransformer.<CreateOrEditPlantRetBean>apiTransformer(ctx));
        }else{
            return UserServiceImpl.login(userBean.getAccount(), userBean.getPassword(), AppUtil.getLanInt(ctx), ctx).flatMap(new Func1<LoginRetBean, Observable<CreateOrEditPlantRetBean>>() {
                @Override
                public Observable<CreateOrEditPlantRetBean> call(LoginRetBean baseRetBean) {
                    if(baseRetBean != null && baseRetBean.getResult().equals("1")){
                        return ServiceFactory.instancePlantService().createOrModifyPlant(hashMap).compose(ApiTransformer.<CreateOrEditPlantRetBean>apiTransformer(ctx,false));
                    }
                    return Observable.error(new AccountIllegalException());
                }
            }).compose(ApiTransformer.<CreateOrEditPlantRetBean>apiTransformer(ctx,true));

        }
    }

    /**
     * Posts the bean as is to the area-update endpoint, without the forecast and timezone lookup
     * done by updatePlantArea.
     */
    public Observable<BaseRetBean> updatePlantInfo(UpdatePlantAreaRetBean reqBean) {
        Map<String, String> hashMap = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instancePlantService().updatePlantArea(hashMap).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    public Observable<BaseRetBean> updatePlantPhone(long plantId, String phone){
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().updatePlantPhone(userBean == null?0:userBean.getUid(),plantId,phone).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * Sends the energy type value as given, together with the uid, which falls back to 0 without a
     * user.
     */
    public Observable<BaseRetBean> changeEnergyType(long plantId,int type){
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().changeEnergyType(userBean == null?0:userBean.getUid(),plantId,type).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * Uses the same -1 uid normalisation and company-id default as the plant list requests.
     */
    public Observable<GetPlantCanDeleteRetBean> isCanDeleltePlant(long plantId){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = -1;
        if(userBean != null){
            uid = userBean.getUid();
        }
        return ServiceFactory.instancePlantService().isCanPlantDeleted(uid == 0?-1:uid,plantId,userBean == null?0:userBean.getCompanyId()).compose(ApiTransformer.<GetPlantCanDeleteRetBean>apiTransformer(ctx));
    }

    /**
     * Looks up forecast and timezone for the bean's latitude and longitude, which are turned into
     * strings by concatenation. The area update is sent only when the forecast result is "1".
     * Otherwise a BaseRetBean carrying the forecast's result code is returned and nothing is sent.
     */
    public Observable<BaseRetBean> updatePlantArea(String plantSn,final UpdatePlantAreaRetBean reqbean){
        return doForecastDataAndTimezoneWithoutProgress(plantSn,""+reqbean.getLat(),""+reqbean.getLon()).flatMap(new Func1<GetForecastRetBean, Observable<BaseRetBean>>() {
            @Override
            public Observable<BaseRetBean> call(GetForecastRetBean getForecastRetBean) {
                if (!getForecastRetBean.getResult().equals("1")) {
                    BaseRetBean baseRetBean = new BaseRetBean();
                    baseRetBean.setResult(getForecastRetBean.getResult());
                    return Observable.just(baseRetBean);
                }
                // These setters write into the caller's bean, so the caller sees the ids from the
                // forecast and timezone lookup after the update.
                reqbean.setCityId("" + getForecastRetBean.getCityId());
                reqbean.setStateId("" + getForecastRetBean.getStateId());
                reqbean.setCountryId("" + getForecastRetBean.getCountryId());
                reqbean.setTimezoneId("" + getForecastRetBean.getTimezoneid());
                Map<String, String> hashMap = ReflectUtil.toMap(reqbean);
                // subscribeOn(Schedulers.io()) makes the inner update run on an IO thread,
                // whatever thread the forecast result arrived on.
                return ServiceFactory.instancePlantService().updatePlantArea(hashMap).subscribeOn(Schedulers.io());
            }
        }).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * Zips the forecast for a location with the server's timezone list and chooses a timezone id
     * for the forecast bean. The timezone request starts one second after subscription. Neither
     * inner transform shows loading, so callers add their own outer transform.
     */
    public Observable<GetForecastRetBean> doForecastDataAndTimezoneWithoutProgress(String plantSN, String latitude, String longtitude) {
        Observable<GetForecastRetBean> getForecastRetBeanObservable = ServiceFactory.instancePlantService().doForecastData(plantSN,latitude,longtitude).compose(ApiTransformer.<GetForecastRetBean>apiTransformer(ctx, false, new TokenInvalidRetryFun(ctx)));
        Observable<GetTimezoneRetBean> getTimezoneRetBeanObservable = ServiceFactory.instanceCommonService().getTimezone().delaySubscription(1, TimeUnit.SECONDS).compose(ApiTransformer.<GetTimezoneRetBean>apiTransformer(ctx, false, new ApiFailedRetryFun(ctx)));
        return Observable.zip(getForecastRetBeanObservable, getTimezoneRetBeanObservable, new Func2<GetForecastRetBean, GetTimezoneRetBean, GetForecastRetBean>() {
            @Override
            public GetForecastRetBean call(GetForecastRetBean getForecastRetBean, GetTimezoneRetBean getTimezoneRetBean) {
                if(getTimezoneRetBean != null && getForecastRetBean != null){
                    // The local offset becomes a sign plus two digits. For example, -5 gives "-05"
                    // and 8 gives "+08". The first list entry whose display name contains that
                    // text supplies the id.
                    int curTimeOffset = DateTimeUtil.getCurTimeOffset();
                    String timeZoneStr = "";
                    if (curTimeOffset < 0) {
                        timeZoneStr = String.format("-%02d", -curTimeOffset);
                    } else {
                        timeZoneStr = String.format("+%02d", curTimeOffset);
                    }
                    for (GetTimezoneRetBean.ListEntity listEntity:getTimezoneRetBean.getList()){
                        if(listEntity.getDisplayName().contains(timeZoneStr)){
                            getForecastRetBean.setTimezoneid(""+listEntity.getId());
                            break;
                        }
                    }
                    // If no entry matched, the id becomes "74". The same value is set below when
                    // the timezone list is null but the forecast is not. A null forecast is
                    // returned unchanged.
                    if(TextUtils.isEmpty(getForecastRetBean.getTimezoneid())){
                        getForecastRetBean.setTimezoneid("74");
                    }
                    return getForecastRetBean;
                }else
                if(getForecastRetBean != null) {
                    getForecastRetBean.setTimezoneid("74");
                    return getForecastRetBean;
                }else{
                    return getForecastRetBean;
                }

            }
        });
    }

    /**
     * Chains the subsidy request after the forecast and timezone lookup, using the forecast's city
     * id together with capacity, type and way as strings. The subsidy request is sent even when
     * the forecast result is not "1".
     */
    public Observable<GetForecastAndSubsidyRet> doForecastDataAndTimezoneAndSubsidyWithoutProgress(String plantSN, final String capacity, String latitude, String longtitude, final int type, final int way) {
        return doForecastDataAndTimezoneWithoutProgress( plantSN,
                latitude, longtitude).flatMap(new Func1<GetForecastRetBean, Observable<GetForecastAndSubsidyRet>>() {
            @Override
            public Observable<GetForecastAndSubsidyRet> call(final GetForecastRetBean forcastRetBean) {
                return ServiceFactory.instancePlantService().doSubsidyData(capacity, ""+forcastRetBean.getCityId(), "" + type, "" + way).subscribeOn(Schedulers.io()).map(new Func1<GetSubsidyRetBean, GetForecastAndSubsidyRet>() {
                    @Override
                    public GetForecastAndSubsidyRet call(GetSubsidyRetBean getSubsidyRetBean) {
                        GetForecastAndSubsidyRet getForecastAndSubsidyRet = new GetForecastAndSubsidyRet(forcastRetBean, getSubsidyRetBean);
                        // Result code precedence: "1" only if both results are "1". If the
                        // forecast succeeded but the subsidy did not, the subsidy's code is used;
                        // in every other case the forecast's code is used. For example, forecast
                        // "1" with subsidy "0" gives "0", and forecast "-1" gives "-1" whatever
                        // the subsidy returned.
                        if(forcastRetBean.getResult().equals("1") && getSubsidyRetBean.getResult().equals("1")){
                            getForecastAndSubsidyRet.setResult("1");
                        } else {
                            if(forcastRetBean.getResult().equals("1") && !getSubsidyRetBean.getResult().equals("1")){
                                getForecastAndSubsidyRet.setResult(getSubsidyRetBean.getResult());
                            }else{
                                getForecastAndSubsidyRet.setResult(forcastRetBean.getResult());
                            }
                        }
                        return getForecastAndSubsidyRet;
                    }
                });
            }
        });
    }

    /**
     * Same as the method above, with a loading indicator and no retry function.
     */
    public Observable<GetForecastAndSubsidyRet> doForecastDataAndTimezoneAndSubsidy(String plantSN, final String capacity, String latitude, String longtitude, final int type, final int way) {
        return  doForecastDataAndTimezoneAndSubsidyWithoutProgress(plantSN,capacity,latitude,longtitude,type,way).compose(ApiTransformer.<GetForecastAndSubsidyRet>apiTransformer(ctx,true,null));
    }

    /**
     * The service call takes capacity before cityId, which is the reverse of this method's
     * parameter order.
     */
    public Observable<GetSubsidyRetBean> doSubsidyData(String cityId, String capacity, String type, String way,boolean isDisplayLoading) {
        return ServiceFactory.instancePlantService().doSubsidyData(capacity, cityId,type,way).compose(ApiTransformer.<GetSubsidyRetBean>apiTransformer(ctx, isDisplayLoading));
    }

    /**
     * The third argument is fixed at 50, and no loading is shown.
     */
    public Observable<GetAlarmListRetBean> getPlantAlarms(String plantSn, int pageNum, int alarmFlag) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = -1;
        if(userBean != null){
            uid = userBean.getUid();
        }
        return ServiceFactory.instancePlantService().getAlarmList(uid == 0?-1:uid, plantSn, pageNum, 50, alarmFlag).compose(ApiTransformer.<GetAlarmListRetBean>apiTransformer(ctx, false));

    }

    /**
     * Writes the uid, or "0" without a user, into the caller's bean before it is turned into the
     * request map.
     */
    public Observable<BaseRetBean> doPlantBindUser(PlantBindUserReqBean reqBean) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        reqBean.setUid(userBean == null?"0":""+userBean.getUid());
        Map<String, String> hashMap = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instancePlantService().doPlantBindUser(hashMap).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * In tourist mode, 0 is sent for both uid and company id. Otherwise the usual -1 uid
     * normalisation applies. No loading is shown in either branch.
     */
    public Observable<BaseRetBean> doDataloggerCheck(String collector) {
        if(AuthorizationUtil.isTouristModel()){
            return ServiceFactory.instancePlantService().doDataloggerCheck(0,0,collector).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx,false));
        }else{
            UserBean userBean = UserDao.getInStance().getUserBean();
            long uid = -1;
            if(userBean != null){
                uid = userBean.getUid();
            }
            return ServiceFactory.instancePlantService().doDataloggerCheck(uid == 0?-1:uid,userBean == null?0:userBean.getCompanyId(),collector).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx,false));
        }

    }

    /**
     * Uses a separate endpoint that takes only the collector string and no user ids.
     */
    public Observable<BaseRetBean> doDataloggerCheckTourist(String collector) {
        return ServiceFactory.instancePlantService().doDataloggerCheck2(collector).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx));
    }

    /**
     * The service takes company id, picture id, uid and plant id in that order. Without a user,
     * both ids fall back to 0.
     */
    public Observable<BaseRetBean> deletePlantPic(long picUrlID,int plantId) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().deletePlantPic(userBean == null?0:userBean.getCompanyId(),picUrlID,userBean == null?0:userBean.getUid(),plantId).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx,true));
    }

    /**
     * Uploads the picture as a multipart part together with the caller-built form parts, showing
     * loading.
     */
    public Observable<BaseRetBean> uploadPlantPic(Map<String,RequestBody> map,MultipartBody.Part plantPic) {
        return ServiceFactory.instancePlantService().uploadPlantPic(map,plantPic).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx,true));
    }

    /**
     * Fetches the plant's pictures without a loading indicator, sending company id and uid (0
     * without a user).
     */
    public Observable<GetPlantPicRetBean> getPlantPic(long plantID) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().getPlantPic(userBean == null?0:userBean.getCompanyId(),plantID,userBean == null?0:userBean.getUid()).compose(ApiTransformer.<GetPlantPicRetBean>apiTransformer(ctx,false));
    }

    /**
     * Replaces a picture's URL by picture id, showing loading.
     */
    public Observable<BaseRetBean> updatePlantPic(long picID,String url) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().updatePlantPic(userBean == null?0:userBean.getCompanyId(),picID,userBean == null?0:userBean.getUid(),url).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx,true));
    }
}
