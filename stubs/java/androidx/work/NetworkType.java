/*
 * Stand-in for the alpha WorkManager's NetworkType (androidx.work, which no registry here
 * serves): the network a request needs before its Worker runs.
 */
package androidx.work;

public enum NetworkType {
    CONNECTED
}
