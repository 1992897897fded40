package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit server API: the hand that an interaction came from.
 */
public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
