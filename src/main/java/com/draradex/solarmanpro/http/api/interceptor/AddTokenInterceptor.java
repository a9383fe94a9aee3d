package com.draradex.solarmanpro.http.api.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.solarmanpro.db.UserDao;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token (saved at log in) as the query parameter "token". A guest has
 * no token and the request goes out as it is.
 */
public class AddTokenInterceptor implements Interceptor {

    public static final String PARAM_TOKEN = "token";

    private Context context;

    public AddTokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read on every request, so a token saved at log in or cleared at log out
        // applies from the next call without rebuilding the client.
        String token = UserDao.getInStance().getToken();
        // A URL that already has a "token" parameter keeps it. addQueryParameter appends rather
        // than replaces, so adding here too would send "token" twice.
        if (TextUtils.isEmpty(token) || request.url().queryParameter(PARAM_TOKEN) != null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().addQueryParameter(PARAM_TOKEN, token).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
