/*
 * Builds the Retrofit instance shared by the API layer, on top of an OkHttp client with a 10 MB
 * disk cache and two cache interceptors. getClient creates the instance on its first call and
 * returns the same one afterwards. changeBaseUrl stores a new base URL in AppConstants and
 * replaces the shared instance, so later getClient calls return the new one. The network
 * interceptor marks each network response as cacheable for two minutes. The offline interceptor
 * lets requests made without a network accept cached responses up to seven days old.
 */
package com.velroren.android.api;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.MyApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    /**
     * Shared Retrofit instance; null until getClient or changeBaseUrl first runs.
     */
    private static Retrofit client = null;

    private static Retrofit backupClient = null;

    private static Retrofit fallbackClient = null;

    public ApiClient() {
    }

    public static Retrofit getClient() {
        // The client and Gson built below are used only while client is still null; otherwise they
        // are discarded and the existing instance is returned.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // cache, network cache interceptor, logging, offline cache interceptor, then both timeouts
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cache(createHttpCache())
                .addNetworkInterceptor(networkCacheInterceptor())
                .addInterceptor(interceptor)
                .addInterceptor(offlineCacheInterceptor())
                .readTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(5, TimeUnit.MINUTES)
                .build();

        // Dates are parsed as yyyy-MM-ddTHH:mm:ss.SSS followed by a literal Z, which is matched as
        // text rather than read as a time zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .create();


        if (client == null) {
            client = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(AppConstants.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            Log.e("ApiClient", "getClient: " + client.baseUrl());
        }

        return client;
    }

    public static Retrofit changeBaseUrl(String url) {
        AppConstants.baseUrl = url;

        // This client has no logging interceptor, unlike the one built in getClient.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cache(createHttpCache())
                .addNetworkInterceptor(networkCacheInterceptor())
                .addInterceptor(offlineCacheInterceptor())
                .readTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(5, TimeUnit.MINUTES)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .create();

        client = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl( AppConstants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Log.e("HINDI", "getChangeURL: IN API-CLIENT" +AppConstants.baseUrl );

        return client;
    }

    public static Interceptor networkCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                // As a network interceptor this runs only for responses fetched over the network,
                // so responses served from the cache are not rewritten.
                Response response = chain.proceed(chain.request());

                // re-write response header to force use of cache
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxAge(2, TimeUnit.MINUTES)
                        .build();

                // Replaces the server's Cache-Control with max-age=120, letting the cache serve
                // the response for two minutes.
                return response.newBuilder()
                        .header("Cache-Control", cacheControl.toString())
                        .build();
            }
        };
    }

    public static Interceptor offlineCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                // while offline, accept cached responses up to 7 days stale
                if (!MyApplication.isNetworkAvailable()) {
                    CacheControl cacheControl = new CacheControl.Builder()
                            .maxStale(7, TimeUnit.DAYS)
                            .build();

                    request = request.newBuilder()
                            .cacheControl(cacheControl)
                            .build();
                }

                return chain.proceed(request);
            }
        };
    }

    private static Cache createHttpCache() {
        Cache cache = null;
        try {
            // Cache files live in an http-cache folder under the app cache directory, capped at 10
            // * 1024 * 1024 = 10485760 bytes.
            cache = new Cache(new File(MyApplication.getInstance().getCacheDir(), "http-cache"),
                    10 * 1024 * 1024); // 10 MB
        } catch (Exception e) {
            Log.i("ApiClient", "Could not create Cache!");
        }
        // Null is returned when creation fails, and the client builders then run without a cache.
        return cache;
    }
}
