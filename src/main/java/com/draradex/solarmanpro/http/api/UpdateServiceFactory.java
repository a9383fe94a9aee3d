/*
 * Same pattern as ServiceFactory, but for a separate update server. An eagerly created singleton
 * holds a Retrofit whose client adds only AddTokenInterceptor and PreprocessInterceptor, without
 * the identity, signing and scheme-conversion interceptors. It uses the same timeouts, converter
 * and RxJava call adapter.
 */
package com.draradex.solarmanpro.http.api;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.http.api.adapter.IgenFastJsonConverterFactory;
import com.draradex.solarmanpro.http.api.interceptor.AddTokenInterceptor;
import com.draradex.solarmanpro.http.api.interceptor.PreprocessInterceptor;
import com.draradex.solarmanpro.http.api.service.UpdateService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class UpdateServiceFactory {

    private static UpdateServiceFactory instance = new UpdateServiceFactory();

    /**
     * Own base URL, independent of ServiceFactory.BASE_URL.
     */
    public static final String URL_UPDATE = "http://203.0.113.10:12301";
    private Retrofit retrofit;

    private UpdateServiceFactory() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Token is added before preprocessing, matching the relative order used in ServiceFactory.
        httpBuilder.addInterceptor(new AddTokenInterceptor(MyApplication.getAppContext()));
        httpBuilder.addInterceptor(new PreprocessInterceptor());
        httpBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        httpBuilder.readTimeout(45000, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(45000, TimeUnit.MILLISECONDS);
        OkHttpClient client = httpBuilder.build();


        retrofit = new Retrofit.Builder().client(client).addConverterFactory(IgenFastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(URL_UPDATE).build();
    }
    
    /**
     * Each call returns a new UpdateService proxy over the one shared client.
     */
    public static UpdateService instanceUpdateService() {
        return instance.retrofit.create(UpdateService.class);
    }

}
