package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server API and a Minecraft server: loads the plugin that plugin.yml on
 * the class path describes, and runs the commands that players type.
 */
public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * @param folder the folder under which each plugin gets its data folder, plugins/NAME
     */
    public Server(File folder) {
        this.folder = folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    /**
     * Creates the main class that plugin.yml names, with its declared commands, and enables it.
     */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        ConfigurationSection description = new ConfigurationSection(FileConfiguration.read(Server.class.getResourceAsStream("/plugin.yml")), new LinkedHashMap<>());
        Map<String, PluginCommand> declared = new HashMap<>();
        for (String name : description.getConfigurationSection("commands").getKeys(false)) {
            declared.put(name.toLowerCase(), new PluginCommand(name));
        }
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.getString("name")), declared);
        plugin.onEnable();
        return plugin;
    }

    /**
     * A line that a player types, starting with a slash: unless a listener cancels it, the
     * command named by its first word runs with the other words as its arguments.
     */
    public PlayerCommandPreprocessEvent dispatchCommand(Player player, String line) {
        // Unlike Bukkit's dispatchCommand, this fires the preprocess event and expects the leading
        // slash.
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            String[] words = line.substring(1).trim().split("\\s+");
            PluginCommand command = commands.get(words[0].toLowerCase());
            if (command == null) {
                player.sendMessage("Unknown command");
            } else {
                // The result is ignored, whereas Bukkit sends the usage text when it is false.
                command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        return event;
    }
}
