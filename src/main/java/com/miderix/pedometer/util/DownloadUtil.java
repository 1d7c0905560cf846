/*
 * Downloads one URL with OkHttp into a fixed folder of the app's external files directory, and
 * reports progress, success or failure to a listener. getInstance builds a new object and client
 * on each call, so instances share nothing. download only enqueues the call. The response callback
 * runs on an OkHttp worker thread, where the body is streamed to disk. Every listener call is
 * posted to the main thread through the handler. A malformed URL, a network error, a bad status or
 * a write error all lead to onDownloadFailed.
 */
package com.miderix.pedometer.util;

import android.os.Handler;
import android.os.Looper;

import com.miderix.modle.http.util.CommonInterceptor;
import com.miderix.pedometer.activity.PedometerApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件(安装包)到应用外部目录"兔叽运动"下，回调都在主线程
 */
public class DownloadUtil {

    private static final String DIR_NAME = "兔叽运动";

    private String url;
    private OkHttpClient okHttpClient;
    /**
     * Bound to the main looper so listener callbacks may touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DownloadUtil(String url) {
        this.url = url;
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(CommonInterceptor.REDIRECT)
                .build();
    }

    public static DownloadUtil getInstance(String url) {
        return new DownloadUtil(url);
    }

    public void download(final OnDownloadListener listener) {
        Request request;
        // Request.Builder.url throws on a malformed URL. It is caught here so the caller hears
        // about it through the listener rather than through an exception.
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            failed(listener);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure. The response is closed to
                // release the connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(listener);
                    return;
                }
                File dir = PedometerApplication.getContext().getExternalFilesDir(DIR_NAME);
                // The name is the last path segment of the request that produced this response,
                // which after a redirect may differ from url. For example,
                // ".../files/app-release.apk" gives "app-release.apk". A URL ending in "/" has an
                // empty last segment, which is why the fallback name exists.
                String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
                if (name.isEmpty()) {
                    name = "update.apk";
                }
                // A file with the same name already in the folder is overwritten.
                final File file = new File(dir, name);
                // contentLength is -1 when the server sends no length. In that case no progress is
                // reported, only the final result.
                long total = body.contentLength();
                long sum = 0;
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The multiplication is done in long to avoid overflow on large files.
                            // For example, 3,500,000 of 7,000,000 bytes gives 50.
                            final int progress = (int) (sum * 100 / total);
                            // A post is made only when the whole percent changes, not once for
                            // every 8 KB chunk.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    os.flush();
                } catch (Exception e) {
                    failed(listener);
                    return;
                } finally {
                    // Runs on both the success path and the failure path of the copy.
                    response.close();
                }
                // Success is posted only after the streams have closed, so the file is complete
                // when the listener receives the path.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(file.getAbsolutePath());
                    }
                });
            }
        });
    }

    /**
     * Every failure path goes through here, so onDownloadFailed runs on the main thread.
     */
    private void failed(final OnDownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * The methods are called on the main thread.
     */
    public interface OnDownloadListener {
        /**
         * @param path 下载完成的文件路径
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress 0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
