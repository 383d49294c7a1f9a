/*
 * Stand-in for the alpha WorkManager's WorkerParameters (androidx.work, which no registry here
 * serves): the id and input data of the request a Worker runs for.
 */
package androidx.work;

import java.util.UUID;

public class WorkerParameters {
    final UUID id;
    final Data inputData;

    WorkerParameters(UUID id, Data inputData) {
        this.id = id;
        this.inputData = inputData;
    }
}
