package com.velroren.android.api;

import a.aa;
import a.ac;
import a.u;
import a.x;

import android.util.Log;

import c.m;

import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.MyApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Holds one shared client. getClient creates it lazily and changeBaseUrl replaces it.
 */
public class ApiClient {
    private static m client = null;

    private static m backupClient = null;

    private static m fallbackClient = null;

    public ApiClient() {
    }

    /**
     * The HTTP client and Gson built here are used only while client is still null. Later calls
     * return the stored client unchanged.
     */
    public static m getClient() {
        a.b.a_2 interceptor = new a.b.a_2();
        interceptor.a(a.b.a_2.a_3.BODY);

        // cache, network cache interceptor, logging, offline cache interceptor, then both timeouts
        x httpClient = new x.a_2()
                .a(createHttpCache())
                .b(networkCacheInterceptor())
                .a(interceptor)
                .a(offlineCacheInterceptor())
                .b(5, TimeUnit.MINUTES)
                .a(5, TimeUnit.MINUTES)
                .a();

        // The quoted 'Z' is matched as literal text, not as a zone, so timestamps are read in the
        // device's default time zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .create();


        if (client == null) {
            client = new m.a_2()
                    .a(httpClient)
                    .a(AppConstants.baseUrl)
                    .a(c.a.a.a_2.a(gson))
                    .a();

            Log.e("ApiClient", "getClient: " + client.b());
        }

        return client;
    }

    /**
     * Overwrites the global AppConstants.baseUrl and always builds a fresh client, which getClient
     * then keeps returning.
     */
    public static m changeBaseUrl(String url) {
        AppConstants.baseUrl = url;

        x httpClient = new x.a_2()
                .a(createHttpCache())
                .b(networkCacheInterceptor())
                .a(offlineCacheInterceptor())
                .b(5, TimeUnit.MINUTES)
                .a(5, TimeUnit.MINUTES)
                .a();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .create();

        client = new m.a_2()
                .a(httpClient)
                .a( AppConstants.baseUrl)
                .a(c.a.a.a_2.a(gson))
                .a();

        Log.e("HINDI", "getChangeURL: IN API-CLIENT" +AppConstants.baseUrl );

        return client;
    }

    /**
     * Replaces the response's Cache-Control header with the value built here, so the server's own
     * caching header is dropped.
     */
    public static u networkCacheInterceptor() {
        return new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {

                ac response = chain.a(chain.a());

                // re-write response header to force use of cache
                a.d cacheControl = new a.d.a_2()
                        .a(2, TimeUnit.MINUTES)
                        .c();

                return response.i()
                        .a("Cache-Control", cacheControl.toString())
                        .a();
            }
        };
    }

    /**
     * Connectivity is checked per request, so the same client switches between normal and
     * stale-cache reads as the network comes and goes.
     */
    public static u offlineCacheInterceptor() {
        return new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                aa request = chain.a();

                // while offline, accept cached responses up to 7 days stale
                if (!MyApplication.isNetworkAvailable()) {
                    a.d cacheControl = new a.d.a_2()
                            .b(7, TimeUnit.DAYS)
                            .c();

                    request = request.e()
                            .a(cacheControl)
                            .a();
                }

                return chain.a(request);
            }
        };
    }

    /**
     * Returns null if the cache can't be created, and the failure is only logged. The size is 10 *
     * 1024 * 1024 = 10,485,760 bytes, under the app cache directory.
     */
    private static a.c_2 createHttpCache() {
        a.c_2 cache = null;
        try {
            cache = new a.c_2(new File(MyApplication.getInstance().getCacheDir(), "http-cache"),
                    10 * 1024 * 1024); // 10 MB
        } catch (Exception e) {
            Log.i("ApiClient", "Could not create Cache!");
        }
        return cache;
    }
}
