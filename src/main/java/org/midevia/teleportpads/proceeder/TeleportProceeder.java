package org.midevia.teleportpads.proceeder;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.midevia.teleportpads.Pad;

/**
 * this Proceeder is used when moving on a pad
 */
public class TeleportProceeder {
	protected Pad from;
	public TeleportProceeder(Pad from){
		this.from = from;
	}
	/**
	 * proceeds the teleport from any pad
	 * this implementation tries to teleport as fast as possible
	 * @param to the to Pad to teleport to
	 * @param toTeleport the player to teleport
	 */
	public void proceed(Pad to, Player toTeleport){
		to.teleportToMe(toTeleport);
	}
	
	/**
	 * returns the pad this instance is initialized for
	 * @return the pad this instance is initialized for
	 */
	public Pad getFrom() {
		return from;
	}
	
	/**
	 * retrieves the teleport proceeder from a {@link FileConfiguration}
	 * @param conf the configuration to retrieve the proceeder from
	 * @return a teleport proceeder or <code>null</code> if there is none to fit
	 * <p>NOTE: this method returns a not yet functional {@link TeleportProceeder} !!!</p>
	 * <p>the {@link #from} field is not specified, so you should use {@link #setFrom(Pad)}</p>
	 */
	public static TeleportProceeder getProceeder(FileConfiguration conf){
		// Missing "teleport_type" gives a null type and thus null.
		return getProceeder(conf.getString("teleport_type"));
	}
	/**
	 * retrieves the teleport proceeder for a teleport type
	 * @param type the teleport type to retrieve
	 * @return a teleport proceeder or <code>null</code> if there is none
	 * <p>NOTE: this method returns a not yet functional {@link TeleportProceeder} !!!</p>
	 * <p>the {@link #from} field is not specified, so you should use {@link #setFrom(Pad)}</p>
	 */
	public static TeleportProceeder getProceeder(String type){
		// Type names must match those written by each saveToConfig; unknown names give null.
		if(type == null) return null;
		switch (type) {
		
		case "jump":
			return new JumpProceeder(null);
		case "jumpto":
			return new JumpToProceeder(null);
		case "rotation":
			return new RotationProceeder(null);
		case "particle_shooter":
			return new ParticleProceeder(null);
		case "default":
			return new TeleportProceeder(null);
		}
		return null;
	}
	/**
	 * Sets the origin pad on proceeders made by getProceeder.
	 */
	public void setFrom(Pad pad) {
		this.from = pad;
	}
	/**
	 * saves the teleport type to the configuration
	 * subclasses override it with their own type
	 * @param conf
	 */
	public void saveToConfig(FileConfiguration conf){
		conf.set("teleport_type", "default");
	}
	
}
