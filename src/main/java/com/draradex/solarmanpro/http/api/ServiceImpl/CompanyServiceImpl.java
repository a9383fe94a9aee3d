/*
 * Sends company add, edit, detail and validation requests for the activity held in ctx. The add
 * and edit methods forward a prebuilt multipart form, made of named parts and one file part,
 * unchanged. The detail and check methods derive the user id from the UserBean stored in UserDao.
 * Every call is composed with ApiTransformer with true as its flag, and the resulting Observable
 * does nothing until it is subscribed.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.AddEditCompanyRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCompanyDetailRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * This class imports AbstractActivity from com.draradex.solarmanpro.base, not basecomponent like the
 * other services, so the ctx types differ.
 */
public class CompanyServiceImpl {

    private AbstractActivity ctx;

    public CompanyServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * The CN and EN variants take identical arguments and differ only in which service method they
     * call. The caller picks the one that matches the form it built.
     */
    public Observable<AddEditCompanyRetBean> doAdd_CN(Map<String, RequestBody> map, MultipartBody.Part part) {
        return ServiceFactory
                .instanceCompanyService()
                .doAdd_CN(map, part)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public Observable<AddEditCompanyRetBean> doAdd_EN(Map<String, RequestBody> map, MultipartBody.Part part) {
        return ServiceFactory
                .instanceCompanyService()
                .doAdd_EN(map, part)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Edit takes the same multipart map and file part as the add calls.
     */
    public Observable<AddEditCompanyRetBean> doEdit(Map<String, RequestBody> map, MultipartBody.Part part) {
        return ServiceFactory
                .instanceCompanyService()
                .doEdit(map, part)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public Observable<GetCompanyDetailRetBean> doDetail(long companyId) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        // A missing user and a stored uid of 0 both give -1. No companyId is read from the user
        // here, because the caller supplies it.
        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        return ServiceFactory
                .instanceCompanyService()
                .doDetail(userId, companyId)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Only userId and the four caller-supplied values are sent; no company id is included.
     */
    public Observable<BaseRetBean> doCheck(String companyName, String adminPhoneNum, String adminEmail, String adminEmailCode) {
        UserBean userBean = UserDao.getInStance().getUserBean();

        long userId = -1L;

        if (userBean != null) {
            userId = userBean.getUid();
        }

        if (userId == 0) {
            userId = -1L;
        }

        return ServiceFactory
                .instanceCompanyService()
                .doCheckCompany(userId, companyName, adminPhoneNum, adminEmail, adminEmailCode)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

}
