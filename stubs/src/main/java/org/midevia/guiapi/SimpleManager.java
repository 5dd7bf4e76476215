package org.midevia.guiapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the GuiApi stand-in: entries registered by name.
 */
public class SimpleManager<T> {
	private final Map<String, T> entries = new HashMap<>();

	public void register(String name, T entry) {
		entries.put(name, entry);
	}

	public T get(String name) throws SimpleManagerException {
		T entry = entries.get(name);
		if(entry == null) {
			throw new SimpleManagerException("Nothing is registered as " + name);
		}
		return entry;
	}
}
