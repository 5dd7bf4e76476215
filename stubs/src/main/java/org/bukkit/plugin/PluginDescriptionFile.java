package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a plug-in's plugin.yml: name, main class, version, authors and commands.
 */
public class PluginDescriptionFile {
	private final Map<?, ?> yaml;

	public PluginDescriptionFile(InputStream stream) {
		this.yaml = (Map<?, ?>) new Yaml().load(stream);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public String getVersion() {
		// Missing version gives "null"; Bukkit rejects the file.
		return String.valueOf(yaml.get("version"));
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		return (List<String>) yaml.get("authors");
	}

	/** Each command's name with its settings ("aliases"). */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yaml.get("commands");
	}
}
