/*
 * Stand-in for the alpha WorkManager's PeriodicWorkRequest (androidx.work, which no registry here
 * serves): a Worker class to run again and again, its period, constraints and input data.
 */
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest {
    /**
     * A shorter period is raised to this one, 15 minutes.
     */
    static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    private final UUID id = UUID.randomUUID();
    final Class<? extends Worker> workerClass;
    final long intervalMillis;
    final Constraints constraints;
    final Data inputData;

    PeriodicWorkRequest(Builder builder) {
        this.workerClass = builder.workerClass;
        this.intervalMillis = Math.max(builder.intervalMillis, MIN_PERIODIC_INTERVAL_MILLIS);
        this.constraints = builder.constraints;
        this.inputData = builder.inputData;
    }

    public UUID getId() {
        return id;
    }

    public static class Builder {
        private final Class<? extends Worker> workerClass;
        private final long intervalMillis;
        private Constraints constraints = new Constraints.Builder().build();
        private Data inputData = new Data.Builder().build();

        public Builder(Class<? extends Worker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            this.workerClass = workerClass;
            this.intervalMillis = repeatIntervalTimeUnit.toMillis(repeatInterval);
        }

        public Builder setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
