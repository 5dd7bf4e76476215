package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Minecraft server's static entry point: one world, the plug-in manager, and the
 * console that prints, colours stripped, what players would see.
 */
public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	/**
	 * Only this one world exists, unlike a real server.
	 */
	private static final World world = new World("world");

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public static void print(String line) {
		System.out.println(ChatColor.stripColor(line));
	}

	/** "x y z", each rounded to three decimals. */
	public static String coords(double x, double y, double z) {
		return round(x) + " " + round(y) + " " + round(z);
	}

	public static double round(double value) {
		return Math.round(value * 1000) / 1000.0;
	}
}
