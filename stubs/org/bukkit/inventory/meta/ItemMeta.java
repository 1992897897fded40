package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bukkit server API: an item's lore and damage. The lore is null when there is
 * none, else handed out and stored as a copy.
 */
public class ItemMeta implements Damageable, Cloneable {

    private List<String> lore;
    private int damage;

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        // Unlike Bukkit, an empty lore stays an empty list instead of becoming null.
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public int getDamage() {
        return damage;
    }

    @Override
    public void setDamage(int damage) {
        this.damage = damage;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
