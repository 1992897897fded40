/*
 * Cancels experience mending of an item carrying either marker in its lore, unless the player is
 * an op or holds a mending bypass permission.
 */
package org.talvirio.fixpreventer.events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemMendEvent;

public class MendingEventClass implements Listener {

    @EventHandler
    public void MendingEvent(PlayerItemMendEvent event){

        Player player = event.getPlayer();

        // Players passing this check are let through before any lore is read, so the inner checks
        // below can only be passed by the fixpreventer.bypass node.
        if(player.hasPermission("fixpreventer.bypass.all") || player.hasPermission("fixpreventer.bypass.mending") || player.isOp()){
            event.setCancelled(false);
            return;
        }

        // Items without lore cannot be prevented
        if(event.getItem().getItemMeta().getLore() == null){
            return;
        }

        if(event.getItem().getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented"))){
            if (player.hasPermission("fixpreventer.bypass") || player.isOp()) {
                event.setCancelled(false);
            }
            else {
                event.setCancelled(true);
            }
        }

        else if(event.getItem().getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))){
            // Super-prevented items are handled exactly like prevented ones here.
            if (player.hasPermission("fixpreventer.bypass") || player.isOp()) {
                event.setCancelled(false);
            }
            else {
                event.setCancelled(true);
            }
        }

    }

}
