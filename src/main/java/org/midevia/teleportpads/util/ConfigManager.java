/*
 * Loads name.yml from the plugin data folder on the first getConfig for that name and returns the
 * same cached object afterwards, so edits stay in memory until saveConfig writes them.
 */
package org.midevia.teleportpads.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.midevia.teleportpads.TeleportPads;

/**
 * Loads each "name.yml" of the plugin data folder once and keeps it until it is saved back.
 */
public class ConfigManager {
	private static final Map<String, FileConfiguration> configs = new HashMap<>();

	private static File getFile(String name) {
		return new File(TeleportPads.instance.getDataFolder(), name + ".yml");
	}

	public static FileConfiguration getConfig(String name) {
		if(!configs.containsKey(name)) {
			configs.put(name, YamlConfiguration.loadConfiguration(getFile(name)));
		}
		return configs.get(name);
	}

	public static void saveConfig(String name) {
		try {
			// An IO failure is only printed; the caller gets no sign that the save failed.
			getConfig(name).save(getFile(name));
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
}
