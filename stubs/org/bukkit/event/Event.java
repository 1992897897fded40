package org.bukkit.event;

/**
 * Stand-in for the Bukkit server API: an event that the plugin manager hands to listeners, which
 * may cancel it.
 */
public abstract class Event {

    /**
     * Bukkit puts this flag only on Cancellable events.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
