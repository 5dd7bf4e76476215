/*
 * Two blocks are equal when they share the same World object and the same whole coordinates.
 */
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * Stand-in for a block of the world; the stand-in world is stone throughout.
 */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return Material.STONE;
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof Block)) {
			return false;
		}
		Block other = (Block) o;
		return world == other.world && x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
}
