package com.velroren.android.api;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback every request takes. Callers override both methods and call super first; the
 * body is left unread for them, so super only logs.
 */
public class ApiCallback<T> implements Callback<T> {

    public ApiCallback(Context context) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d("ApiCallback", call.request().url() + " answered " + response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("ApiCallback", call.request().url() + " failed", t);
    }
}
