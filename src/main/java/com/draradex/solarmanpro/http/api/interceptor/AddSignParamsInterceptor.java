/*
 * Signs each outgoing OkHttp request by appending a timestamp and a sign to its URL. The signed
 * text covers the query parameters, the form fields when the body is a FormBody, and the
 * timestamp, and other body types are not included. Only the URL of the request changes.
 */
package com.draradex.solarmanpro.http.api.interceptor;

import android.content.Context;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each request: adds "timestamp" (ms) and "sign", the MD5 (lower-case hex) of all query and
 * form parameters with the timestamp, sorted by name and joined as name=value&amp;... . The server
 * recomputes it to see that the parameters came unchanged.
 */
public class AddSignParamsInterceptor implements Interceptor {

    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_SIGN = "sign";

    private Context context;

    public AddSignParamsInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // Read once per request, so the signed text and the URL carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());

        TreeMap<String, String> params = new TreeMap<String, String>();
        for (int i = 0; i < url.querySize(); i++) {
            // A query name without a value, as in "?a", is signed as "a=". If a name repeats, the
            // later value replaces the earlier one in the map, so only the last value is signed.
            params.put(url.queryParameterName(i), url.queryParameterValue(i) == null ? "" : url.queryParameterValue(i));
        }
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                // A form field with the same name as a query parameter overwrites that parameter
                // in the signed text.
                params.put(form.name(i), form.value(i));
            }
        }
        // Put in last, so a "timestamp" already present in the query or form is replaced by this
        // value in the signed text.
        params.put(PARAM_TIMESTAMP, timestamp);

        StringBuilder sb = new StringBuilder();
        // For example, b=2, a=1 and timestamp=1000 become "a=1&b=2&timestamp=1000". The TreeMap
        // orders names by character code, so upper-case names come before lower-case ones.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // addQueryParameter appends, so any timestamp or sign already in the URL stays there too.
        HttpUrl signedUrl = url.newBuilder()
                .addQueryParameter(PARAM_TIMESTAMP, timestamp)
                .addQueryParameter(PARAM_SIGN, md5(sb.toString()))
                .build();
        return chain.proceed(request.newBuilder().url(signedUrl).build());
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Each byte becomes two lower-case hex digits. & 0xff turns a negative byte into 0 to
            // 255, so a byte of -1 becomes 255 and is written "ff".
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
