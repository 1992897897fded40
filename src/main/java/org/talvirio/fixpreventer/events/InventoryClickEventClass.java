/*
 * Stops anvils from changing the durability of protected items while still letting them pass
 * through an anvil when their damage stays the same. When a player without a bypass permission
 * clicks the anvil's output slot and the output carries a marker, the damage of the left input is
 * compared with that of the output and the click is cancelled if they differ. When the output has
 * no lore but the right input carries FixPrevented, the click is cancelled too, so the marker
 * cannot be dropped through the anvil.
 */
package org.talvirio.fixpreventer.events;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvirio.fixpreventer.main.Main;

public class InventoryClickEventClass implements Listener {

    @EventHandler
    public void onInventoryClickEvent(InventoryClickEvent event){

        Player player = (Player) event.getWhoClicked();

        // getInventory here is the top inventory of the view, so clicks are only examined while an
        // anvil screen is open.
        if(event.getInventory().getType() == InventoryType.ANVIL){
            // Raw slot 2 of the view is the anvil output; a slot of the player's own inventory
            // has another raw index.
            if(event.getRawSlot() == 2){

                // Players with either bypass node, or ops, may take any anvil result.
                if(player.hasPermission("fixpreventer.bypass.all") || player.hasPermission("fixpreventer.bypass.anvil") || player.isOp()){
                    event.setCancelled(false);
                    return;
                }
                // Get result item
                ItemStack is = event.getCurrentItem();
                // Clicking an empty output slot gives no item, so the meta is treated as absent
                // and control falls to the else branch that inspects the right input.
                ItemMeta im = is != null ? is.getItemMeta() : null;

                // Get lore of the result item
                List<String> LoreList = new ArrayList<String>();

                if(im != null && im.getLore() != null){
                    LoreList = im.getLore();

                    // Check lore, if fixPrevented applied

                    if(LoreList.contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented")) || LoreList.contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))){
                        // Slot 0 is the left anvil input and slot 1 the right one; this branch
                        // covers a marked output whose left input is unmarked, and it acts only
                        // when the right input carries a marker.
                        if(!event.getInventory().getItem(0).getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented")) && !event.getInventory().getItem(0).getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))){
                            if(event.getInventory().getItem(1).getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented")) || event.getInventory().getItem(1).getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))){

                                // Get First item

                                ItemStack is_first = event.getInventory().getItem(0);
                                ItemMeta meta_first = is_first.getItemMeta();

                                Damageable dmgFirst = ((Damageable) meta_first);
                                // Damage counts used durability, so any difference between left
                                // input and output means the anvil repaired or otherwise changed
                                // the item; for example a left input at 120 damage and an output
                                // at 40 is a repair and is cancelled, while a rename leaves 120 on
                                // both and goes through.
                                Integer dmgAmountFirst = dmgFirst.getDamage();

                                // Get Third Item

                                Damageable dmgThird = ((Damageable) im);
                                Integer dmgAmountThird = dmgThird.getDamage();

                                // Check if dmg of first item = dmg of result item
                                if (dmgAmountFirst.equals(dmgAmountThird)){
                                    event.setCancelled(false);
                                }
                                else {
                                    event.setCancelled(true);

                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_anvil_perm")));
                                }

                            }
                        }
                        else {
                            // Get First item

                            ItemStack is_first = event.getInventory().getItem(0);
                            // Reached when the left input already carries a marker; the same
                            // damage comparison applies whatever is in the right input.
                            ItemMeta meta_first = is_first.getItemMeta();

                            Damageable dmgFirst = ((Damageable) meta_first);
                            Integer dmgAmountFirst = dmgFirst.getDamage();

                            // Get Third Item

                            Damageable dmgThird = ((Damageable) im);
                            Integer dmgAmountThird = dmgThird.getDamage();

                            // Check if dmg of first item = dmg of result item
                            if (dmgAmountFirst.equals(dmgAmountThird)){
                                event.setCancelled(false);
                            }
                            else {
                                event.setCancelled(true);

                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_anvil_perm")));
                            }
                        }

                    }
                }
                else {
                    // The output has no lore, or no meta at all; if the right input carries
                    // FixPrevented the click is refused with remove_rules, whereas a
                    // FixSuperPrevented right input is not checked here.
                    if (event.getInventory().getItem(1) != null){
                        if(event.getInventory().getItem(1).getItemMeta() != null){
                            if(event.getInventory().getItem(1).getItemMeta().getLore() != null && event.getInventory().getItem(1).getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented"))){
                                event.setCancelled(true);
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&',Main.messages.get("remove_rules")));
                            }
                        }
                    }

                }
            }
        }



    }

}
