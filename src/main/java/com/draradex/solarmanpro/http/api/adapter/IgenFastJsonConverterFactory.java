/*
 * Handles Retrofit bodies with fastjson. Every reply body is parsed as JSON into the declared
 * return type, and every request body is written as UTF-8 JSON. Both factory methods return a
 * converter for any type, so Retrofit does not pass a body on to factories added after this one.
 */
package com.draradex.solarmanpro.http.api.adapter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter on fastjson: a reply body is read as JSON into the return type of the service
 * method (JSON keys go to the bean's setters), and a @Body argument is written as JSON.
 */
public class IgenFastJsonConverterFactory extends Converter.Factory {

    /**
     * The content type sent with every request body.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static IgenFastJsonConverterFactory create() {
        return new IgenFastJsonConverterFactory();
    }

    /**
     * Private, so instances come only from create.
     */
    private IgenFastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<Object>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<Object>();
    }

    final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        ResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // string() reads the whole body into memory at once. close in finally releases the
                // body even when parsing throws.
                return JSON.parseObject(value.string(), type);
            } finally {
                value.close();
            }
        }
    }

    final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T value) throws IOException {
            // toJSONBytes gives UTF-8 bytes, which match the charset in MEDIA_TYPE.
            return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
        }
    }
}
