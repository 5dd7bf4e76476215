/*
 * Spins the player in place for 3 seconds at a rising speed, plays notes of rising pitch, then
 * teleports them. proceed runs TurnRunnable every tick, and the runnable measures the real
 * milliseconds between runs instead of counting ticks.
 */
package org.midevia.teleportpads.proceeder;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.midevia.teleportpads.Pad;
import org.midevia.teleportpads.TeleportPads;
import org.midevia.teleportpads.util.Sounds;

public class RotationProceeder extends TeleportProceeder {

	public RotationProceeder(Pad from) {
		super(from);
	}
	
	@Override
	public void proceed(Pad to, Player toTeleport) {
		new TurnRunnable(to, toTeleport).runTaskTimer(TeleportPads.instance, 0, 1);
	}
	

	@Override
	public void saveToConfig(FileConfiguration conf) {
		conf.set("teleport_type", "rotation");
	}

	private static class TurnRunnable extends BukkitRunnable{
		private static final float ROTATE_TIME = 3000f;
		private static final float ROTATION_PER_MS = 2.0f;
		private Pad to;
		private Player p;
		private long lastTick = System.currentTimeMillis();
		private long exists = 0;
		private TurnRunnable(Pad to, Player p){
			this.to = to;
			this.p = p;
		}
		
		final double everyTime = 350d;
		double needs = 0;
		@Override
		public void run() {
			long current = System.currentTimeMillis();
			long elapsed = current - lastTick;
			needs += elapsed;
			exists += elapsed;
			
			// Progress is -0.3 at the start, so the player first turns slightly backward. It
			// crosses zero at about 1197 ms and reaches about 0.45 at 3000 ms.
			float progress = exists / ROTATE_TIME / 1.33f - 0.3f;
			Location loc = p.getLocation();
			// The yaw step is 2 degrees per ms times progress, so 50 ms at a progress of 0.45
			// turns the player 45 degrees.
			float newYaw = loc.getYaw() + (ROTATION_PER_MS * elapsed * progress);
			
			loc.setYaw(newYaw);
			// A zero pitch keeps the view level while spinning.
			loc.setPitch(0f);
			p.teleport(loc);
			if(needs > everyTime){
				// Subtracting keeps the leftover time, so notes stay 350 ms apart even across
				// uneven runs.
				needs -= everyTime;
				p.playSound(loc, Sounds.NOTE_PLING.bukkitSound(), 2.0f, progress * 2.0f - 1.0f);
			}
			if(exists >= ROTATE_TIME){
				to.teleportToMe(p);
				this.cancel();
			}
			
			// Updating this last means the next elapsed value spans from this run to the next.
			lastTick = current;
		}
	}

}
