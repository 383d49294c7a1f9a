/*
 * Stand-in for the alpha WorkManager's Worker (androidx.work, which no registry here serves): a
 * piece of background work that WorkManager runs on its own thread.
 */
package androidx.work;

import android.content.Context;

public abstract class Worker {

    public enum Result {
        SUCCESS
    }

    private final Context context;

    public Worker(Context context, WorkerParameters workerParams) {
        this.context = context;
    }

    public abstract Result doWork();

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }
}
