package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the event the server fires when a player has walked.
 */
public class PlayerMoveEvent {
	private final Player player;

	public PlayerMoveEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
