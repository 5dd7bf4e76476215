package org.midevia.teleportpads.util;

import org.bukkit.Sound;

/**
 * The sounds the pads play, by their name on the server first and their older name after it.
 */
public enum Sounds {
	/**
	 * The first name that valueOf accepts wins, so keep the newer name first.
	 */
	WITHER_SHOOT("ENTITY_WITHER_SHOOT", "WITHER_SHOOT"),
	CLICK("UI_BUTTON_CLICK", "CLICK"),
	NOTE_PLING("BLOCK_NOTE_PLING", "NOTE_PLING");

	private final String[] names;

	private Sounds(String... names) {
		this.names = names;
	}

	/**
	 * @return the server's sound for the first name it knows, or null if it knows none
	 */
	public Sound bukkitSound() {
		for(String name : names) {
			try {
				return Sound.valueOf(name);
			} catch(IllegalArgumentException e) {
				// not a sound of this server version
			}
		}
		// Callers must handle null: it comes back when the server knows none of the names.
		return null;
	}
}
