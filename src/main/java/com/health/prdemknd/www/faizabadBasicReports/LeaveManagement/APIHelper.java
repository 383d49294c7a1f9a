package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers for the app's Retrofit calls.
 */
public class APIHelper {

    /**
     * Enqueues call once. Every reply, 2xx or not (a non-2xx reply has a null body), reaches
     * callback.onResponse, and every failure reaches callback.onFailure; nothing is dropped or
     * sent again.
     */
    public static <T> void enqueueWithRetry(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }

    /**
     * True for a 2xx reply.
     */
    public static boolean isCallSuccess(Response<?> response) {
        return response.isSuccessful();
    }
}
