package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for a player's own inventory: what it receives is printed on the console.
 */
public class PlayerInventory {
	private final Player owner;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... items) {
		for(ItemStack item : items) {
			// Nothing is stored, unlike Bukkit.
			Bukkit.print(owner.getName() + " receives " + item);
		}
	}
}
