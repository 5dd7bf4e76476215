package org.bukkit;

/**
 * Stand-in for the server's particle types that the plug-in shows.
 */
public enum Particle {
	VILLAGER_HAPPY
}
