package org.midevia.teleportpads.proceeder;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.midevia.teleportpads.Pad;
import org.midevia.teleportpads.TeleportPads;
import org.midevia.teleportpads.util.Sounds;
import org.midevia.teleportpads.util.Updateable;

/**
 * Draws a rotating ring of particle lines around the player, one line per step, and teleports
 * after a full turn.
 */
public class ParticleProceeder extends TeleportProceeder {
	
	public ParticleProceeder(Pad pad) {
		super(pad);
	}


	@Override
	public void proceed(Pad to, Player toTeleport) {
		final Location origin = toTeleport.getLocation();
		final World w = origin.getWorld();
		// Lines end 3.8 above and 15.5 sideways from the start point.
		final double offsetY = 3.8;
		final double RADIUS = 15.5;
		
		
		// Driven by the shared Updater, so the step timing is in seconds passed as tslu.
		Updateable up = new Updateable(){
			final double SPAWN_TIME = 2.2; //time in s to spawn/despawn whole particle line
			final double PHI_TO_ADD = Math.PI / 8.0;
			
			private double nextSpawn = 0;
			private double phi = 0;
			@Override
			public void update(double tslu) {
				nextSpawn -= tslu;
				if(nextSpawn <= 0){
					final double relX = Math.cos(phi) * RADIUS;
					final double relZ = Math.sin(phi) * RADIUS;
					
					
					drawParticleLine(w, Particle.VILLAGER_HAPPY, origin, relX, offsetY, relZ, 2);
					
					
					// 16 steps of pi/8 make one full turn of 2*pi.
					phi += PHI_TO_ADD;
					// True while phi is below 2, i.e. the first five steps (pi/8 to 5pi/8) get a 0.55
					// s pause and a lower click.
					final boolean isShort = Math.PI * 2 / phi > Math.PI;
					// Later steps wait 2.2 / 16 = 0.1375 s.
					nextSpawn = isShort ? 0.5 + 0.05 : SPAWN_TIME / (Math.PI * 2.0 / PHI_TO_ADD);
					
					toTeleport.playSound(origin, Sounds.CLICK.bukkitSound(), 2.4f, isShort ? 0.8f : 0.9f );
					
					// After the 16th line the player is sent and this task is removed on the
					// Updater's next run.
					if(phi >= Math.PI * 2){
						to.teleportToMe(toTeleport);
						TeleportPads.updater.unregisterUpdateable(this);
					}
				}
			}
		};
		TeleportPads.updater.registerUpdateable(up);
		
	}
	/**
	 * <p>
	 * draws a particle line
	 * </p>
	 * @param w the world to use the particle effect in
	 * @param particle the particle type
	 * @param to the to vector // instead to be memory efficient it adds up the x, y and z of to vector 
	 * @param x add x to {@code to} 
	 * @param y add y to {@code to}
	 * @param z add z to {@code to}
	 * @param arg the argument for spawnParticle()
	 */
	private void drawParticleLine(World w, Particle particle, Location to, double x, double y, double z, int arg){
		// Ten points at i = 0, 0.1, ... 0.9; the end point itself is not drawn.
		for(int step = 0;step < 10;step++){
			final double i = step / 10.0;
			w.spawnParticle(particle, to.getX() + (x*i), to.getY() + (y*i), to.getZ() + (z*i), arg);
		}
	}
	


	@Override
	public void saveToConfig(FileConfiguration conf) {
		conf.set("teleport_type", "particle_shooter");
	}
}
