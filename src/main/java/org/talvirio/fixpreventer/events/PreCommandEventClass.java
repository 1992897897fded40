/*
 * Cancels a command from the forbidden list when the player is holding an item with either marker
 * in the main hand, unless the player is an op or has a bypass permission.
 */
package org.talvirio.fixpreventer.events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvirio.fixpreventer.main.Main;

public class PreCommandEventClass implements Listener {

    Main main;

    @EventHandler
    public void onPreCommandEvent(PlayerCommandPreprocessEvent event){
        String command = event.getMessage();

        // Every slash is stripped and the text lowercased, and the whole message, arguments
        // included, must equal a list entry; for example /Repair all becomes repair all, which an
        // entry of repair alone does not match.
        command = command.replaceAll( "/", "");
        command = command.toLowerCase();

        if(Main.forbiddenCommandList.contains(command)){
            Player player = event.getPlayer();

            if(player.hasPermission("fixpreventer.bypass.all") || player.hasPermission("fixpreventer.bypass.forbiddencommands") || player.isOp()){
                event.setCancelled(false);
                return;
            }

            // Only the main hand is checked, so a marked item in the off hand does not block the
            // command.
            ItemStack is = event.getPlayer().getInventory().getItemInMainHand();

            ItemMeta meta = is.getItemMeta();
            if(is != null){
                if (meta != null){

                    if(meta.getLore() != null){

                        if(meta.getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented")) || meta.getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))){
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_perms")));
                            event.setCancelled(true);
                        }
                    }
                }
            }
        }
    }
}
