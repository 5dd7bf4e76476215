/*
 * Shows a player a scrolling list of the pads reachable from one pad, and teleports the player
 * when one is clicked. The constructor loads the "pad_select_gui" inventory layout from GuiApi's
 * inventory manager, builds it, wraps it in the inner scroll page and makes that page the root.
 * The page takes its entries from the owning pad's getPads list and shows each pad's icon. A click
 * hands the chosen pad to the owning pad's teleportTo and then closes the GUI.
 */
package org.midevia.teleportpads.gui;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.midevia.guiapi.GuiApi;
import org.midevia.guiapi.SimpleManagerException;
import org.midevia.guiapi.gui.Gui;
import org.midevia.guiapi.inventory.SimpleInventory;
import org.midevia.guiapi.inventory.SimpleInventoryBuilder;
import org.midevia.guiapi.item.SimpleItemBuilder;
import org.midevia.guiapi.pages.ScrollPage;
import org.midevia.teleportpads.Pad;

public class SimplePadGui extends Gui {
	
	private Pad pad;
	private SimplePadGuiBuilder builder;
	
	private class SimplePadGuiBuilder extends ScrollPage<Pad> {

		public SimplePadGuiBuilder(Gui gui, SimpleInventoryBuilder simpleInventoryBuilder) {
			super(gui, simpleInventoryBuilder);
		}
		
		@Override
		public void onClick(InventoryClickEvent event, SimpleItemBuilder item) {
			/* Zeug, welches unabhängig von der Liste passieren muss */
			super.onClick(event, item);
			// Cancelling after the parent's handling keeps the clicked icon from being moved out
			// of the inventory.
			event.setCancelled(true);
		}

		@Override
		public void clickItem(Pad pad) {
			// The outer pad is the origin, and the parameter is the destination the player picked.
			SimplePadGui.this.pad.teleportTo(pad, SimplePadGui.this.getPlayer());
			SimplePadGui.this.close();
		}

		@Override
		public int[] getArrangement() {
			/* Hier steht, in welchem Pfad die Icons angeordnet werden sollen. */
			return new int[] {10, 11, 12, 13, 14, 15, 16};
		}

		@Override
		public SimpleItemBuilder getItem(Pad pad) {
			return new SimpleItemBuilder(pad.getIcon());
		}

		@Override
		public List<Pad> getList() {
			return SimplePadGui.this.pad.getPads();
		}
		
		/**
		 * Ids of the layout items that the scroll page uses as its previous, next and page-number
		 * controls.
		 */
		@Override
		public String getLastPageItemId() {
			return "tp:previous_page";
		}
		@Override
		public String getNextPageItemId() {
			return "tp:next_page";
		}
		@Override
		public String getPageNumberItemId() {
			return "tp:page_number";
		}
	}
	
	public SimplePadGui(Player player, Pad pad) {
		super(player);
		this.pad = pad;
		
		try {
			// A layout missing from the manager is reported to the player instead of failing
			// silently.
			builder = new SimplePadGuiBuilder(this, ((SimpleInventory) GuiApi.getInstance().getInventoryManager().get("pad_select_gui")).build());
		} catch (SimpleManagerException e) {
			player.sendMessage("Could not load TeleportPads GUI. Missing pad_select_gui. Please check or tell it the admin.");
			e.printStackTrace();
		}
		
		setRoot(builder);
	}
}
