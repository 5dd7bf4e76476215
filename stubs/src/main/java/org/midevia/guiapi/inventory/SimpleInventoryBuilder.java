package org.midevia.guiapi.inventory;

import java.util.Map;

import org.bukkit.inventory.Inventory;

/**
 * Part of the GuiApi stand-in: one inventory built from a layout, which knows where the layout put
 * each item id.
 */
public class SimpleInventoryBuilder {
	private final Inventory inventory;
	private final Map<Integer, String> itemIds;

	public SimpleInventoryBuilder(Inventory inventory, Map<Integer, String> itemIds) {
		this.inventory = inventory;
		this.itemIds = itemIds;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The slot of the layout's item with this id, or -1. */
	public int getSlot(String itemId) {
		for(Map.Entry<Integer, String> entry : itemIds.entrySet()) {
			if(entry.getValue().equals(itemId)) {
				return entry.getKey();
			}
		}
		return -1;
	}
}
