package org.midevia.guiapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.midevia.guiapi.gui.Gui;
import org.midevia.guiapi.inventory.SimpleInventory;
import org.midevia.guiapi.item.SimpleItemBuilder;

/**
 * Stand-in for the GuiApi menu plug-in: the menu files' items and inventories, registered by name,
 * and the open menus, which get their players' clicks.
 */
public class GuiApi implements Listener {
	private static GuiApi instance;
	private final ParseManager parseManager = new ParseManager();
	private final SimpleManager<SimpleItemBuilder> itemManager = new SimpleManager<>();
	private final SimpleManager<SimpleInventory> inventoryManager = new SimpleManager<>();
	private final Map<Player, Gui> openGuis = new HashMap<>();

	public static GuiApi getInstance() {
		if(instance == null) {
			instance = new GuiApi();
			// On a server GuiApi is a plug-in of its own; here its listener is registered on first use.
			Bukkit.getPluginManager().registerEvents(instance, null);
		}
		return instance;
	}

	public ParseManager getParseManager() {
		return parseManager;
	}

	public SimpleManager<SimpleItemBuilder> getItemManager() {
		return itemManager;
	}

	public SimpleManager<SimpleInventory> getInventoryManager() {
		return inventoryManager;
	}

	/** The menu the player has open, or null when it closed it. */
	public void setOpenGui(Player player, Gui gui) {
		if(gui == null) {
			openGuis.remove(player);
		} else {
			openGuis.put(player, gui);
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Gui gui = openGuis.get(event.getWhoClicked());
		if(gui != null) {
			gui.onClick(event);
		}
	}
}
