/*
 * Loads the plugin into a new server in a temporary folder and checks what enabling sets up. It
 * checks the command executor, a config.yml saved under plugins/FixPreventer that matches the
 * bundled one, and the static lists and messages that Main fills from it. The second test edits
 * the saved file between two loads. It shows that the next enable reads the file, not the bundled
 * defaults, and reports an unknown material on the console instead of failing.
 */
package org.talvirio.fixpreventer.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talvirio.fixpreventer.commands.Prevention;

class MainTest {

    @Test
    void enableSetsTheExecutorWritesTheDefaultsAndReadsThem(@TempDir File folder) throws Exception {
        JavaPlugin plugin = new Server(folder).loadPlugin();

        assertInstanceOf(Prevention.class, plugin.getCommand("fixpreventer").getExecutor());
        File saved = new File(folder, "plugins/FixPreventer/config.yml");
        // Parsed maps are compared, not text, so the YAML layout of the saved file does not
        // matter.
        assertEquals(FileConfiguration.read(Main.class.getResourceAsStream("/config.yml")), FileConfiguration.read(new FileInputStream(saved)));
        assertTrue(Main.forbiddenCommandList.contains("repair all"));
        assertTrue(Main.forbiddenMaterialList.containsAll(List.of(Material.ANVIL, Material.GRINDSTONE)));
        assertEquals(plugin.getConfig().getString("settings.messages.no_perms"), Main.messages.get("no_perms"));
        assertTrue(Main.messagesHelpList.containsAll(plugin.getConfig().getStringList("settings.messages.help")));
    }

    @Test
    void nextLoadReadsTheEditedConfigAndSkipsAWrongMaterial(@TempDir File folder) throws Exception {
        new Server(folder).loadPlugin();
        Path saved = folder.toPath().resolve("plugins/FixPreventer/config.yml");
        // One material name is made invalid and another is swapped for a valid one, so a single
        // load tests both paths.
        Files.writeString(saved, Files.readString(saved).replace("CHIPPED_ANVIL", "NOT_A_BLOCK").replace("GRINDSTONE", "CRAFTING_TABLE"));

        // A new server gets a new console, so its messages come only from this second load.
        Server server = new Server(folder);
        server.loadPlugin();

        assertTrue(Main.forbiddenMaterialList.contains(Material.CRAFTING_TABLE));
        List<String> console = server.getConsoleSender().getMessages();
        // Exactly one console line is expected, so the other materials loaded without complaint.
        assertEquals(1, console.size());
        assertTrue(console.get(0).contains("Couldn't convert NOT_A_BLOCK"));
    }
}
