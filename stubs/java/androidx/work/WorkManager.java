/*
 * Stand-in for the alpha WorkManager (androidx.work, which no registry here serves): runs each
 * enqueued periodic request's Worker on a background thread, at once and then once a period, if
 * its constraints hold then; reports each request's WorkStatus through LiveData. Work lasts as
 * long as the process.
 */
package androidx.work;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static final String TAG = "WorkManager";
    private static WorkManager instance;

    private final Context context;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "WorkManager");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Map<UUID, MutableLiveData<WorkStatus>> statuses = new HashMap<>();
    private final Map<String, UUID> uniqueWork = new HashMap<>();
    private final Map<UUID, ScheduledFuture<?>> scheduled = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    /**
     * The alpha API takes no Context here; the application is the process's current one.
     */
    public static synchronized WorkManager getInstance() {
        if (instance == null) {
            instance = new WorkManager(currentApplication());
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application to run work in", e);
        }
    }

    public synchronized void enqueue(final PeriodicWorkRequest request) {
        final MutableLiveData<WorkStatus> status = statusOf(request.getId());
        status.postValue(new WorkStatus(State.ENQUEUED));
        scheduled.put(request.getId(), executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnce(request, status);
            }
        }, 0, request.intervalMillis, TimeUnit.MILLISECONDS));
    }

    /**
     * With KEEP, a name already enqueued keeps its work and the new request is dropped; with
     * REPLACE, the work enqueued under that name is cancelled and the new request takes its place.
     */
    public synchronized void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy,
                                                       PeriodicWorkRequest request) {
        if (uniqueWork.containsKey(uniqueWorkName)) {
            if (policy == ExistingPeriodicWorkPolicy.KEEP) {
                return;
            }
            scheduled.remove(uniqueWork.get(uniqueWorkName)).cancel(false);
        }
        uniqueWork.put(uniqueWorkName, request.getId());
        enqueue(request);
    }

    public synchronized LiveData<WorkStatus> getStatusByIdLiveData(UUID id) {
        return statusOf(id);
    }

    private synchronized MutableLiveData<WorkStatus> statusOf(UUID id) {
        MutableLiveData<WorkStatus> status = statuses.get(id);
        if (status == null) {
            status = new MutableLiveData<>();
            statuses.put(id, status);
        }
        return status;
    }

    /**
     * A run whose constraints do not hold is skipped; the request waits for its next period.
     */
    private void runOnce(PeriodicWorkRequest request, MutableLiveData<WorkStatus> status) {
        if (!constraintsMet(request.constraints)) {
            return;
        }
        status.postValue(new WorkStatus(State.RUNNING));
        try {
            Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.getId(), request.inputData));
            Log.d(TAG, request.workerClass.getSimpleName() + ": " + worker.doWork());
        } catch (Exception e) {
            Log.e(TAG, request.workerClass.getSimpleName() + " failed", e);
        }
        status.postValue(new WorkStatus(State.ENQUEUED));
    }

    private boolean constraintsMet(Constraints constraints) {
        if (constraints.requiredNetworkType != NetworkType.CONNECTED) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
