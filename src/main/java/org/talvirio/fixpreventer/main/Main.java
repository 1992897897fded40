/*
 * Bukkit plugin entry point: on enable it binds the fixpreventer command executor, registers four
 * event listeners, then loads the config into public static collections for the other classes to
 * read. These are forbidden commands, parsed forbidden materials, messages by key and help lines.
 * They stay empty until onEnable has run.
 */
package org.talvirio.fixpreventer.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;
import org.talvirio.fixpreventer.commands.Prevention;
import org.talvirio.fixpreventer.events.InventoryClickEventClass;
import org.talvirio.fixpreventer.events.MendingEventClass;
import org.talvirio.fixpreventer.events.PreCommandEventClass;
import org.talvirio.fixpreventer.events.playerInteractionEvent;

public class Main extends JavaPlugin {

	// Settings:

	public static List<String> forbiddenCommandList = new ArrayList<String>();

	public static List<Material> forbiddenMaterialList = new ArrayList<Material>();

	public static HashMap<String, String> messages = new HashMap<String, String>();

	public static List<String> messagesHelpList = new ArrayList<String>();

	@Override
	public void onEnable() {

		getCommand("fixpreventer").setExecutor(new Prevention());

		getServer().getPluginManager().registerEvents(new InventoryClickEventClass(), this);

		getServer().getPluginManager().registerEvents(new MendingEventClass(), this);

		getServer().getPluginManager().registerEvents(new PreCommandEventClass(), this);

		getServer().getPluginManager().registerEvents(new playerInteractionEvent(), this);

		// Config thingies

		this.getConfig().options().copyDefaults(true);

		// copyDefaults followed by saveConfig writes any default keys missing from the config file
		// to disk before the values are read.
		saveConfig();

		// Entries are lowercased here, as the command listener lowercases what is typed.
		forbiddenCommandList = getConfig().getStringList("settings.forbidden_commands");
		forbiddenCommandList.replaceAll(String::toLowerCase);

		for (String material : getConfig().getStringList("settings.forbidden_interactions")) {

			try {

				// Material.valueOf needs the exact enum constant name, so a wrong name throws and
				// is skipped with a console warning.
				forbiddenMaterialList.add(Material.valueOf(material));

			} catch (Exception e) {

				getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cFixPreventer: Couldn't convert " + material + " into a Material. Please fix that in the config."));

			}

		}

		// getKeys(false) yields only the direct children of settings.messages, each stored under
		// its short key.
		for (String message_entry : getConfig().getConfigurationSection("settings.messages").getKeys(false)) {

			try {

				String message = getConfig().getString("settings.messages." + message_entry);

				messages.put(message_entry, message);

			} catch (Exception e) {

				getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cCouldn't setup &f&l" + message_entry + " &cinto the messages HashMap."));

			}

		}

		// The help entry is a list, so it is read separately into its own list. Like the material
		// list, it is added to rather than reassigned.
		for (String helpString : getConfig().getStringList("settings.messages.help")) {

			messagesHelpList.add(helpString);

		}

	}

	@Override
	public void onDisable() {

	}

}
