package org.bukkit;

/**
 * Stand-in for the Bukkit server API: colour codes, handed on to bungeecord-chat's ChatColor so
 * both give the same text.
 */
public final class ChatColor {

    private ChatColor() {
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
