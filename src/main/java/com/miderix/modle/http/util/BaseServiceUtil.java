/*
 * Builds Retrofit service proxies. Each call creates a new OkHttpClient with 10-second connect and
 * read timeouts, no proxy and a CommonInterceptor holding the context and optional headers. It
 * then wraps that client in a Retrofit with Gson conversion and RxJava2 call adapters. The short
 * overload passes no base URL and no headers.
 */
package com.miderix.modle.http.util;

import android.content.Context;
import android.text.TextUtils;

import com.miderix.modle.http.configs.ApiConstants;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求类工具类
 */
public class BaseServiceUtil {

    private static final int DEFAULT_TIMEOUT = 10;

    /**
     * Only this overload is synchronized; the four-argument form takes no lock.
     */
    public static synchronized <S> S createService(Class<S> serviceClass, Context context) {
        return createService(serviceClass, null, null, context);
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrl, Map<String, String> headers, Context context) {
        /**
         * 自定义拦截器统一添加
         */
        CommonInterceptor interceptor = new CommonInterceptor(context, headers);
        /**
         * 自定义OkHttp
         */
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //不使用系统代理
                .proxy(Proxy.NO_PROXY);

        /**
         * BASE_URL的处理
         */
        Retrofit.Builder webBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // A null or empty baseUrl falls back to ApiConstants.BASEURL; a non-empty one must end
        // with "/" or Retrofit throws.
        if (!TextUtils.isEmpty(baseUrl)) {
            webBuilder.baseUrl(baseUrl);
        } else {
            webBuilder.baseUrl(ApiConstants.BASEURL);
        }
        // Leaves CommonInterceptor as the only application interceptor on this client.
        builder.interceptors().clear();
        builder.interceptors().add(interceptor);
        OkHttpClient httpClient = builder.build();
        webBuilder.client(httpClient);
        Retrofit retrofit = webBuilder.build();

        return retrofit.create(serviceClass);
    }
}
