/*
 * Set values take precedence over defaults; get falls back to a default, and a save writes the
 * defaults only after copyDefaults(true).
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a configuration file's flat key-value set with defaults.
 */
public abstract class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();
	private boolean copyDefaults;

	public class Options {
		/** With true, defaults that have no value are saved as values. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void set(String path, Object value) {
		if(value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object element : (List<?>) value) {
				list.add(String.valueOf(element));
			}
		}
		return list;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** What a save writes. */
	protected Map<String, Object> getValues() {
		Map<String, Object> saved = new LinkedHashMap<>();
		if(copyDefaults) {
			saved.putAll(defaults);
		}
		saved.putAll(values);
		return saved;
	}

	public abstract void save(File file) throws IOException;
}
