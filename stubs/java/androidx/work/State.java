/*
 * Stand-in for the alpha WorkManager's State (androidx.work, which no registry here serves): where
 * a request stands. Periodic work goes ENQUEUED, RUNNING, and back to ENQUEUED for its next period.
 */
package androidx.work;

public enum State {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
