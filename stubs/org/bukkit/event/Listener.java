package org.bukkit.event;

/**
 * Stand-in for the Bukkit server API: a class whose {@link EventHandler} methods get events.
 */
public interface Listener {
}
