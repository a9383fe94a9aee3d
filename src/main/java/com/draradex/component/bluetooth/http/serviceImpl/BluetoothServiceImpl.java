/*
 * Wraps the bluetooth endpoints for a screen: each method obtains the interface from
 * BleServiceFactory, calls one endpoint and composes ApiTransformer built with the stored activity
 * and false. The caller receives the composed Observable and decides when to subscribe.
 */
package com.draradex.component.bluetooth.http.serviceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.javautil.ReflectUtil;
import com.draradex.component.bluetooth.http.BleServiceFactory;
import com.draradex.component.bluetooth.http.reqbean.BleHisReqBean;
import com.draradex.component.bluetooth.http.retbean.QuerySensorBrandRetBean;
import com.draradex.component.bluetooth.rxjava.transformer.ApiTransformer;
import com.draradex.component.network.bean.BaseRetBean;

import java.util.Map;

import rx.Observable;

public class BluetoothServiceImpl {
    /**
     * Activity passed to every ApiTransformer built in this class.
     */
    private AbstractActivity ctx;

    public BluetoothServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * desc 添加命令历史
     */
    public Observable<BaseRetBean> doAddCommandHistory(BleHisReqBean reqBean) {
        // ReflectUtil turns the request bean into string key/value pairs, which the interface
        // sends as form fields through its FieldMap parameter.
        Map<String, String> options = ReflectUtil.toMap(reqBean);
        return BleServiceFactory.instanceBluetoothService().doAddCommandHistory(options).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx, false));
    }

    /**
     * desc 校验命令密码
     */
    public Observable<BaseRetBean> doCheckCommandPassword(String password) {
        return BleServiceFactory.instanceBluetoothService().doCheckCommandPassword(password).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx, false));
    }

    /**
     * desc 校验自定义密码
     */
    public Observable<BaseRetBean> doCheckCustomPassword(String password) {
        return BleServiceFactory.instanceBluetoothService().doCheckCustomPassword(password).compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx, false));
    }

    /**
     * desc 查询Sensor品牌
     */
    public Observable<QuerySensorBrandRetBean> doSensorDetail(String sensors) {
        // Unlike the other three methods, this one calls the three-argument apiTransformer
        // overload, passing null as the extra argument.
        return BleServiceFactory.instanceBluetoothService().doSensorDetail(sensors).compose(ApiTransformer.<QuerySensorBrandRetBean>apiTransformer(ctx, false, null));
    }
}
