/*
 * Stand-in for Fabric's io.fabric.sdk.android.services.concurrency.AsyncTask, which no registry
 * here serves: Android's own AsyncTask under Fabric's name.
 */
package io.fabric.sdk.android.services.concurrency;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
