/*
 * Stand-in for the alpha WorkManager's WorkStatus (androidx.work, which no registry here serves):
 * the state of one request, as WorkManager reports it.
 */
package androidx.work;

public class WorkStatus {
    private final State state;

    WorkStatus(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
