/*
 * Adds identity headers to each request in OkHttp's interceptor chain. The app version is looked
 * up once, in the constructor, and reused for every call. Language and time zone are read from the
 * JVM defaults on each call, so a change of locale or zone shows up on the next request without
 * rebuilding the client.
 */
package com.draradex.solarmanpro.http.api.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server which client calls: platform, app version, language and time zone go out as
 * headers on every request.
 */
public class IdentityInterceptor implements Interceptor {

    public static final String HEADER_PLATFORM = "platform";
    public static final String HEADER_APP_VERSION = "appVersion";
    public static final String HEADER_LANGUAGE = "language";
    public static final String HEADER_TIMEZONE = "timezone";

    /**
     * Stays empty when the context is null, the package lookup fails or versionName is null; the
     * appVersion header then goes out with an empty value.
     */
    private String appVersion = "";

    public IdentityInterceptor(Context context) {
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) {
                    appVersion = info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                appVersion = "";
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces an existing header of the same name instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header(HEADER_PLATFORM, "Android")
                .header(HEADER_APP_VERSION, appVersion)
                .header(HEADER_LANGUAGE, Locale.getDefault().getLanguage())
                .header(HEADER_TIMEZONE, TimeZone.getDefault().getID())
                .build();
        return chain.proceed(request);
    }
}
