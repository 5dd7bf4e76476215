package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for a stack of items: material, amount, data value, and a copy-on-read meta. Prints as
 * MATERIAL[:data][ xAMOUNT][ "display name"].
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private final short data;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		if(type == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, data);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		return type + (data == 0 ? "" : ":" + data) + (amount == 1 ? "" : " x" + amount)
				+ (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"");
	}

	/**
	 * Unlike Bukkit's, this map always holds amount and data, and carries name and lore directly
	 * rather than in a meta entry.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("==", "ItemStack");
		map.put("type", type.name());
		map.put("amount", amount);
		map.put("data", (int) data);
		map.put("name", meta.getDisplayName());
		map.put("lore", meta.getLore());
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<?, ?> map) {
		ItemStack item = new ItemStack(Material.getMaterial((String) map.get("type")), (Integer) map.get("amount"),
				((Integer) map.get("data")).shortValue());
		item.meta.setDisplayName((String) map.get("name"));
		item.meta.setLore((List<String>) map.get("lore"));
		return item;
	}
}
