/*
 * Opens a pad's menu once each time a player steps onto a pad. It keeps a set of player UUID
 * strings so that moving while standing on the pad does not trigger again until the player steps
 * off.
 */
package org.midevia.teleportpads;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {
	
	/**
	 * UUID strings of players standing on a pad, or just teleported onto one. An entry is removed
	 * on the player's first move while not on any pad.
	 */
	private static final Set<String> onPad = new HashSet<>();
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Pad pad = TeleportPads.getPadAt(p);
		if(pad != null) {
			if(onPad.contains(p.getUniqueId().toString())) {
				return;
			}
			
			onPad.add(p.getUniqueId().toString());
			pad.onEnter(e.getPlayer());
		} else {
			onPad.remove(p.getUniqueId().toString());
		}
	}
	
	public static void addOnPad(String uuid) {
		onPad.add(uuid);
	}

}
