/*
 * Retrofit callback that resends a call after network failures and reports one final outcome to
 * subclasses through onFinalResponse or onFinalFailure, both empty by default. A response that
 * APIHelper.isCallSuccess rejects goes straight to onFinalFailure as an "HTTP <code>" exception,
 * with no retry.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetryableCallback<T> implements Callback<T> {

    private static final String TAG = "alex" + RetryableCallback.class.getSimpleName();
    private static final int TOTAL_RETRIES = 3;

    private final Call<T> call;
    private int retryCount = 0;

    public RetryableCallback(final Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {

        if (!APIHelper.isCallSuccess(response)) {
            onFinalFailure(call, new Exception("HTTP " + response.code()));
        } else {
            onFinalResponse(call, response);
        }
    }

    private void retryCall() {
        // A Retrofit Call can run only once, so a clone of the stored call is sent. Passing this
        // keeps retryCount across attempts.
        Call<T> c = call.clone();
        c.enqueue(this);
    }

    public void onFinalResponse(final Call<T> call, final Response<T> response) {

    }

    @Override
    public void onFailure(final Call<T> call, final Throwable t) {
        // The call is sent again up to TOTAL_RETRIES times; the failure after that is final.
        if (retryCount++ < TOTAL_RETRIES) {
            retryCall();
            return;
        }

        onFinalFailure(call, t);
    }

    public void onFinalFailure(final Call<T> call, final Throwable t) {

    }
}
