package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the server's tab completion handler type.
 */
public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
