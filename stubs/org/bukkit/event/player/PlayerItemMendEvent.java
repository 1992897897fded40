package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit server API: Mending is about to repair a player's item.
 */
public class PlayerItemMendEvent extends PlayerEvent {

    private final ItemStack item;

    public PlayerItemMendEvent(Player player, ItemStack item) {
        super(player);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
