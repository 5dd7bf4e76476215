package org.midevia.teleportpads.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Calls every registered Updateable with the seconds since its own last run.
 */
public class Updater extends BukkitRunnable {
    private Set<Updateable> toRemove = new HashSet<Updateable>();
    private Set<Updateable> toUpdate = new HashSet<Updateable>();
    private long lastExecuted = System.currentTimeMillis();
	@Override
	public void run() {
		// Removals are applied only at the start of a run, so an update that unregisters itself
		// does not change the set while it is being iterated.
		for(Updateable u : toRemove){
			toUpdate.remove(u);
		}
		toRemove.clear();
		final long current = System.currentTimeMillis();
		// Example: 50 ms between runs gives 0.05.
		final double elapsed = (current - lastExecuted) / 1000.0;
		
		// A copy, so an update may register another updateable.
		for(Updateable u : new ArrayList<Updateable>(toUpdate)){
			u.update(elapsed);
		}
		
		this.lastExecuted = current;
	}
	/**
	 * registers a updateable object
	 * @param u 
	 */
	public void registerUpdateable(Updateable u){
		toRemove.remove(u);
		toUpdate.add(u);
	}
	/**
	 * unregisters the object (on the next run)
	 * @param u
	 */
	public void unregisterUpdateable(Updateable u){
		toRemove.add(u);
	}
}
