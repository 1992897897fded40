package org.bukkit.inventory.meta;

/**
 * Stand-in for the Bukkit server API: the meta of an item that wears down.
 */
public interface Damageable {

    int getDamage();

    void setDamage(int damage);
}
