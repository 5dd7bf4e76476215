package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Stand-in for the Minecraft server (the host), a console server: it loads the plug-in that
 * plugin.yml names, enables it, and runs console lines from standard input, one player action each
 * (see the README), until "stop" or the end of input; then it disables the plug-in and ends.
 * It has no physics and no network; it prints what the players would see.
 */
public class Main {
	private static final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(
				Main.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		Bukkit.print("Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				run(plugin, line.trim().split("\\s+"));
			} catch(RuntimeException e) {
				// As a server does, the error is logged and the server goes on.
				e.printStackTrace();
			}
		}
		Bukkit.print("Disabling " + description.getName() + " v" + description.getVersion());
		plugin.onDisable();
	}

	private static void run(JavaPlugin plugin, String[] words) throws InterruptedException {
		switch(words[0]) {
		case "":
			return;
		case "join":
			players.put(words[1], new Player(words[1], location(words, 2), words.length > 5 && words[5].equals("op")));
			return;
		case "move":
			player(words[1]).setLocation(location(words, 2));
			Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player(words[1])));
			return;
		case "click":
			Player clicking = player(words[1]);
			if(clicking.getOpenInventory() == null) {
				throw new IllegalArgumentException(words[1] + " has no inventory open");
			}
			Bukkit.getPluginManager().callEvent(new InventoryClickEvent(clicking, clicking.getOpenInventory(), Integer.parseInt(words[2])));
			return;
		case "hold":
			player(words[1]).setItemInHand(new ItemStack(Material.getMaterial(words[2])));
			return;
		// Unlike a server, which ticks on its own, this host ticks only while running a wait line.
		// "wait 0.5" runs 10 ticks, each due 50 ms after the last.
		case "wait":
			// 20 ticks a second by the wall clock.
			long ticks = Math.round(Double.parseDouble(words[1]) * 20);
			long start = System.nanoTime();
			for(long tick = 1; tick <= ticks; tick++) {
				BukkitRunnable.tick();
				long sleep = start + tick * 50000000L - System.nanoTime();
				if(sleep > 0) {
					Thread.sleep(sleep / 1000000L, (int) (sleep % 1000000L));
				}
			}
			return;
		case "tab":
			List<String> offered = command(plugin, words[2]).tabComplete(player(words[1]), words[2].substring(1), Arrays.copyOfRange(words, 3, words.length));
			Bukkit.print("tab: " + (offered == null ? "" : String.join(", ", offered)));
			return;
		default:
			command(plugin, words[1]).execute(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private static Player player(String name) {
		Player player = players.get(name);
		if(player == null) {
			throw new IllegalArgumentException("No player " + name + " has joined");
		}
		return player;
	}

	private static Location location(String[] words, int from) {
		return new Location(Bukkit.getWorld("world"), Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
	}

	private static Command command(JavaPlugin plugin, String word) {
		Command command = word.startsWith("/") ? plugin.getCommand(word.substring(1)) : null;
		if(command == null) {
			throw new IllegalArgumentException("Unknown command or console line: " + word);
		}
		return command;
	}
}
