package org.bukkit;

/**
 * Stand-in for the server's materials: those the plug-in and its menu files name, with their old
 * numeric ids.
 */
public enum Material {
	/**
	 * Far fewer materials than Bukkit.
	 */
	AIR(0), STONE(1), WOOL(35), BEACON(138), ARROW(262), DIAMOND(264), PAPER(339);

	private final int id;

	private Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for(Material material : values()) {
			if(material.id == id) {
				return material;
			}
		}
		return null;
	}

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch(IllegalArgumentException e) {
			return null;
		}
	}
}
