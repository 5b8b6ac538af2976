package com.quick.tools.video.downloader.all.format.AdsData;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quick.tools.video.downloader.all.format.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the settings server; the request itself is defined by ApiService.
 * The server's base URL is the string resource settings_base_url; answers are delivered on the main
 * thread.
 */
public class ApiClient {
    public static ApiService getApiService(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.settings_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }
}
