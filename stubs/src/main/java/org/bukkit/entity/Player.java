package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

/**
 * Stand-in for an online player: where it stands, what it holds and has open, and what it is
 * shown, printed on the console. Only an op holds permissions; an empty hand holds AIR, as on a server.
 */
public class Player implements CommandSender {
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Location location;
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private Inventory openInventory;

	public Player(String name, Location location, boolean op) {
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return location.clone();
	}

	/** Walking there, which the server reports with a move event. */
	public void setLocation(Location location) {
		this.location = location;
	}

	public void teleport(Location to) {
		this.location = to.clone();
		Bukkit.print(name + " teleported to " + Bukkit.coords(to.getX(), to.getY(), to.getZ())
				+ (to.getYaw() == 0 ? "" : " yaw " + Bukkit.round(to.getYaw())));
	}

	public void setVelocity(Vector velocity) {
		Bukkit.print(name + " velocity " + velocity);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.print(name + " hears " + sound + " " + volume + " " + Bukkit.round(pitch));
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Any permission is held by an op and by no one else, unlike Bukkit, where non-ops hold
		// those granted or defaulting to true.
		return op;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		this.itemInHand = item;
		Bukkit.print(name + " holds " + item);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		this.openInventory = inventory;
		Bukkit.print(name + " opens " + inventory);
	}

	public void closeInventory() {
		this.openInventory = null;
		Bukkit.print(name + " closes the inventory");
	}
}
