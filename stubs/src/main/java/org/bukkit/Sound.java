package org.bukkit;

/**
 * Stand-in for the server's sounds that the plug-in plays.
 */
public enum Sound {
	/**
	 * Only these three names exist here.
	 */
	ENTITY_WITHER_SHOOT, UI_BUTTON_CLICK, BLOCK_NOTE_PLING
}
