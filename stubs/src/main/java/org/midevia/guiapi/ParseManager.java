package org.midevia.guiapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.midevia.guiapi.inventory.SimpleInventory;
import org.midevia.guiapi.item.SimpleItemBuilder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the GuiApi stand-in: reads a menu file and registers its "items" (id: material, name)
 * and its "inventories" (name: title, size, items by slot).
 */
public class ParseManager {

	public void parse(File file) {
		GuiApi api = GuiApi.getInstance();
		try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
			if(root.has("items")) {
				for(Map.Entry<String, JsonElement> entry : root.getAsJsonObject("items").entrySet()) {
					JsonObject json = entry.getValue().getAsJsonObject();
					ItemStack item = new ItemStack(Material.getMaterial(json.get("material").getAsString()));
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', json.get("name").getAsString()));
					item.setItemMeta(meta);
					api.getItemManager().register(entry.getKey(), new SimpleItemBuilder(item));
				}
			}
			if(root.has("inventories")) {
				for(Map.Entry<String, JsonElement> entry : root.getAsJsonObject("inventories").entrySet()) {
					JsonObject json = entry.getValue().getAsJsonObject();
					Map<Integer, String> itemIds = new HashMap<>();
					for(Map.Entry<String, JsonElement> slot : json.getAsJsonObject("items").entrySet()) {
						itemIds.put(Integer.valueOf(slot.getKey()), slot.getValue().getAsString());
					}
					api.getInventoryManager().register(entry.getKey(), new SimpleInventory(
							ChatColor.translateAlternateColorCodes('&', json.get("title").getAsString()), json.get("size").getAsInt(), itemIds));
				}
			}
		} catch(IOException | RuntimeException e) {
			System.err.println("GuiApi could not parse " + file + ": " + e);
		}
	}
}
