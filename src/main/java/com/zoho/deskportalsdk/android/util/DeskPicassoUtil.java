package com.zoho.deskportalsdk.android.util;

import android.content.Context;

import ch.a0_2;
import ch.e0_2;
import ch.h0_2;
import ch.l_2;
import ch.q_2;
import ch.x_2;

import java.io.IOException;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import ng.a_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lazily created single instance; the context from the first getInstance call is used and later
 * arguments are ignored.
 */
public class DeskPicassoUtil {

    private static DeskPicassoUtil instance = null;

    private Context context;

    private a_2 okHttp3Downloader;

    private x_2 builderInstance;

    private DeskPicassoUtil(Context context) {
        this.context = context;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(
                new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request original = chain.request();
                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder();
                        // addHeader rejects invalid header values with IllegalArgumentException;
                        // it is caught so the image request still goes out, carrying only the
                        // headers added before the failure.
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
        okHttp3Downloader = new a_2(client);


        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        // The shared objects below are built on the application context.
        Context appContext = context.getApplicationContext();
        a_2 downloader = okHttp3Downloader;

        if (downloader == null) {
            throw new IllegalArgumentException("Downloader must not be null.");
        }

        q_2 cache = new q_2(appContext, 0);


        a0_2 service = new a0_2(3, 3, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new h0_2(0));
        e0_2 stats = new e0_2(cache);
        l_2 dispatcher = new l_2(appContext, service, x_2.i, downloader, cache, stats);
        builderInstance = new x_2(appContext, dispatcher, cache, stats);
    }

    public static DeskPicassoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeskPicassoUtil(context);
        }
        return instance;
    }

    public x_2 getPicassoBuilder() {
        return builderInstance;
    }


}
