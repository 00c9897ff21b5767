/*
 * Keeps a set of listeners without duplicates or nulls, and passes each update's text to every one
 * of them in the order they were registered.
 */
package sdk.view.common.event;

import app.listener.CountdownListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a countdown's tick text to every registered listener.
 */
public class CountdownCallback {
    /**
     * Copy-on-write: update walks a snapshot, so a listener may unregister itself during its own
     * callback.
     */
    private final List<CountdownListener> listeners = new CopyOnWriteArrayList<>();

    public void register(CountdownListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(CountdownListener listener) {
        listeners.remove(listener);
    }

    public void update(String text) {
        for (CountdownListener l : listeners) {
            l.onCodeReceived(text);
        }
    }
}
