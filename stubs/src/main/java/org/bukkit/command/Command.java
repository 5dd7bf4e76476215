package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for a command that a plug-in declares in plugin.yml, with its aliases and the executor
 * that the plug-in sets.
 */
public class Command {
	private final String name;
	private List<String> aliases;
	private CommandExecutor executor;

	public Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	public boolean matches(String label) {
		return name.equalsIgnoreCase(label) || aliases.contains(label.toLowerCase());
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setAliases(List<String> aliases) {
		this.aliases = aliases;
	}

	/**
	 * Unlike Bukkit's plugin command, a false result shows no usage.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

	/** As on a server, an executor that also completes is asked for the completions. */
	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return executor instanceof TabCompleter ? ((TabCompleter) executor).onTabComplete(sender, this, label, args) : null;
	}
}
