/*
 * Builds one shared Retrofit instance for the main API and hands out service proxies from it. The
 * private constructor runs once, when the class is loaded. It chains five OkHttp interceptors,
 * sets timeouts, and wires a FastJson converter and an RxJava call adapter, so service methods can
 * return Observables that a CommonSubscriber subscribes to. Each static instance method draws on
 * that single Retrofit and its client.
 */
package com.draradex.solarmanpro.http.api;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.http.api.adapter.IgenFastJsonConverterFactory;
import com.draradex.solarmanpro.http.api.interceptor.AddSignParamsInterceptor;
import com.draradex.solarmanpro.http.api.interceptor.AddTokenInterceptor;
import com.draradex.solarmanpro.http.api.interceptor.IdentityInterceptor;
import com.draradex.solarmanpro.http.api.interceptor.PreprocessInterceptor;
import com.draradex.solarmanpro.http.api.interceptor.SchemeConvertInterceptor;
import com.draradex.solarmanpro.http.api.service.AlarmService;
import com.draradex.solarmanpro.http.api.service.CommonService;
import com.draradex.solarmanpro.http.api.service.CompanyService;
import com.draradex.solarmanpro.http.api.service.InverterService;
import com.draradex.solarmanpro.http.api.service.LoggerService;
import com.draradex.solarmanpro.http.api.service.OrderService;
import com.draradex.solarmanpro.http.api.service.PlantService;
import com.draradex.solarmanpro.http.api.service.SearchService;
import com.draradex.solarmanpro.http.api.service.UserService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceFactory {

    /**
     * Created eagerly during class initialization, which the first call to any instance method
     * triggers, so MyApplication's context must already exist by then.
     */
    private static ServiceFactory instance = new ServiceFactory();

    public static final String URL = "http://api.backend.example";
    /**
     * Same value as URL; Retrofit resolves every service path against it.
     */
    public static final String BASE_URL = URL;
    private Retrofit retrofit;

    private ServiceFactory() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // OkHttp application interceptors run in the order added, so each one sees the request as
        // changed by those before it; AddSignParamsInterceptor runs after the token and
        // preprocessing steps, and reordering them changes what it sees.
        httpBuilder.addInterceptor(new IdentityInterceptor(MyApplication.getAppContext()));
        httpBuilder.addInterceptor(new AddTokenInterceptor(MyApplication.getAppContext()));
        httpBuilder.addInterceptor(new PreprocessInterceptor());
        httpBuilder.addInterceptor(new AddSignParamsInterceptor(MyApplication.getAppContext()));
        httpBuilder.addInterceptor(new SchemeConvertInterceptor());
        // Connecting gives up after 15 s, reading and writing after 45 s each; a timeout reaches
        // the subscriber's onError as an exception.
        httpBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        httpBuilder.readTimeout(45000, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(45000, TimeUnit.MILLISECONDS);
        OkHttpClient client = httpBuilder.build();


        retrofit = new Retrofit.Builder().client(client).addConverterFactory(IgenFastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(BASE_URL).build();
    }

    public static PlantService instancePlantService() {
        // retrofit.create returns a new proxy on each call, but all proxies share one client with
        // the same interceptors and timeouts.
        return instance.retrofit.create(PlantService.class);
    }

    public static UserService instanceUserService() {
        return instance.retrofit.create(UserService.class);
    }

    public static InverterService instanceInverterService() {
        return instance.retrofit.create(InverterService.class);
    }

    public static LoggerService instanceLoggerService() {
        return instance.retrofit.create(LoggerService.class);
    }

    public static CommonService instanceCommonService() {
        return instance.retrofit.create(CommonService.class);
    }

    public static AlarmService instanceAlarmService() {
        return instance.retrofit.create(AlarmService.class);
    }

    public static SearchService instanceSearchService() {
        return instance.retrofit.create(SearchService.class);
    }
    public static CompanyService instanceCompanyService() {
        return instance.retrofit.create(CompanyService.class);
    }
    public static OrderService instanceOrderService() {
        return instance.retrofit.create(OrderService.class);
    }
}
