package org.bukkit.command;

/**
 * Stand-in for whoever runs a command.
 */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
