/*
 * Stand-in for the alpha WorkManager's ExistingPeriodicWorkPolicy (androidx.work, which no
 * registry here serves): what to do when unique periodic work of the same name is already
 * enqueued. KEEP leaves the existing work in place and drops the new request; REPLACE cancels
 * the existing work and enqueues the new request.
 */
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP,
    REPLACE
}
