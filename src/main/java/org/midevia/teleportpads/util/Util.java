/*
 * Chat color helpers. cleanColor translates '&' codes before stripping, so both kinds of code are
 * removed.
 */
package org.midevia.teleportpads.util;

import org.bukkit.ChatColor;

public class Util {
	public static String bold(ChatColor color) {
		return color + "" + ChatColor.BOLD;
	}
	public static String cleanColor(String toClean){
		return ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', toClean));
	}
}
