/*
 * Launches the player straight up and teleports them to the destination pad once the rise slows.
 * proceed sets an upward velocity and schedules a OnceDownRunnable. That runnable samples the
 * player's height every 2 ticks, starting after 5 ticks, and fires onFall once.
 */
package org.midevia.teleportpads.proceeder;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;
import org.midevia.teleportpads.Pad;
import org.midevia.teleportpads.TeleportPads;

public class JumpProceeder extends TeleportProceeder{

	public JumpProceeder(Pad from) {
		super(from);
	}
	
	@Override
	public void proceed(Pad to, Player toTeleport){	
		toTeleport.setVelocity(new Vector(0,2.5,0));
		new OnceDownRunnable(to, toTeleport) {
			
			@Override
			public void onFall() {
				this.to.teleportToMe(p);
			}
		}.runTaskTimer(TeleportPads.instance, 5, 2);
	}
	
	public abstract static class OnceDownRunnable extends BukkitRunnable{
		protected Player p;
		protected Pad to;
		private double lastY = 0;
		protected OnceDownRunnable(Pad to, Player p){
			this.p = p;
			this.to = to;
			// Starting from the current height makes the first sample measure only the movement
			// since scheduling.
			lastY = p.getLocation().getY();
		}
		@Override
		public void run() {
			double currentY = p.getLocation().getY();
			// A rise of under 0.5 blocks per sample counts as the top of the jump, so from 64.0 to
			// 64.3 it fires. Cancelling right after keeps onFall to a single call.
			if(currentY - lastY < 0.5){
				onFall();
				this.cancel();
			}
			lastY = currentY;
		}
		public abstract void onFall();
	}
	
	@Override
	public void saveToConfig(FileConfiguration conf) {
		conf.set("teleport_type", "jump");
	}
}
