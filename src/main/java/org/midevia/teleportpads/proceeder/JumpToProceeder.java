/*
 * Jumps in two stages: the player goes straight up, is pushed toward the destination once the rise
 * slows, and is teleported when that arc's rise slows too. Both stages reuse
 * JumpProceeder.OnceDownRunnable with a 20-tick delay and a 2-tick period.
 */
package org.midevia.teleportpads.proceeder;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.midevia.teleportpads.Pad;
import org.midevia.teleportpads.TeleportPads;

public class JumpToProceeder extends TeleportProceeder {

	public JumpToProceeder(Pad from) {
		super(from);
	}
	@Override
	public void proceed(Pad to, Player toTeleport) {
		// This is the flattened direction from the player to the target base, scaled to 5 with a
		// vertical part of 2. A target due east gives (5, 2, 0).
		Vector toVector = to.getBase().toVector().subtract(toTeleport.getLocation().toVector()).setY(0).normalize().multiply(5).setY(2);
		toTeleport.setVelocity(new Vector(0,2.5,0));
		new JumpProceeder.OnceDownRunnable(to, toTeleport) {

			@Override
			public void onFall() {
				p.setVelocity(toVector);
				new JumpProceeder.OnceDownRunnable(this.to, p) {
					
					@Override
					public void onFall() {
						this.to.teleportToMe(p);
					}
				}.runTaskTimer(TeleportPads.instance, 20, 2);				
			}
		}.runTaskTimer(TeleportPads.instance, 20, 2);
	}
	@Override
	public void saveToConfig(FileConfiguration conf) {
		conf.set("teleport_type", "jumpto");
	}
}
