package org.bukkit;

/**
 * Stand-in for a server world: a name, and particles shown on the console.
 */
public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Prints one line per call whatever the count, where Bukkit spawns count particles.
	 */
	public void spawnParticle(Particle particle, double x, double y, double z, int count) {
		Bukkit.print("particle " + particle + " " + Bukkit.coords(x, y, z));
	}
}
