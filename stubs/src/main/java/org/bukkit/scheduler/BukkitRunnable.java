package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a task on the server's scheduler, run on the server's ticks.
 */
public abstract class BukkitRunnable implements Runnable {
	private static final List<BukkitRunnable> scheduled = new ArrayList<>();
	private static long currentTick;
	private long nextTick;
	private long period;
	private boolean cancelled;

	/** First run after delay ticks (the next tick for 0), then every period ticks; under 1 is every tick. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.nextTick = currentTick + Math.max(delay, 1);
		this.period = Math.max(period, 1);
		// Scheduling twice adds the task twice; Bukkit throws IllegalStateException.
		scheduled.add(this);
	}

	public void cancel() {
		cancelled = true;
	}

	/** One server tick: runs each task that is due; a task started during the tick waits for the next. */
	public static void tick() {
		currentTick++;
		for(BukkitRunnable task : new ArrayList<>(scheduled)) {
			if(!task.cancelled && task.nextTick <= currentTick) {
				task.run();
				task.nextTick += task.period;
			}
			if(task.cancelled) {
				scheduled.remove(task);
			}
		}
	}
}
