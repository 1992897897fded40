package org.bukkit.command;

/**
 * Stand-in for the Bukkit server API: a command that a plugin declares in its plugin.yml, run by
 * the executor that the plugin sets.
 */
public class PluginCommand extends Command {

    /**
     * Starts null, whereas Bukkit defaults to the owning plugin.
     */
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
