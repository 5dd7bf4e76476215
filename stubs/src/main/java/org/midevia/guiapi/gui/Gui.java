package org.midevia.guiapi.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.midevia.guiapi.GuiApi;
import org.midevia.guiapi.item.SimpleItemBuilder;
import org.midevia.guiapi.pages.ScrollPage;

/**
 * Part of the GuiApi stand-in: one player's menu, showing its root page.
 */
public class Gui {
	private final Player player;
	private ScrollPage<?> root;

	public Gui(Player player) {
		this.player = player;
	}

	public void setRoot(ScrollPage<?> root) {
		this.root = root;
	}

	public Player getPlayer() {
		return player;
	}

	/** Shows the root page's current state; also called again when it turns a page. */
	public void open() {
		GuiApi.getInstance().setOpenGui(player, this);
		player.openInventory(root.render());
	}

	public void close() {
		GuiApi.getInstance().setOpenGui(player, null);
		player.closeInventory();
	}

	public void onClick(InventoryClickEvent event) {
		ItemStack clicked = event.getInventory().getItem(event.getSlot());
		root.onClick(event, clicked == null ? null : new SimpleItemBuilder(clicked));
	}
}
