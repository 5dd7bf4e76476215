package org.bukkit.plugin.java;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the base class of a plug-in: its plugin.yml, its data folder plugins/NAME under the
 * working directory, and the commands it declares.
 */
public abstract class JavaPlugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(
			getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final List<Command> commands = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		// Without commands in plugin.yml this throws; Bukkit allows none.
		for(Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Object aliases = entry.getValue().get("aliases");
			commands.add(new Command(entry.getKey(), aliases == null ? Collections.<String>emptyList() : (List<String>) aliases));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** The declared command with this name or alias, or null. */
	public Command getCommand(String name) {
		for(Command command : commands) {
			if(command.matches(name)) {
				return command;
			}
		}
		return null;
	}
}
