package teldevik.com.tap.commons;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.CustomException;

/**
 * A bus of named events between screens. Each getInstance gives its caller its own handle, so
 * off() removes that caller's callbacks only.
 */
public class EventListener {

    private static final List<EventListener> listeners = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final List<EventCallback> callbacks = new ArrayList<>();

    private EventListener() {
    }

    /**
     * Returns a new handle on every call. The context is not kept.
     */
    public static EventListener getInstance(Context context) {
        return new EventListener();
    }

    public EventListener on(String event, EventCallback callback) throws CustomException {
        if (event == null || callback == null) {
            throw new CustomException("An event needs a name and a callback");
        }
        // Name and callback share an index. A callback added twice runs twice.
        events.add(event);
        callbacks.add(callback);
        // A handle joins the bus with its first on().
        synchronized (listeners) {
            if (!listeners.contains(this)) {
                listeners.add(this);
            }
        }
        return this;
    }

    public void off() throws CustomException {
        events.clear();
        callbacks.clear();
        synchronized (listeners) {
            listeners.remove(this);
        }
    }

    /**
     * Calls every callback registered for the event. A callback may call off() while this runs.
     */
    public static void emit(String event) {
        List<EventListener> current;
        synchronized (listeners) {
            // Iterates a copy, so a callback that calls on() or off() does not change the list
            // being walked.
            current = new ArrayList<>(listeners);
        }
        for (EventListener listener : current) {
            // The size is read on every pass, so an off() from a callback ends this handle's loop.
            for (int i = 0; i < listener.events.size(); i++) {
                // Matches the name exactly. emit(null) matches nothing.
                if (listener.events.get(i).equals(event)) {
                    listener.callbacks.get(i).onEvent(event);
                }
            }
        }
    }

    public interface EventCallback {
        void onEvent(String eventName);
    }
}
