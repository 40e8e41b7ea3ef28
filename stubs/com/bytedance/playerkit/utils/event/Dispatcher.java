// Stand-in for the player kit's event dispatcher (com.bytedance.playerkit); no registry serves it.
package com.bytedance.playerkit.utils.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Dispatcher {
    public interface EventListener {
        void onEvent(Event event);
    }

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void addEventListener(EventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void dispatchEvent(Event event) {
        for (EventListener listener : listeners) listener.onEvent(event);
    }
}
