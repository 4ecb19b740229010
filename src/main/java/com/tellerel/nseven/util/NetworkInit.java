/*
 * Sets up networking at startup. It builds an OkHttpClient with 10-second connect, read and write
 * timeouts, a cookie jar over the RxHttpCookie file, and the socket factory and trust manager
 * taken from the config object. It then hands that client to p.m.
 */
package com.tellerel.nseven.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.f.b.b;
import m.f.i.p;
import m.f.l.a;

import okhttp3.OkHttpClient;

public class NetworkInit {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application context) {
        // getExternalCacheDir returns null when shared storage is unavailable, and a null parent
        // makes this a relative path.
        File cookieFile = new File(context.getExternalCacheDir(), "RxHttpCookie");
        a.c config = a.c();
        OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new m.f.e.a(cookieFile))
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .sslSocketFactory(config.a, config.b)
            .build();
        p.m(client);
        p.p(true, true);

        //启用缓存
        m.e_2.h(new File(context.getExternalCacheDir(), "RxHttpCache"), 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        m.e_2.j("time");
    }
}
