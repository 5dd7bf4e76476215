/*
 * Builds an ItemStack from the lines of a text file. The first line is the display name, the
 * second is the material spec, and any further lines are lore, with '&' color codes translated.
 * getItem reads the file with the default charset, and build applies the lore and meta to the
 * stack.
 */
package org.midevia.teleportpads.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemTemplate {
	private ItemStack item;
	private ItemMeta meta;
	private List<String> lore;
    /**
     * The list needs at least two lines, otherwise get throws. An empty first line keeps the
     * default name.
     */
    public ItemTemplate(List<String> itemTemplate) {
        final String name = itemTemplate.get(0);
        this.item = initItem(itemTemplate.get(1));

        this.meta = this.item.getItemMeta();
        if(name != null && !name.isEmpty()){
            this.meta.setDisplayName(translateColor(name));
        }
        
        // With exactly two lines the lore stays null, and build passes that null on.
        if(itemTemplate.size() > 2){
        	this.lore = new ArrayList<String>();
        	for(int i = 2; i < itemTemplate.size(); i++){
        		lore.add(translateColor(itemTemplate.get(i)));
        	}
        }
    }
	/**
	 * Each call writes into and returns the same stack instance.
	 */
	public ItemStack build(){
		this.meta.setLore(lore);
		this.item.setItemMeta(meta);
		return this.item;
	}
    static final ChatColor[] CODES = ChatColor.values();
    public String translateColor(String toCorrect) {
        return ChatColor.translateAlternateColorCodes('&', toCorrect);
    }

    /**
     * The spec is "<material>[:<data>] [amount]", so "STONE:1 16" gives 16 stone with data 1. A
     * numeric id is tried first, then a name lookup.
     */
    private static ItemStack initItem(String info) {
        Material mat = null;
        short data = 0;
        int amount = 1;
        final String[] parts = info.split(" ");
        if(parts.length > 1) {
            amount = Integer.parseInt(parts[1]);
        }
        final String[] materialAndData = parts[0].split(":");
        if(materialAndData.length == 2) {
            data = Short.parseShort(materialAndData[1]);
        }
        try {
            mat = Material.getMaterial(Integer.parseInt(materialAndData[0]));
        } catch (NumberFormatException e) {
            mat = Material.getMaterial(materialAndData[0]);
        }
        return new ItemStack(mat, amount, data);
    }
    
    /**
     * Returns null after printing the trace if the file cannot be read.
     */
    public static ItemTemplate getItem(File f){
    	try {
			return new ItemTemplate(Files.readAllLines(f.toPath(), Charset.defaultCharset()));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
    }
}
