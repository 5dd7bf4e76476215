package org.midevia.guiapi.item;

import org.bukkit.inventory.ItemStack;

/**
 * Part of the GuiApi stand-in: an item that a menu shows; each build is a fresh copy.
 */
public class SimpleItemBuilder {
	private final ItemStack item;

	public SimpleItemBuilder(ItemStack item) {
		this.item = item;
	}

	public ItemStack build() {
		return item.clone();
	}
}
