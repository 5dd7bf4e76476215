package org.bukkit.event;

/**
 * Stand-in: a class whose event handler methods are registered with the plug-in manager.
 */
public interface Listener {
}
