package org.talvirio.fixpreventer.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.talvirio.fixpreventer.utils.checkForTag;

class PreventionTest {

    @TempDir
    static File folder;
    static Server server;
    static JavaPlugin plugin;

    @BeforeAll
    static void enable() throws Exception {
        server = new Server(folder);
        plugin = server.loadPlugin();
    }

    static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    static String message(String key) {
        return color(plugin.getConfig().getString("settings.messages." + key));
    }

    static ItemStack item(String... lore) {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lore.length == 0 ? null : List.of(lore));
        item.setItemMeta(meta);
        return item;
    }

    static Player type(String line, ItemStack held, String... nodes) {
        Player player = new Player();
        player.getInventory().setItemInMainHand(held);
        for (String node : nodes) {
            player.addPermission(node);
        }
        server.dispatchCommand(player, line);
        return player;
    }

    static List<String> lore(Player player) {
        return player.getInventory().getItemInMainHand().getItemMeta().getLore();
    }

    @ParameterizedTest
    @CsvSource({"prevent, fixpreventer.prevent, &cFixPrevented", "superprevent, fixpreventer.prevent.super, &cFixSuperPrevented"})
    void marksTheHeldItemAfterItsLore(String subcommand, String node, String marker) {
        Player player = type("/fixpreventer " + subcommand, item("Sharp"), node);

        assertEquals(List.of("Sharp", color(marker)), lore(player));
        assertEquals(List.of(message("prevention_successfully")), player.getMessages());
    }

    @ParameterizedTest
    @CsvSource({"prevent, fixpreventer.prevent, &cFixPrevented", "superprevent, fixpreventer.prevent.super, &cFixSuperPrevented"})
    void marksNothingTwiceWithoutTheNodeOrInAnEmptyHand(String subcommand, String node, String marker) {
        Player marked = type("/fixpreventer " + subcommand, item(color(marker)), node);
        Player refused = type("/fixpreventer " + subcommand, item());
        Player emptyHanded = type("/fixpreventer " + subcommand, new ItemStack(Material.AIR), node);

        assertEquals(List.of(color(marker)), lore(marked));
        assertEquals(List.of(message("already_prevented")), marked.getMessages());
        assertNull(lore(refused));
        assertEquals(List.of(message("no_perms")), refused.getMessages());
        assertEquals(List.of(), emptyHanded.getMessages());
    }

    @ParameterizedTest
    @CsvSource({"removeprevent, fixpreventer.prevent.remove, &cFixPrevented", "removesuperprevent, fixpreventer.prevent.super.remove, &cFixSuperPrevented"})
    void removesTheMarkerAndKeepsTheOtherLore(String subcommand, String node, String marker) {
        Player player = type("/fixpreventer " + subcommand, item("Sharp", color(marker)), node);

        assertEquals(List.of("Sharp"), lore(player));
        assertEquals(List.of(message("prevention_removed_successfully")), player.getMessages());
    }

    @ParameterizedTest
    @CsvSource({"removeprevent, fixpreventer.prevent.remove, &cFixPrevented", "removesuperprevent, fixpreventer.prevent.super.remove, &cFixSuperPrevented"})
    void removesNothingUnmarkedOrWithoutTheNode(String subcommand, String node, String marker) {
        Player unmarked = type("/fixpreventer " + subcommand, item("Sharp"), node);
        Player noLore = type("/fixpreventer " + subcommand, item(), node);
        Player refused = type("/fixpreventer " + subcommand, item(color(marker)));

        assertEquals(List.of(message("not_prevented")), unmarked.getMessages());
        assertEquals(List.of(message("not_prevented")), noLore.getMessages());
        assertEquals(List.of(color(marker)), lore(refused));
        assertEquals(List.of(message("no_perms")), refused.getMessages());
    }

    @Test
    void helpSendsTheConfiguredLines() {
        Player player = type("/fixpreventer help", item(), "fixpreventer.help");

        assertEquals(plugin.getConfig().getStringList("settings.messages.help").stream().map(PreventionTest::color).toList(), player.getMessages());
    }

    @Test
    void unknownOrNoSubcommandAndTheConsoleGetTheirOwnLine() {
        Player unknown = type("/fixpreventer mend", item());
        Player bare = type("/FixPreventer", item());
        PluginCommand command = plugin.getCommand("fixpreventer");
        command.getExecutor().onCommand(server.getConsoleSender(), command, "fixpreventer", new String[] {"help"});

        assertEquals(List.of(color("&cUnknown argument. Type </fixpreventer help>")), unknown.getMessages());
        assertEquals(List.of(""), bare.getMessages());
        assertEquals(List.of(color("&cCommand Executor has to be a player!")), server.getConsoleSender().getMessages());
    }

    @Test
    void hasPreventTagNamesTheFirstMarker() {
        checkForTag check = new checkForTag();

        assertEquals(List.of(1, 2, 3, 3), List.of(check.hasPreventTag(item(color("&cFixPrevented"), color("&cFixSuperPrevented"))),
                check.hasPreventTag(item("Sharp", color("&cFixSuperPrevented"))), check.hasPreventTag(item("Sharp")), check.hasPreventTag(item())));
    }
}
