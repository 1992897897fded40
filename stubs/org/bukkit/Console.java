package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemMendEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for a Minecraft server's console: loads the plugin with its data folder under the
 * working folder, and one player acts out each line of standard input (see the README).
 */
public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.loadPlugin();
        Player player = new Player();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; player.getMessages().clear()) {
            try {
                Event event = run(server, player, line.trim());
                player.getMessages().forEach(message -> System.out.println("sent: " + message));
                if (event != null) {
                    System.out.println("cancelled: " + event.isCancelled());
                }
                ItemStack held = player.getInventory().getItemInMainHand();
                ItemMeta meta = held.getItemMeta();
                System.out.println("held: " + held.getType() + (meta == null ? "" : " damage " + meta.getDamage() + " lore " + meta.getLore()));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static Event run(Server server, Player player, String line) {
        if (line.startsWith("/")) {
            return server.dispatchCommand(player, line);
        }
        String[] words = line.split("\\s+");
        PlayerInventory inventory = player.getInventory();
        ItemStack held = inventory.getItemInMainHand();
        Event event;
        switch (words[0]) {
            case "op" -> player.setOp(true);
            case "perm" -> player.addPermission(words[1]);
            case "hold" -> inventory.setItemInMainHand(damaged(new ItemStack(Material.valueOf(words[1])), Integer.parseInt(words[2])));
            case "mend" -> {
                event = call(server, new PlayerItemMendEvent(player, held));
                if (!event.isCancelled()) {
                    damaged(held, Math.max(0, held.getItemMeta().getDamage() - Integer.parseInt(words[1])));
                }
                return event;
            }
            case "click" -> {
                return call(server, new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND, new Block(Material.valueOf(words[1]))));
            }
            case "anvil" -> {
                Inventory anvil = new Inventory(InventoryType.ANVIL, 3);
                anvil.setItem(0, held);
                if (words.length > 2) {
                    anvil.setItem(1, new ItemStack(Material.valueOf(words[2])));
                }
                ItemStack output = new ItemStack(held.getType());
                output.setItemMeta(held.getItemMeta());
                anvil.setItem(2, damaged(output, Integer.parseInt(words[1])));
                event = call(server, new InventoryClickEvent(player, anvil, 2));
                if (!event.isCancelled()) {
                    inventory.setItemInMainHand(output);
                }
                return event;
            }
            default -> throw new IllegalArgumentException("unknown line: " + line);
        }
        return null;
    }

    private static Event call(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Sets the item's damage; an item without meta, such as air, is left as it is.
     */
    private static ItemStack damaged(ItemStack item, int damage) {
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDamage(damage);
            item.setItemMeta(meta);
        }
        return item;
    }
}
