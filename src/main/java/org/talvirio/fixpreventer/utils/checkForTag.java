/*
 * Classifies an item by its lore, returning 1 for the red FixPrevented line, 2 for the red
 * FixSuperPrevented line and 3 otherwise.
 */
package org.talvirio.fixpreventer.utils;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class checkForTag {

	public int hasPreventTag(ItemStack is) {

		ItemMeta meta = is.getItemMeta();

		List<String> loreList = meta.getLore();

		// Items without lore carry no tag
		if (loreList == null) {

			return 3;

		}

		// Checked first, so an item carrying both tags returns 1.
		if (loreList.contains(ChatColor.translateAlternateColorCodes('&', "&cFixPrevented"))) {

			return 1;

		}

		if (loreList.contains(ChatColor.translateAlternateColorCodes('&', "&cFixSuperPrevented"))) {

			return 2;

		}

		return 3;

	}

}
