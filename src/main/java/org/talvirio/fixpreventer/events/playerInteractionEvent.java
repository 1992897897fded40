/*
 * Blocks right-clicking certain block types while a marked item is held, so protected items cannot
 * be used on blocks in Main.forbiddenMaterialList; players with a bypass node and ops are exempt.
 */
package org.talvirio.fixpreventer.events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvirio.fixpreventer.main.Main;

public class playerInteractionEvent implements Listener {

    @EventHandler
    public void onInteraction(PlayerInteractEvent event){

        // PlayerInteractEvent fires once per hand; keeping only the main-hand event avoids
        // handling the same click twice and sending the message twice.
        if(event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getHand() == EquipmentSlot.HAND){

            Player player = event.getPlayer();
            if(player.hasPermission("fixpreventer.bypass.all") || (player.hasPermission("fixpreventer.bypass.forbiddeninteractions") || player.isOp())){
                event.setCancelled(false);
                return;
            }
            ItemStack is = player.getInventory().getItemInMainHand();

            ItemMeta im = is.getItemMeta();

            if(is != null){
                if (im != null){
                    if(im.getLore() != null){

                        if(im.getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented")) || im.getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))){

                            // A RIGHT_CLICK_BLOCK action always has a clicked block, so its type
                            // can be read directly.
                            Block block = event.getClickedBlock();
                            Material material = block.getType();

                            // The match is on the clicked block's material, not on the held item;
                            // any block type not in the list is left alone.
                            if (Main.forbiddenMaterialList.contains(material)) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_interaction_perm")));
                                event.setCancelled(true);
                            }
                        }
                    }
                }
            }
        }
    }
}
