/*
 * Types /fixpreventer subcommands as a player through the server, then checks the held item's lore
 * and the messages sent back. Each parameterized test runs once for the normal marker and once for
 * the super marker, each with its own permission node. Every call makes a fresh player, so each
 * message list holds only that command's replies. The last test calls the tag checker directly.
 */
package org.talvirio.fixpreventer.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.talvirio.fixpreventer.EnabledPluginTest;
import org.talvirio.fixpreventer.utils.checkForTag;

class PreventionTest extends EnabledPluginTest {

    /**
     * The line keeps its leading slash; dispatchCommand strips it and splits the rest into the
     * command name and its arguments.
     */
    static Player type(String line, ItemStack held, String... nodes) {
        Player player = holding(held, nodes);
        server.dispatchCommand(player, line);
        return player;
    }

    /**
     * Reads the main-hand item after the command ran, so any change the command made must be on
     * the item left in the hand.
     */
    static List<String> lore(Player player) {
        return player.getInventory().getItemInMainHand().getItemMeta().getLore();
    }

    @ParameterizedTest
    @CsvSource({"prevent, fixpreventer.prevent, &cFixPrevented", "superprevent, fixpreventer.prevent.super, &cFixSuperPrevented"})
    void marksTheHeldItemAfterItsLore(String subcommand, String node, String marker) {
        Player player = type("/fixpreventer " + subcommand, item(0, "Sharp"), node);

        // The marker is appended after the existing lore: ["Sharp"] becomes ["Sharp", the
        // translated "&cFixPrevented"].
        assertEquals(List.of("Sharp", color(marker)), lore(player));
        assertEquals(List.of(message("prevention_successfully")), player.getMessages());
    }

    @ParameterizedTest
    @CsvSource({"prevent, fixpreventer.prevent, &cFixPrevented", "superprevent, fixpreventer.prevent.super, &cFixSuperPrevented"})
    void marksNothingTwiceWithoutTheNodeOrInAnEmptyHand(String subcommand, String node, String marker) {
        // Three cases share one test: an item already carrying the marker, a player without the
        // node, and a hand holding air.
        Player marked = type("/fixpreventer " + subcommand, item(0, color(marker)), node);
        Player refused = type("/fixpreventer " + subcommand, item(0));
        Player emptyHanded = type("/fixpreventer " + subcommand, new ItemStack(Material.AIR), node);

        assertEquals(List.of(color(marker)), lore(marked));
        assertEquals(List.of(message("already_prevented")), marked.getMessages());
        // The refused item still has null lore, so the command added nothing before checking the
        // node.
        assertNull(lore(refused));
        assertEquals(List.of(message("no_perms")), refused.getMessages());
        // An empty hand gets no message at all, not an error line.
        assertEquals(List.of(), emptyHanded.getMessages());
    }

    @ParameterizedTest
    @CsvSource({"removeprevent, fixpreventer.prevent.remove, &cFixPrevented", "removesuperprevent, fixpreventer.prevent.super.remove, &cFixSuperPrevented"})
    void removesTheMarkerAndKeepsTheOtherLore(String subcommand, String node, String marker) {
        Player player = type("/fixpreventer " + subcommand, item(0, "Sharp", color(marker)), node);

        assertEquals(List.of("Sharp"), lore(player));
        assertEquals(List.of(message("prevention_removed_successfully")), player.getMessages());
    }

    @ParameterizedTest
    @CsvSource({"removeprevent, fixpreventer.prevent.remove, &cFixPrevented", "removesuperprevent, fixpreventer.prevent.super.remove, &cFixSuperPrevented"})
    void removesNothingUnmarkedOrWithoutTheNode(String subcommand, String node, String marker) {
        Player unmarked = type("/fixpreventer " + subcommand, item(0, "Sharp"), node);
        Player noLore = type("/fixpreventer " + subcommand, item(0), node);
        Player refused = type("/fixpreventer " + subcommand, item(0, color(marker)));

        assertEquals(List.of(message("not_prevented")), unmarked.getMessages());
        // An item whose lore is null counts as not prevented, the same as lore without the marker.
        assertEquals(List.of(message("not_prevented")), noLore.getMessages());
        assertEquals(List.of(color(marker)), lore(refused));
        assertEquals(List.of(message("no_perms")), refused.getMessages());
    }

    @Test
    void helpSendsTheConfiguredLines() {
        Player player = type("/fixpreventer help", item(0), "fixpreventer.help");

        // The help lines are sent in configured order, each one color-translated.
        assertEquals(plugin.getConfig().getStringList("settings.messages.help").stream().map(EnabledPluginTest::color).toList(), player.getMessages());
    }

    @Test
    void unknownOrNoSubcommandAndTheConsoleGetTheirOwnLine() {
        Player unknown = type("/fixpreventer mend", item(0));
        // The server lowercases the command name, so the mixed-case form still reaches the
        // executor; with no arguments the executor sends a single empty line.
        Player bare = type("/FixPreventer", item(0));
        PluginCommand command = plugin.getCommand("fixpreventer");
        // dispatchCommand takes only players, so the console case calls the executor directly.
        command.getExecutor().onCommand(server.getConsoleSender(), command, "fixpreventer", new String[] {"help"});

        assertEquals(List.of(color("&cUnknown argument. Type </fixpreventer help>")), unknown.getMessages());
        assertEquals(List.of(""), bare.getMessages());
        assertEquals(List.of(color("&cCommand Executor has to be a player!")), server.getConsoleSender().getMessages());
    }

    @Test
    void hasPreventTagNamesTheFirstMarker() {
        checkForTag check = new checkForTag();

        // With both markers, PREVENTED listed first, the result is 1. SUPER_PREVENTED after other
        // lore gives 2. Lore without a marker gives 3, and so does null lore.
        assertEquals(List.of(1, 2, 3, 3), List.of(check.hasPreventTag(item(0, PREVENTED, SUPER_PREVENTED)),
                check.hasPreventTag(item(0, "Sharp", SUPER_PREVENTED)), check.hasPreventTag(item(0, "Sharp")), check.hasPreventTag(item(0))));
    }
}
