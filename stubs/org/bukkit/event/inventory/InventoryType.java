package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit server API: the kind of an open inventory.
 */
public enum InventoryType {
    /**
     * Bukkit has many more inventory types than ANVIL.
     */
    ANVIL
}
