package com.miderix.modle.http.util;

import android.content.Context;
import android.text.TextUtils;

import com.miderix.modle.util.PreferenceUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the given headers and the stored token ("Authorization: Bearer …") to every request.
 * It also holds the one setting that points the app at another server: the system property
 * {@link #SERVER}, e.g. "http://127.0.0.1:8080". When it is set, every request's scheme, host and
 * port are replaced by it, keeping path and query; when it is unset, the code's own URLs stand.
 * Plain OkHttp clients apply the same redirect through {@link #REDIRECT}.
 */
public class CommonInterceptor implements Interceptor {

    public static final String SERVER = "pedometer.server";

    /**
     * Only redirects, as described above.
     */
    public static final Interceptor REDIRECT = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(redirect(chain.request()));
        }
    };

    private Context context;
    private Map<String, String> headers;

    public CommonInterceptor(Context context, Map<String, String> headers) {
        this.context = context;
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        String token = context == null ? null : PreferenceUtil.getPrefrence("token", context);
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(redirect(builder.build()));
    }

    private static Request redirect(Request request) {
        String server = System.getProperty(SERVER);
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
