package org.bukkit.command;

/**
 * Stand-in for the Bukkit server API: the server console, which prints what it is sent to
 * standard output.
 */
public class ConsoleCommandSender extends CommandSender {

    @Override
    public void sendMessage(String message) {
        super.sendMessage(message);
        System.out.println("[console] " + message);
    }
}
