/*
 * Plugin entry point. It owns the static pad registry that Pad and the commands share, and lookups
 * by block or by colour-stripped name. onEnable order matters: the static instance is set, config
 * defaults are written, pad files are loaded and linked, base materials are collected from the
 * loaded pads, and the move listener and /teleportpads command are registered. After that it
 * starts the Updater task, copies and parses the GUI JSON files, and starts metrics.
 */
package org.midevia.teleportpads;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.midevia.guiapi.GuiApi;
import org.midevia.teleportpads.util.Command;
import org.midevia.teleportpads.util.ConfigManager;
import org.midevia.teleportpads.util.Updater;
import org.midevia.teleportpads.util.Util;

public class TeleportPads extends JavaPlugin {
	
	public static TeleportPads instance;

	private Set<Command> commands = new HashSet<>();
	/**
	 * Global pad registry. registerPad adds to it and Pad.remove removes from it.
	 */
	public static List<Pad> pads = new ArrayList<>();
	/**
	 * Block types found under pads. It is filled at startup and again each time registerPad adds a
	 * pad.
	 */
	public static Set<Material> baseMaterials = new HashSet<>();
	public File padDirectory;

	public static Updater updater;

	@Override
	public void onEnable() {
		// Set first, because Pad and registerPad reach the plugin through this static field.
		instance = this;

		initConfig();

		initPads();

		// Reads the base blocks of pads, so it must come after initPads.
		registerBaseMaterials();

		registerListener(new PlayerMoveListener());
		
		registerCommand(new TeleportPadsCommand()); 
		
		updater = new Updater();
		// Runs the Updater repeatedly with no initial delay.
		updater.runTaskTimer(this, 0, 0);


		File itemsFile = new File(this.getDataFolder(), "items.json");
		// copyResource writes only when the file is missing, so edits to these files survive
		// restarts. tpadgui.json is parsed before items.json.
		copyResource(this.getClass(),  "items.json", itemsFile);
		File tpadFile = new File(this.getDataFolder(), "tpadgui.json");
		copyResource(this.getClass(), "tpadgui.json", tpadFile);
		GuiApi.getInstance().getParseManager().parse(tpadFile);
		GuiApi.getInstance().getParseManager().parse(itemsFile);

		try{
			Metrics m = new Metrics(this);

			Metrics.Graph g = m.createGraph("Active TeleportPads");
			g.addPlotter(new Metrics.Plotter("TeleportPads in Use") {
				@Override
				public int getValue() {
					// Reports the live pad count each time metrics samples it.
					return pads.size();
				}
			});

			m.start();

		}catch(IOException e) {
			System.err.println("Could not start metrics of TeleportPads");
		}
		
	}

	private void initConfig() {
		FileConfiguration config = ConfigManager.getConfig("config");

		// addDefault only fills keys the file lacks. copyDefaults(true) followed by saveConfig
		// writes those defaults to disk.
		config.addDefault("choose_destination_inventory_name", "" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Choose Destination");
		config.addDefault("destination_obstructed", ChatColor.RED + "Your Destination is obstructed!");

		config.options().copyDefaults(true);
		ConfigManager.saveConfig("config");
	}
	
	private void registerBaseMaterials() {
		for(Pad pad: pads) {
			// Reads the block type at each base from the world at call time.
			Material mat = pad.getBase().getBlock().getType();
			if(!baseMaterials.contains(mat)) {
				baseMaterials.add(mat);
			}
		}
	}
	
	public static Pad getPadAt(Location loc) {
		return getPadAt(loc.getBlock());
	}
	
	public static Pad getPadAt(Player p) {
		// The block under the feet: a player standing at y=65.0 is checked against the block at
		// y=64.
		return getPadAt(p.getLocation().subtract(0, 1, 0));
	}
	
	public static Pad getPadAt(Block bl) {
		// Linear scan; the first pad whose base block matches wins.
		for(Pad pad: pads) {
			if(pad.isBaseBlock(bl)) {
				return pad;
			}
		}
		
		return null;
	}
	
	public static void registerPad(Pad pad) {
		if(pad == null) {return;}
		// Only a pad not yet registered is added, saved, and has its base material recorded.
		if(!pads.contains(pad)) {
			pads.add(pad);
			pad.save();
			instance.registerBaseMaterials();
		}
	}
	
	private void initPads() {
		this.padDirectory = new File(getDataFolder(), "/pads");
		padDirectory.mkdirs();
		// Every non-directory file is parsed as a pad, whatever its extension. The second loop
		// links destinations only after all pads exist.
		for(File f: padDirectory.listFiles()) {
			if(f.isDirectory()) {continue;}
			FileConfiguration conf = YamlConfiguration.loadConfiguration(f);
			Pad pad = Pad.getPadFrom(conf);

			pads.add(pad);

		}

		for(Pad pad : pads) {
			pad.afterInit();
		}

	}
	
	public static Pad getPadBy(String nameOrId) {
		// Strips the query with Util.cleanColor and matches it case-insensitively against each
		// pad's stripped name. The first match wins.
		nameOrId = Util.cleanColor(nameOrId);
		for(Pad pad: TeleportPads.pads) {
			if(pad.getStrippedName().equalsIgnoreCase(nameOrId)) {
				return pad;
			}
		}

		return null;
	}
	
	public boolean registerCommand(Command command) {
		if(command == null) {return false;}
		String commandName = command.getCommandName();
		String[] commandAlias = command.getAlias();
		// A command already in the set is rejected before any executor or aliases are bound.
		if(commands.contains(command)) return false;
		commands.add(command);
		getCommand(commandName).setExecutor(command);
		getCommand(commandName).setAliases(Arrays.asList(commandAlias));
		return true;
	}

	public void registerListener(Listener listener) {
		Bukkit.getPluginManager().registerEvents(listener, this);
	}


	/**
	 * Copies a bundled text resource line by line, ending every line with "\n", and only when the
	 * output does not exist yet. A name without a leading slash resolves against the class's
	 * package, so "items.json" is looked up as org/midevia/teleportpads/items.json.
	 */
	private void copyResource(Class<?> clazz, String fileName, File output) {
		output.getParentFile().mkdirs();
		if(!output.exists()) {
			BufferedReader br = new BufferedReader(new InputStreamReader(clazz.getResourceAsStream(fileName)));
			StringBuilder sb = new StringBuilder();
			String temp = null;
			try {
				while((temp = br.readLine()) != null) {
					sb.append(temp + "\n");
				}
				FileWriter fw = new FileWriter(output);
				fw.write(sb.toString());
				fw.flush();
				fw.close();
				br.close();
			}catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
}
