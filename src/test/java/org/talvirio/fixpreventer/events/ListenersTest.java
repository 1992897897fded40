/*
 * Fires anvil clicks, mending, typed commands and block clicks through the plugin manager. It
 * checks whether the plugin's listeners cancel each one and what they send the player. Every
 * refused case, a player holding or using an item with a prevention marker, is paired with cases
 * that must pass: unmarked items, other slots, hands or actions, and players with a bypass node or
 * op.
 */
package org.talvirio.fixpreventer.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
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
import org.junit.jupiter.api.Test;
import org.talvirio.fixpreventer.EnabledPluginTest;

class ListenersTest extends EnabledPluginTest {

    /**
     * One player for each node and an op, each holding a marked item.
     */
    static List<Player> bypassing(String... nodes) {
        // Each bypass player holds a sword with damage 40 and the PREVENTED marker.
        List<Player> players = new ArrayList<>();
        for (String node : nodes) {
            players.add(holding(item(40, PREVENTED), node));
        }
        players.add(holding(item(40, PREVENTED)));
        // The op is the last player, at index nodes.length, and has no node, so op status alone
        // must let it through.
        players.get(nodes.length).setOp(true);
        return players;
    }

    /**
     * Returns the same event once every listener has run, so a test can read isCancelled straight
     * from the call.
     */
    static <E extends Event> E call(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Anvil slots are 0 for the left input, 1 for the right input and 2 for the output. rawSlot is
     * where the click lands.
     */
    static InventoryClickEvent takeFromAnvil(Player player, ItemStack left, ItemStack right, ItemStack output, int rawSlot) {
        Inventory anvil = new Inventory(InventoryType.ANVIL, 3);
        anvil.setItem(0, left);
        anvil.setItem(1, right);
        anvil.setItem(2, output);
        return call(new InventoryClickEvent(player, anvil, rawSlot));
    }

    static PlayerInteractEvent click(Player player, Action action, EquipmentSlot hand, Material block) {
        return call(new PlayerInteractEvent(player, action, hand, new Block(block)));
    }

    @Test
    void anvilRefusesRepairingAMarkedItem() {
        Player player = new Player();

        // Damage 40 in and damage 0 out is a repair, so taking the output is cancelled.
        assertTrue(takeFromAnvil(player, item(40, PREVENTED), null, item(0, PREVENTED), 2).isCancelled());
        assertEquals(List.of(message("no_anvil_perm")), player.getMessages());
    }

    @Test
    void anvilLetsRenamesBypassAndOtherSlotsThroughButNotAMarkedRightInput() {
        Player player = new Player();

        // Output damage equal to the input damage (40 and 40) is a rename, which passes even with
        // the super marker.
        assertFalse(takeFromAnvil(player, item(40, SUPER_PREVENTED), null, item(40, SUPER_PREVENTED), 2).isCancelled());
        // Raw slot 32 is slot 2 of the player's own hotbar.
        assertFalse(takeFromAnvil(player, item(40, PREVENTED), null, item(0, PREVENTED), 32).isCancelled());
        // An empty output slot.
        assertFalse(takeFromAnvil(player, item(40, PREVENTED), null, null, 2).isCancelled());
        for (Player bypass : bypassing("fixpreventer.bypass.all", "fixpreventer.bypass.anvil")) {
            assertFalse(takeFromAnvil(bypass, item(40, PREVENTED), null, item(0, PREVENTED), 2).isCancelled());
        }
        // An unmarked left item with a marked right item is refused. The player's list then holds
        // only remove_rules, so none of the passing clicks above sent a message.
        assertTrue(takeFromAnvil(player, item(40), item(0, PREVENTED), item(0), 2).isCancelled());
        assertEquals(List.of(message("remove_rules")), player.getMessages());
    }

    @Test
    void mendingIsCancelledOnEitherMarker() {
        assertTrue(call(new PlayerItemMendEvent(new Player(), item(40, PREVENTED))).isCancelled());
        // The marker is found even when it follows other lore.
        assertTrue(call(new PlayerItemMendEvent(new Player(), item(40, "Sharp", SUPER_PREVENTED))).isCancelled());
    }

    @Test
    void mendingGoesOnForUnmarkedItemsAndBypass() {
        assertFalse(call(new PlayerItemMendEvent(new Player(), item(40))).isCancelled());
        assertFalse(call(new PlayerItemMendEvent(new Player(), item(40, "Sharp"))).isCancelled());
        // Mending accepts three bypass nodes, including the plain fixpreventer.bypass.
        for (Player bypass : bypassing("fixpreventer.bypass.all", "fixpreventer.bypass.mending", "fixpreventer.bypass")) {
            assertFalse(call(new PlayerItemMendEvent(bypass, item(40, PREVENTED))).isCancelled());
            assertFalse(call(new PlayerItemMendEvent(bypass, item(40, SUPER_PREVENTED))).isCancelled());
        }
    }

    @Test
    void forbiddenCommandIsRefusedWhileHoldingAMarkedItem() {
        Player player = holding(item(40, SUPER_PREVENTED));

        // The configured entry is "repair all"; the typed "Repair" with a capital R is still
        // refused. A cancelled preprocess event means the command never ran.
        assertTrue(server.dispatchCommand(player, "/Repair all").isCancelled());
        assertEquals(List.of(message("no_perms")), player.getMessages());
    }

    @Test
    void otherCommandsUnmarkedItemsAndBypassGoThrough() {
        assertFalse(server.dispatchCommand(holding(item(40, PREVENTED)), "/spawn").isCancelled());
        assertFalse(server.dispatchCommand(holding(item(40, "Sharp")), "/repair").isCancelled());
        for (Player bypass : bypassing("fixpreventer.bypass.all", "fixpreventer.bypass.forbiddencommands")) {
            assertFalse(server.dispatchCommand(bypass, "/repair").isCancelled());
        }
    }

    @Test
    void forbiddenBlockIsRefusedWhileHoldingAMarkedItem() {
        Player player = holding(item(40, PREVENTED));

        // Grindstone is one of the configured forbidden blocks, and only a main-hand right click
        // on it is checked.
        assertTrue(click(player, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND, Material.GRINDSTONE).isCancelled());
        assertEquals(List.of(message("no_interaction_perm")), player.getMessages());
    }

    @Test
    void otherBlocksLeftClicksTheOffHandAndBypassGoThrough() {
        Player player = holding(item(40, PREVENTED));

        assertFalse(click(player, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND, Material.CRAFTING_TABLE).isCancelled());
        assertFalse(click(player, Action.LEFT_CLICK_BLOCK, EquipmentSlot.HAND, Material.ANVIL).isCancelled());
        assertFalse(click(player, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.OFF_HAND, Material.ANVIL).isCancelled());
        for (Player bypass : bypassing("fixpreventer.bypass.all", "fixpreventer.bypass.forbiddeninteractions")) {
            assertFalse(click(bypass, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND, Material.ANVIL).isCancelled());
        }
        // None of the passing clicks sent the player a message.
        assertEquals(List.of(), player.getMessages());
    }
}
