package com.draradex.solarmanpro.http.api.interceptor;

import com.draradex.solarmanpro.http.api.ServiceFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to the API host goes out in the scheme of {@link ServiceFactory#URL}, also when its
 * address came from the server (a full URL) with another scheme.
 */
public class SchemeConvertInterceptor implements Interceptor {

    public SchemeConvertInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The URL is parsed on each request; if it does not parse, every request goes out
        // unchanged.
        HttpUrl base = HttpUrl.parse(ServiceFactory.URL);
        HttpUrl url = request.url();
        if (base != null && base.host().equals(url.host()) && !base.scheme().equals(url.scheme())) {
            HttpUrl converted = url.newBuilder().scheme(base.scheme()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(converted).build());
        }
        return chain.proceed(request);
    }
}
