package org.bukkit;

/**
 * Stand-in for the Bukkit server API: only the materials that config.yml, the tests and the
 * console use.
 */
public enum Material {
    AIR,
    ANVIL,
    CHIPPED_ANVIL,
    DAMAGED_ANVIL,
    GRINDSTONE,
    CRAFTING_TABLE,
    DIAMOND_SWORD
}
