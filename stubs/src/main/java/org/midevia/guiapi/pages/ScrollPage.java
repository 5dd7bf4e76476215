package org.midevia.guiapi.pages;

import java.util.List;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.midevia.guiapi.gui.Gui;
import org.midevia.guiapi.inventory.SimpleInventoryBuilder;
import org.midevia.guiapi.item.SimpleItemBuilder;

/**
 * Part of the GuiApi stand-in: a page that shows a list's elements in the arrangement's slots, one
 * page at a time, turned by the layout's previous and next page items; the page number item's
 * amount is the page.
 */
public abstract class ScrollPage<T> {
	private final Gui gui;
	private final SimpleInventoryBuilder inventory;
	private int page = 1;

	public ScrollPage(Gui gui, SimpleInventoryBuilder inventory) {
		this.gui = gui;
		this.inventory = inventory;
	}

	public abstract void clickItem(T element);

	public abstract int[] getArrangement();

	public abstract SimpleItemBuilder getItem(T element);

	public abstract List<T> getList();

	public abstract String getLastPageItemId();

	public abstract String getNextPageItemId();

	public abstract String getPageNumberItemId();

	/** Fills the inventory with the current page and gives it back. */
	public Inventory render() {
		Inventory shown = inventory.getInventory();
		int[] slots = getArrangement();
		List<T> list = getList();
		for(int i = 0; i < slots.length; i++) {
			int index = (page - 1) * slots.length + i;
			shown.setItem(slots[i], index < list.size() ? getItem(list.get(index)).build() : null);
		}
		int pageSlot = inventory.getSlot(getPageNumberItemId());
		if(pageSlot >= 0) {
			shown.getItem(pageSlot).setAmount(page);
		}
		return shown;
	}

	/** Turns the page, not past either end, or hands on the element in the clicked slot. */
	public void onClick(InventoryClickEvent event, SimpleItemBuilder item) {
		int slot = event.getSlot();
		int[] slots = getArrangement();
		List<T> list = getList();
		if(slot == inventory.getSlot(getNextPageItemId())) {
			if(page * slots.length < list.size()) {
				page++;
				gui.open();
			}
		} else if(slot == inventory.getSlot(getLastPageItemId())) {
			if(page > 1) {
				page--;
				gui.open();
			}
		} else {
			for(int i = 0; i < slots.length; i++) {
				int index = (page - 1) * slots.length + i;
				if(slots[i] == slot && index < list.size()) {
					clickItem(list.get(index));
				}
			}
		}
	}
}
