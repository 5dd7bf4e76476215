/*
 * Keeps one ItemStack and its meta: setTitle edits the meta, and build sets that meta on the item
 * and returns the same stack object on every call.
 */
package org.midevia.teleportpads.util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item of one material with a display name.
 */
public class ItemBuilder {
	private ItemStack item;
	private ItemMeta meta;

	public ItemBuilder(Material material) {
		this.item = new ItemStack(material);
		this.meta = item.getItemMeta();
	}

	public ItemBuilder setTitle(String title) {
		this.meta.setDisplayName(title);
		return this;
	}

	public ItemStack build() {
		this.item.setItemMeta(meta);
		return this.item;
	}
}
