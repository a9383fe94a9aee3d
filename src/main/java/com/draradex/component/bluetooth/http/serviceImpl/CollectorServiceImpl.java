/*
 * Exposes the collector balance request to a screen: it obtains the interface from
 * BleServiceFactory, calls the endpoint with the logger serial and composes ApiTransformer built
 * with the stored activity and false.
 */
package com.draradex.component.bluetooth.http.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.component.bluetooth.http.BleServiceFactory;
import com.draradex.component.bluetooth.http.retbean.LoggerBalanceRetBean;
import com.draradex.component.bluetooth.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class CollectorServiceImpl {
    /**
     * Activity handed to ApiTransformer on each request.
     */
    private AbstractActivity ctx;

    public CollectorServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * desc 获取流量余额
     */
    public Observable<LoggerBalanceRetBean> doCollectorBalance(String dataloggerSn) {
        return BleServiceFactory.instanceCollectorService().doCollectorBalance(dataloggerSn).compose(ApiTransformer.<LoggerBalanceRetBean>apiTransformer(ctx, false));
    }
}
