/*
 * Builds Retrofit instances for the app's network calls. getClient picks a converter by its flag
 * and uses a fixed base URL, while getClientCookie uses UrlConst.BASE_URL with an OkHttp client
 * that has longer timeouts and Gson conversion. Each call builds a fresh instance and stores it in
 * the shared static field, so that field only ever holds the most recent build.
 */
package com.health.prdemknd.www.faizabadBasicReports.Reports.Retro;

import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.UrlConst;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@SuppressWarnings("ALL")
public class ApiClient {
    private static Retrofit retrofit;

    // type == true: plain string responses, otherwise Gson-parsed responses
    public static Retrofit getClient(boolean type) {

        // The scalars converter returns bodies as raw text for Call<String> methods, while the
        // Gson branch parses JSON into model classes.
        if (type) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example:81/gorakhpur_education/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            Log.d("ApiClient", "getClient:str ");
        } else {

            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example:81/gorakhpur_education/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Log.d("ApiClient", "getClient:nostr ");
        }
        return retrofit;
    }

    public static Retrofit getClientCookie() {

        OkHttpClient client1 = new OkHttpClient();
        // Connecting may take up to 60 seconds, and reads and writes up to 180 seconds each, well
        // above OkHttp's 10-second defaults.
        OkHttpClient.Builder builder = client1.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConst.BASE_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit;
    }


}
