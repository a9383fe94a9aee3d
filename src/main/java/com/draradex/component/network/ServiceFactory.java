package com.draradex.component.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Base of a module's service factory: one Retrofit on the given base URL, replies read as JSON by
 * fastjson, calls returned as RxJava Observables. Subclasses create their service interfaces from
 * {@link #retrofit}.
 */
public class ServiceFactory {

    /**
     * Built once per factory and shared by every service the subclass creates from it, so all of
     * them use the same client and timeouts.
     */
    protected Retrofit retrofit;

    protected ServiceFactory(String baseUrl) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // OkHttp applies these per phase: 15 s to connect, then up to 45 s for each socket read or
        // write, not for the whole call.
        httpBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        httpBuilder.readTimeout(45000, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(45000, TimeUnit.MILLISECONDS);
        OkHttpClient client = httpBuilder.build();

        // Retrofit's builder throws if a base URL with a path does not end in "/".
        retrofit = new Retrofit.Builder().client(client).addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(baseUrl).build();
    }
}
