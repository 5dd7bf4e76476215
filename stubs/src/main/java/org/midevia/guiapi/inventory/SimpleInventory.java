package org.midevia.guiapi.inventory;

import java.util.Map;

import org.bukkit.inventory.Inventory;
import org.midevia.guiapi.GuiApi;
import org.midevia.guiapi.SimpleManagerException;

/**
 * Part of the GuiApi stand-in: an inventory layout from a menu file, its title, size and item ids
 * by slot.
 */
public class SimpleInventory {
	private final String title;
	private final int size;
	private final Map<Integer, String> itemIds;

	public SimpleInventory(String title, int size, Map<Integer, String> itemIds) {
		this.title = title;
		this.size = size;
		this.itemIds = itemIds;
	}

	/** A fresh inventory with the layout's items, looked up by id now. */
	public SimpleInventoryBuilder build() throws SimpleManagerException {
		Inventory inventory = new Inventory(title, size);
		for(Map.Entry<Integer, String> entry : itemIds.entrySet()) {
			inventory.setItem(entry.getKey(), GuiApi.getInstance().getItemManager().get(entry.getValue()).build());
		}
		return new SimpleInventoryBuilder(inventory, itemIds);
	}
}
