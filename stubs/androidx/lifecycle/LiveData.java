// Stand-in for androidx.lifecycle LiveData: holds a value and hands each new value to the observers
// whose owner is at least started; observers of a destroyed owner are dropped.
package androidx.lifecycle;

import java.util.ArrayList;

public abstract class LiveData<T> {

    private static final Object NOT_SET = new Object();

    private Object data = NOT_SET;
    private int version = -1;
    private final ArrayList<ObserverWrapper> observers = new ArrayList<>();

    private final class ObserverWrapper implements Runnable {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int lastVersion = -1;

        ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean isActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        // Called on each state change of the owner.
        @Override
        public void run() {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                observers.remove(this);
                return;
            }
            considerNotify(this);
        }
    }

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.isActive() || wrapper.lastVersion >= version || data == NOT_SET) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }

    /**
     * There is no thread check here, whereas androidx throws IllegalStateException when observe is
     * called off the main thread.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        for (ObserverWrapper existing : observers) {
            if (existing.observer == observer) {
                if (existing.owner != owner) {
                    throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
                }
                return;
            }
        }
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        observers.add(wrapper);
        owner.getLifecycle().addObserver(wrapper);
        considerNotify(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        for (ObserverWrapper wrapper : new ArrayList<>(observers)) {
            if (wrapper.observer == observer) {
                observers.remove(wrapper);
                wrapper.owner.getLifecycle().removeObserver(wrapper);
            }
        }
    }

    protected void setValue(T value) {
        // There is no main-thread check here, whereas androidx's setValue throws
        // IllegalStateException when called from another thread.
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers)) {
            considerNotify(wrapper);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }
}
