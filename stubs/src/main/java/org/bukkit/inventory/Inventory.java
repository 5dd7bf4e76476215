package org.bukkit.inventory;

import java.util.StringJoiner;

/**
 * Stand-in for a chest-like inventory with a title. Prints as "title": slot=item, ...
 */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	/**
	 * Bukkit's Inventory is an interface, obtained from Bukkit.createInventory, not constructed.
	 */
	public Inventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		StringJoiner shown = new StringJoiner(", ");
		for(int slot = 0; slot < items.length; slot++) {
			if(items[slot] != null) {
				shown.add(slot + "=" + items[slot]);
			}
		}
		return "\"" + title + "\": " + shown;
	}
}
