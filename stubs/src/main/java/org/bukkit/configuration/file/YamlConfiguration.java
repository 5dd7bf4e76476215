package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server's YAML configuration, through SnakeYAML. A Location and an ItemStack are
 * written as plain maps marked with their type under "==" and read back as such.
 */
public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options);
	}

	/** An empty configuration where the file is missing or can't be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()) {
			try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<?, ?> map = (Map<?, ?>) yaml().load(reader);
				if(map != null) {
					for(Map.Entry<?, ?> entry : map.entrySet()) {
						config.set(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
					}
				}
			} catch(IOException | RuntimeException e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	/** Makes the file's folder where it is missing. */
	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Map<String, Object> saved = new LinkedHashMap<>();
		// Only top-level values are converted. A Location inside a list or map is written as it
		// is, where Bukkit serializes at any depth.
		for(Map.Entry<String, Object> entry : getValues().entrySet()) {
			Object value = entry.getValue();
			if(value instanceof Location) {
				value = ((Location) value).serialize();
			} else if(value instanceof ItemStack) {
				value = ((ItemStack) value).serialize();
			}
			saved.put(entry.getKey(), value);
		}
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			yaml().dump(saved, writer);
		}
	}

	private static Object fromYaml(Object value) {
		if(value instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) value;
			if("Location".equals(map.get("=="))) {
				return Location.deserialize(map);
			} else if("ItemStack".equals(map.get("=="))) {
				return ItemStack.deserialize(map);
			}
		}
		return value;
	}
}
