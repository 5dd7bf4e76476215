/*
 * Models one teleport pad: its name, the base block it sits on, its destination pads, the
 * proceeder that carries out teleports, and its menu icon. Each change to destinations, icon or
 * proceeder is written straight to the pad's own YAML file through save. Loading has two phases.
 * getPadFrom builds a pad that holds only destination names, and afterInit turns those names into
 * Pad objects once every file is in TeleportPads.pads, so a destination can point to a pad loaded
 * later. remove takes the pad out of every other pad's destinations, then deletes its file and
 * drops it from the global list.
 */
package org.midevia.teleportpads;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.midevia.teleportpads.gui.SimplePadGui;
import org.midevia.teleportpads.proceeder.TeleportProceeder;
import org.midevia.teleportpads.util.ItemBuilder;
import org.midevia.teleportpads.util.Sounds;
import org.midevia.teleportpads.util.Util;

public class Pad {
	
	private String name;
	private Location base;
	/**
	 * Destinations in the order they were added. Pad does not override equals, so contains checks
	 * for the same object.
	 */
	private List<Pad> connectedPads = new ArrayList<>();
	/**
	 * Destination names read from the file. They are set only between getPadFrom and afterInit,
	 * which clears them.
	 */
	private List<String> connectedNames;
	private TeleportProceeder proceeder;
	private ItemStack icon;
	
	/**
	 * Binds a default proceeder to this pad and builds a beacon icon titled with the name, with
	 * '&' colour codes translated. base is left null here; both public constructors set it.
	 */
	private Pad(String name) {
		this.name = name;
		this.proceeder = new TeleportProceeder(this);
		this.icon = new ItemBuilder(Material.BEACON).setTitle(ChatColor.AQUA + "Teleports to " + ChatColor.GREEN + ChatColor.BOLD + ChatColor.translateAlternateColorCodes('&', name)).build();
	}
	
	/**
	 * Loading constructor: connectedPads starts empty and is filled later by afterInit.
	 */
	private Pad(Location base, TeleportProceeder proceeder, ItemStack icon, List<String> connectedNames, String name) {
		this.base = base;
		this.proceeder = proceeder;
		this.icon = icon;
		this.connectedNames = connectedNames;
		this.name = name;
	}
	
	public Pad(String name, Location base) {
		this(name);
		this.base = base;
	}
	
	public Pad(String name, Location base, TeleportProceeder proceeder) {
		this(name, base);
		this.proceeder = proceeder;
	}
	
	public void addPad(Pad pad) {
		// A null pad is ignored, so addPad(String) with an unknown name changes nothing.
		if(pad == null) {return;}
		if(!connectedPads.contains(pad)) {
			this.connectedPads.add(pad);
		}
		// Saves even when the pad was already a destination.
		save();
	}
	
	public void addPad(String name) {
		addPad(TeleportPads.getPadBy(name));
	}
	
	public void remove() {
		// Only the other pads' lists change inside the loop. This pad leaves TeleportPads.pads
		// after the loop, so the list being iterated is not modified during iteration.
		for(Pad pad: TeleportPads.pads) {
			if(pad.connectedPads.contains(this)) {
				pad.connectedPads.remove(this);
				pad.save();
			}
		}

		getConfigFile().delete();
		TeleportPads.pads.remove(this);
	}
	
	public List<Pad> getPads() {
		return connectedPads;
	}
	
	public Location getBase() {
		return base;
	}
	
	public String getName() {
		return name;
	}
	
	public void teleportToMe(Player p) {
		// Lands the player one block above the base block, standing on top of the pad.
		p.teleport(base.clone().add(0, 1, 0));
		p.playSound(base, Sounds.WITHER_SHOOT.bukkitSound(), 1, 1);
		// Marks the player as already on a pad so PlayerMoveListener does not open the menu at the
		// arrival pad.
		PlayerMoveListener.addOnPad(p.getUniqueId().toString());
	}
	
	public void teleportTo(Pad to, Player p) {
		this.proceeder.proceed(to, p);
	}
	
	public void onEnter(Player p) {
		new SimplePadGui(p, this).open();
	}
	
	public ItemStack getIcon() {
		return icon;
	}
	
	public void setIcon(ItemStack icon) {
		this.icon = icon;
		save();
	}
	
	public void setProceeder(TeleportProceeder proceeder) {
		this.proceeder = proceeder;
		save();
	}
	
	public void save() {
		File f = getConfigFile();
		// Loads the existing file first, so keys that saveToConfig does not write are kept. An
		// IOException is only printed and is not rethrown.
		FileConfiguration conf = YamlConfiguration.loadConfiguration(f);
		saveToConfig(conf);
		try {
			conf.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean isBaseAt(Location loc) {
		return isBaseBlock(loc.getBlock());
	}

	public boolean isBaseBlock(Block bl) {
		// Compares blocks, so any location inside the base block matches.
		return this.base.getBlock().equals(bl);
	}

	public File getConfigFile() {
		return new File(TeleportPads.instance.padDirectory, "pad_" + name + ".yml");
	}

	protected void saveToConfig(FileConfiguration conf) {
		conf.set("name", name);
		List<String> dests  = new ArrayList<>();
		// Destinations are stored by name and turned back into pads by afterInit.
		for(Pad pad: connectedPads) {
			dests.add(pad.getName());
		}
		conf.set("destinations", dests);
		
		// The proceeder writes its own keys into the same configuration.
		this.proceeder.saveToConfig(conf);
		
		conf.set("icon", icon);
		
		conf.set("base", base);
		
	}
	
	/**
	 * Must run only after every pad file is in TeleportPads.pads. It needs connectedNames, which
	 * only getPadFrom sets. A name that no longer resolves is reported and dropped.
	 */
	public void afterInit() {
		for(String idString : connectedNames) {
			Pad pad = TeleportPads.getPadBy(idString);
			if(pad != null) {
				this.connectedPads.add(pad);
			} else {
				System.err.println("There was a pad with null!");
			}
		}
		
		this.connectedNames = null;
	}
	
	public static Pad getPadFrom(FileConfiguration conf) {
		String name = conf.getString("name");
		// These casts rely on Bukkit's configuration serialization reading back the Location and
		// ItemStack objects that saveToConfig stored.
		Location base = (Location) conf.get("base"); 
		ItemStack icon = (ItemStack) conf.get("icon");
		if(icon == null) {
			System.err.println("Icon is null");
		}
		List<String> dests = conf.getStringList("destinations");
		TeleportProceeder proceeder = TeleportProceeder.getProceeder(conf);
		
		// With no proceeder in the file, a default one is made with no pad. setFrom binds it once
		// the pad exists.
		if(proceeder == null) {
			proceeder = new TeleportProceeder(null);
		}
		
		Pad pad = new Pad(base, proceeder, icon, dests, name);
		pad.setDests(dests);
		proceeder.setFrom(pad);
		
		return pad;
	}
	
	private void setDests(List<String> dest) {
		this.connectedNames = dest;
	}

	public void setName(String name) {
		this.name = name;
	}

    public boolean removePad(String toRemove) {
        // Both sides go through Util.cleanColor and are compared ignoring case. Only the first
        // matching destination is removed, and the file is saved only on success.
        toRemove = Util.cleanColor(toRemove);

        Pad destination = null;
        for(Pad pad : this.connectedPads) {
            if(pad.getStrippedName().equalsIgnoreCase(toRemove)) {
                destination = pad;
                break;
            }
        }

        if(destination == null) {
            return false;
        }

        this.connectedPads.remove(destination);
        this.save();
        return true;
    }

    public String getStrippedName() {
        return Util.cleanColor(this.name);
    }

    public String getTranslatedName() {
        return ChatColor.translateAlternateColorCodes('&', this.name);
    }
}
