/*
 * Lazily built process-wide holder for a single Picasso instance. Its OkHttp client adds the SDK's
 * user-agent and referer headers to every image request, and it keeps an in-memory LRU cache sized
 * from the application context. Callers obtain the instance through getInstance and then use
 * getPicassoBuilder to load images.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DeskPicassoUtil {

    private static DeskPicassoUtil instance = null;

    private Context context;

    private OkHttp3Downloader okHttp3Downloader;

    private Picasso builderInstance;

    private DeskPicassoUtil(Context context) {
        this.context = context;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(
                new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // Headers are added to a copy of the request, because OkHttp requests are
                        // immutable.
                        Request original = chain.request();
                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder();
                        try {
                            requestBuilder.addHeader("user-agent", DeskUtil.getUserAgentToSend());
                            requestBuilder.addHeader("referer", DeskUtil.getReferer());
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                });

        OkHttpClient client = builder.build();
        okHttp3Downloader = new OkHttp3Downloader(client);


        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        // Uses the application context, so the shared Picasso instance does not hold a reference
        // to an Activity.
        Context appContext = context.getApplicationContext();
        OkHttp3Downloader downloader = okHttp3Downloader;

        if (downloader == null) {
            throw new IllegalArgumentException("Downloader must not be null.");
        }

        LruCache cache = new LruCache(appContext);


        builderInstance = new Picasso.Builder(appContext).downloader(downloader).memoryCache(cache).build();
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static DeskPicassoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeskPicassoUtil(context);
        }
        return instance;
    }

    public Picasso getPicassoBuilder() {
        return builderInstance;
    }


}
