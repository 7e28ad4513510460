// Stand-in for ExoPlayer's ListenerSet: the player's listeners, each sent the player's events in order.
package com.google.android.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class ListenerSet<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    /**
     * Sends at once on this thread; ExoPlayer queues events for its looper.
     */
    public void sendEvent(Consumer<T> event) {
        for (T listener : listeners) {
            event.accept(listener);
        }
    }
}
