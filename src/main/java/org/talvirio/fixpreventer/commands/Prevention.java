/*
 * Handles the fixpreventer command, whose subcommands tag or untag the item in a player's main
 * hand by adding or removing a red lore line, either the FixPrevented marker or the
 * FixSuperPrevented marker, and print a help list. The anvil, mending, command and interaction
 * listeners recognise protected items only by finding these exact colour-translated lore strings,
 * so the text built here has to match theirs character for character. Each subcommand checks its
 * own permission node, with op status accepted instead, and every reply text is looked up by key
 * in Main.messages and colour-translated before sending.
 */
package org.talvirio.fixpreventer.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvirio.fixpreventer.main.Main;

/**
 * Keeps no state of its own; the replies and the help lines come from static collections on Main.
 */
public class Prevention implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player has a main hand to tag, so any other sender, such as the console, gets the
        // error message at the end instead.
        if(sender instanceof Player){
            Player player = (Player) sender;
            // Matching the registered command name rather than the typed label means an alias
            // still reaches these branches.
            if (command.getName().equalsIgnoreCase("fixpreventer")){
                if (args.length > 0) {

                    if (args[0].equalsIgnoreCase("prevent")) {
                        // Failing this check sends no_perms and leaves the item untouched.
                        if (player.hasPermission("fixpreventer.prevent") || player.isOp()) {
                            //Get item in main hand
                            ItemStack is = player.getInventory().getItemInMainHand();
                            // An empty main hand is air, for which getItemMeta returns null, so
                            // the whole branch is skipped and the player gets no reply.
                            ItemMeta im = is.getItemMeta();

                            if (im != null) {

                                // Get lore of the item
                                List<String> LoreList = new ArrayList<String>();
                                // getLore gives null for an item with no lore; starting from an
                                // empty list lets the contains check and the add below run the
                                // same way in both cases.
                                if (im.getLore() != null) {
                                    LoreList = im.getLore();
                                }

                                //Check lore, if fixPrevented already applied
                                if (LoreList.contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented"))) {
                                    // Refusing a second copy keeps at most one marker line per
                                    // item, which the remove branches rely on.
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("already_prevented")));
                                } else {
                                    LoreList.add(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented"));
                                    // Edits to the meta only reach the held item once it is
                                    // written back with setItemMeta; skipping that line would
                                    // leave the item unchanged while still reporting success.
                                    im.setLore(LoreList);
                                    is.setItemMeta(im);
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("prevention_successfully")));
                                }
                            }
                        }
                        else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_perms")));
                        }
                    }
                    else if (args[0].equalsIgnoreCase("superprevent")) {
                        // Same flow as prevent, but with its own permission node and marker;
                        // because it checks only for FixSuperPrevented, an item can end up
                        // carrying both markers.
                        if (player.hasPermission("fixpreventer.prevent.super") || player.isOp()) {
                            //Get item in main hand
                            ItemStack is = player.getInventory().getItemInMainHand();
                            ItemMeta im = is.getItemMeta();

                            if (im != null) {

                                // Get lore of the item
                                List<String> LoreList = new ArrayList<String>();
                                if (im.getLore() != null) {
                                    LoreList = im.getLore();
                                }

                                //Check lore, if fixSuperPrevented already applied
                                if (LoreList.contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))) {
                                    // The same already_prevented and prevention_successfully keys
                                    // serve both marker kinds, so the reply text does not say
                                    // which marker was involved.
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("already_prevented")));
                                } else {
                                    LoreList.add(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"));
                                    im.setLore(LoreList);
                                    is.setItemMeta(im);
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("prevention_successfully")));
                                }
                            }
                        }
                        else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_perms")));
                        }

                    }
                    else if (args[0].equalsIgnoreCase("removeprevent")) {
                        // Removal needs its own node, so a player allowed to protect items is not
                        // by that alone allowed to unprotect them.
                        if (player.hasPermission("fixpreventer.prevent.remove") || player.isOp()) {
                            // Get Item with fixPrevented and remove lore
                            ItemStack is = player.getInventory().getItemInMainHand();
                            ItemMeta im = is.getItemMeta();

                            if (im != null) {
                                // Get lore of the item
                                List<String> LoreList = new ArrayList<String>();
                                // No lore at all means no marker, which is answered with
                                // not_prevented just like lore without the marker below.
                                if (im.getLore() != null) {
                                    LoreList = im.getLore();

                                    //Check lore, if fixPrevented already applied
                                    if (LoreList.contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented"))) {
                                        LoreList = im.getLore();
                                        // remove(Object) drops only the first equal line; since
                                        // prevent never adds a duplicate, that is the only marker
                                        // line, and any other lore lines keep their order.
                                        LoreList.remove(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented"));
                                        im.setLore(LoreList);
                                        is.setItemMeta(im);

                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("prevention_removed_successfully")));

                                    } else {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("not_prevented")));
                                    }
                                } else {
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("not_prevented")));
                                }
                            }
                        }
                        else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_perms")));
                        }
                    }
                    else if (args[0].equalsIgnoreCase("removesuperprevent")) {
                        // Only the FixSuperPrevented line is removed here; a FixPrevented line on
                        // the same item stays and still needs removeprevent.
                        if (player.hasPermission("fixpreventer.prevent.super.remove") || player.isOp()) {
                            // Get Item with fixSuperPrevented and remove lore
                            ItemStack is = player.getInventory().getItemInMainHand();
                            ItemMeta im = is.getItemMeta();

                            if (im != null) {
                                // Get lore of the item
                                List<String> LoreList = new ArrayList<String>();
                                if (im.getLore() != null) {
                                    LoreList = im.getLore();

                                    //Check lore, if fixSuperPrevented already applied
                                    if (LoreList.contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))) {
                                        LoreList = im.getLore();
                                        LoreList.remove(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"));
                                        im.setLore(LoreList);
                                        is.setItemMeta(im);

                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("prevention_removed_successfully")));

                                    } else {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("not_prevented")));
                                    }
                                } else {
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("not_prevented")));
                                }
                            }
                        }
                        else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_perms")));
                        }
                    }
                    else if (args[0].equalsIgnoreCase("help")) {
                        if (player.hasPermission("fixpreventer.help") || player.isOp()) {
                            // Each configured help line is colour-translated and sent as its own
                            // chat message, in list order.
                            for(String s: Main.messagesHelpList){
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
                            }
                            return true;
                        }
                        else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.messages.get("no_perms")));
                        }
                    }
                    else {
                        // Any other first argument, including a misspelled subcommand, gets this
                        // fixed hint instead of a configured message.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUnknown argument. Type </fixpreventer help>"));
                    }

                }
                else {
                    // With no argument at all the player is sent an empty translated string rather
                    // than the help list.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
                }
            }
        } else{
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cCommand Executor has to be a player!"));
        }
        // Returning true for every path, failures included, stops Bukkit from also printing the
        // usage text registered for the command.
        return true;
    }
}
