/*
 * Gives each test class one server, created once in a temporary folder, with the plugin loaded and
 * enabled before any test runs. The helpers then build what each test needs: color-translated
 * text, messages read from the plugin's config, damaged diamond swords with given lore, and
 * players that hold an item and have given permission nodes.
 */
package org.talvirio.fixpreventer;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * One plugin enabled by the stand-in server for a whole test class, and the items and players the
 * tests use.
 */
public abstract class EnabledPluginTest {

    /**
     * These are the lore lines that mark an item, with the & codes already translated. They must
     * equal the marker text the plugin writes, because tests both plant them on items and compare
     * them with the plugin's output.
     */
    protected static final String PREVENTED = color("&cFixPrevented");
    protected static final String SUPER_PREVENTED = color("&cFixSuperPrevented");

    @TempDir
    protected static File folder;
    /**
     * Server and plugin are shared by every test in a subclass, so configuration or static state
     * that one test changes is still there for the next.
     */
    protected static Server server;
    protected static JavaPlugin plugin;

    @BeforeAll
    static void enable() throws Exception {
        server = new Server(folder);
        plugin = server.loadPlugin();
    }

    protected static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    protected static String message(String key) {
        // Translates the raw configured text so a test compares exactly what a player is sent, not
        // the & form stored in config.yml.
        return color(plugin.getConfig().getString("settings.messages." + key));
    }

    protected static ItemStack item(int damage, String... lore) {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = item.getItemMeta();
        meta.setDamage(damage);
        // Calling with no lore strings sets the lore to null, not an empty list, so item(0) gives
        // the lore-less item that the tests use for the "no lore" cases.
        meta.setLore(lore.length == 0 ? null : List.of(lore));
        item.setItemMeta(meta);
        return item;
    }

    protected static Player holding(ItemStack held, String... nodes) {
        Player player = new Player();
        player.getInventory().setItemInMainHand(held);
        // With no nodes the player has no permissions and is not op, which is the refused case in
        // the tests.
        for (String node : nodes) {
            player.addPermission(node);
        }
        return player;
    }
}
