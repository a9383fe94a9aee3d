package com.draradex.solarmanpro.http.api.interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.exception.AccountIllegalException;
import com.draradex.solarmanpro.exception.RetryableApiException;
import com.draradex.solarmanpro.exception.TokenInvalideException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Looks at each reply before the converter does. A server error (HTTP 5xx) becomes a
 * RetryableApiException; a JSON reply whose result is {@link #RESULT_TOKEN_INVALID} becomes a
 * TokenInvalideException (the retry function fetches a new token), and one whose result is
 * {@link #RESULT_ACCOUNT_ILLEGAL} an AccountIllegalException (the subscriber logs the user out).
 * Every other reply passes through unchanged.
 */
public class PreprocessInterceptor implements Interceptor {

    public static final String RESULT_TOKEN_INVALID = "2";
    public static final String RESULT_ACCOUNT_ILLEGAL = "20";

    /**
     * 1024 * 1024 = 1,048,576 bytes. The body is peeked, not consumed, so the converter still
     * reads it in full. A longer reply is checked only on its first 1 MiB, which fails to parse
     * and passes through.
     */
    private static final long PEEK_LIMIT = 1024 * 1024;

    public PreprocessInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() >= 500) {
            String message = response.message();
            // The thrown exception takes the place of the response, so nobody else would close it;
            // it is closed here to release the connection.
            response.close();
            throw new RetryableApiException(message);
        }
        // Only 2xx replies with a body are examined. A 4xx goes on unchanged for the caller to
        // handle.
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        ResponseBody peek = response.peekBody(PEEK_LIMIT);
        String body = peek.string();
        // Arrays, plain text and HTML are let through without paying for a JSON parse.
        if (!body.trim().startsWith("{")) {
            return response;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(body);
        } catch (Exception e) {
            return response;
        }
        if (json == null) {
            return response;
        }
        // getString also turns a numeric result into text, so a result sent as the number 2
        // matches "2" as well.
        String result = json.getString("result");
        if (RESULT_TOKEN_INVALID.equals(result)) {
            response.close();
            // The exception carries the server's message when there is one, otherwise the result
            // code itself.
            throw new TokenInvalideException(json.getString("message") == null ? result : json.getString("message"));
        } else if (RESULT_ACCOUNT_ILLEGAL.equals(result)) {
            response.close();
            throw new AccountIllegalException();
        }
        return response;
    }
}
