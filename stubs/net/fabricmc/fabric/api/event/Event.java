// Stand-in (see README).
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        this.listeners.add(listener);
    }

    /** In the order they registered. */
    public List<T> listeners() {
        return this.listeners;
    }
}
