// Stand-in for androidx.lifecycle Lifecycle: the current state of an activity, fragment or fragment
// view, with listeners that are told of every state change.
package androidx.lifecycle;

import java.util.ArrayList;

public class Lifecycle {

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private State state = State.INITIALIZED;
    private final ArrayList<Runnable> observers = new ArrayList<>();

    public State getCurrentState() {
        return state;
    }

    /** Moves to the given state and tells every listener; the hosts drive this. */
    public void setCurrentState(State newState) {
        if (state == newState || state == State.DESTROYED) {
            return;
        }
        state = newState;
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
        if (newState == State.DESTROYED) {
            observers.clear();
        }
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }
}
