package org.midevia.teleportpads.util;

/**
 * Periodic callback for work spread over several Updater runs.
 */
public interface Updateable {
	/**
	 * this method is called in short intervals to make non-repeating task scalable over updates
	 * @param tslu the time span since last update in seconds
	 */
	public void update(double tslu);
}
