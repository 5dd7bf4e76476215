/*
 * Implements /teleportpads: the bare command prints a help list, and the registered sub-commands
 * create, link, unlink, delete, retype, re-icon and jump to pads. Multi-word pad names come from
 * joining all arguments with single spaces. Each sub-command checks its own teleportpads.<action>
 * permission before anything else. Most of them act on the pad whose base is the block under the
 * player's feet, as found by TeleportPads.getPadAt.
 */
package org.midevia.teleportpads;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.midevia.teleportpads.proceeder.JumpProceeder;
import org.midevia.teleportpads.proceeder.JumpToProceeder;
import org.midevia.teleportpads.proceeder.ParticleProceeder;
import org.midevia.teleportpads.proceeder.RotationProceeder;
import org.midevia.teleportpads.proceeder.TeleportProceeder;
import org.midevia.teleportpads.util.Command;
import org.midevia.teleportpads.util.ItemCommand;

public class TeleportPadsCommand extends Command {

	
	public TeleportPadsCommand() {
		super("teleportpads", "tpad", "tpads");
		addSubCommand(new CreateCommand());
		addSubCommand(new AddDestinationCommand());
		addSubCommand(new DeleteCommand());
		addSubCommand(new RemoveCommand());
		addSubCommand(new TypeCommand());
		addSubCommand(new IconCommand());
		addSubCommand(new TeleportCommand());
        addSubCommand(new ItemCommand());
	}

	private static void sendDescription(CommandSender sender, String cmdName, String parameter, String description) {
		sender.sendMessage(ChatColor.YELLOW + " " + ChatColor.GREEN + "/tpad " + cmdName + " " + ChatColor.DARK_GREEN + parameter + ChatColor.GRAY + ChatColor.ITALIC + " " + description);
	}

	@Override
	public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
		sender.sendMessage(" ");
		// The version and the comma-joined author list come from the plugin description.
		sender.sendMessage(" " + ChatColor.YELLOW + ChatColor.BOLD + "TeleportPads v." + TeleportPads.instance.getDescription().getVersion() + " by " + StringUtils.join(TeleportPads.instance.getDescription().getAuthors(), ", "));

		sendDescription(sender, "create", "<tpad_name>", "Creates a tpad with this name");
		sendDescription(sender, "add", "<tpad_name>", "Adds a destination to your current tpad");
		sendDescription(sender, "remove", "<name>", "Removes a destination");
		sendDescription(sender, "delete", "", "Deletes the current tpad");
		sendDescription(sender, "type", "<teleport_type>", "Sets the teleportation type");
		sendDescription(sender, "icon", "", "Replaces the tpad icon");
		sendDescription(sender, "teleport", "<tpad_name>", "Teleports to the specified tpad");

		sender.sendMessage(" ");
		return true;
	}
	
	private static class CreateCommand extends Command {
		public CreateCommand() {
			super("create");
			
		}

		@Override
		public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
			Player p = (Player)sender;
			if(!p.hasPermission("teleportpads.create")) {
				sender.sendMessage("You don't have any permissions to create a Teleport Pad!");
				return true;
			}
			
			if(args.length < 1) {
				p.sendMessage(ChatColor.RED + "Correct usage: /tpad create <name of your tpad>");
				return true;
			}
			
			// For example, args ["My","Pad"] become "My Pad". That name is stored as is and is
			// also used in the file name pad_My Pad.yml.
			String name = StringUtils.join(args, " ");
			
			// getPadBy compares colour-stripped names ignoring case, so a new name that differs
			// from an existing one only in case or colour codes is refused.
			if(TeleportPads.getPadBy(name) != null) {
				p.sendMessage(ChatColor.RED + "A pad with this name already exists!");
				return true;
			}
			
			// Allows only one pad per block.
			Pad current = TeleportPads.getPadAt(p);
			if(current != null) {
				p.sendMessage(ChatColor.RED + "A pad already exists at this location!");
				return true;
			}
			
			// The base is the block under the player's feet. registerPad then adds it, saves it
			// and records its material.
			Pad pad = new Pad(name, p.getLocation().subtract(0, 1, 0));
			sender.sendMessage(ChatColor.GREEN + "A pad with the name " + pad.getName() +" was placed at beneath your feet location.");
			TeleportPads.registerPad(pad);
			return true;
		}
	}

	
	private static class AddDestinationCommand extends Command {
		
		public AddDestinationCommand() {
			super("add");
			
		}

		@Override
		public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
			Player p = (Player)sender;
			if(!p.hasPermission("teleportpads.add")) {
				p.sendMessage(ChatColor.RED + "You don't have any permissions to add a teleport pad destination!");
				return true;
			}
			if(args.length == 0) {
				sender.sendMessage("Correct usage: /tpads add <pad name>");
				return true;
			}
			Pad pad = TeleportPads.getPadAt(p);
			if(pad == null) {
				p.sendMessage(ChatColor.RED + "No pad was found here!");
				return true; 
			}
			
			// The destination is looked up by its joined name, while the source is the pad under
			// the player.
			String name = StringUtils.join(args, " ");
			Pad toAdd = TeleportPads.getPadBy(name);
			if(toAdd == null) {
				p.sendMessage(ChatColor.RED + "No pad with the name " + name + " exists!");
				return true;
			}

			// Compares raw names ignoring case to stop a pad listing itself as a destination.
			if(pad.getName().equalsIgnoreCase(toAdd.getName())) {
				p.sendMessage(ChatColor.RED + "You can't add a tpad to itself!");
				return true;
			}
			
			// addPad skips a destination that is already linked, but still saves.
			pad.addPad(toAdd);
			
			sender.sendMessage(ChatColor.GREEN + "The pad "+name+" was added!");
			return true;
		}
	}
	
	private static class DeleteCommand extends Command {

		public DeleteCommand() {
			super("delete");
		}

		@Override
		public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
			Player p = (Player)sender;
			if(!p.hasPermission("teleportpads.delete")) {
				p.sendMessage(ChatColor.RED + "You don't have any permissions to delete a teleport pad!");
				return true;
			}
			// With no arguments the pad underfoot is deleted. With arguments a pad is deleted by
			// name from anywhere.
			if(args.length == 0) {
				Pad pad = TeleportPads.getPadAt(p);
				if(pad != null) {
					// remove unlinks the pad from every other pad and deletes its file. The Pad
					// object still answers getName for the message afterwards.
					pad.remove();
					p.sendMessage(ChatColor.GREEN + "The Teleport pad with the name " + pad.getName() + " was deleted!");
					return true;
				} else {
					p.sendMessage(ChatColor.RED + "Correct usage: /tpad delete <name>");
					return true;
				}
			}
			
			String name = StringUtils.join(args, " ");
			Pad pad = TeleportPads.getPadBy(name);
			if(pad == null) {
				p.sendMessage(ChatColor.RED + "No Teleport Pad was found here!");
				return true;
			}
			
			pad.remove();

			p.sendMessage(ChatColor.GREEN + "The Teleport pad with the name " + name + " was deleted!");
			return true;	
		}
		 
	}
	
	private static class RemoveCommand extends Command {
		
		public RemoveCommand() {
			super("remove");
		}

		@Override
		public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
			if(!sender.hasPermission("teleportpads.remove")) {
				sender.sendMessage(ChatColor.RED + "You don't have any permissions to remove a teleport pad destination!");
				return true;
			}
			if(args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Correct usage: /tpad remove <id>");
				return true;
			}
			Player p = (Player)sender;

			// Same block lookup as getPadAt(p): the block under the player's feet.
			Pad pad = TeleportPads.getPadAt(p.getLocation().subtract(0, 1, 0));


			if(pad == null) {
				p.sendMessage(ChatColor.RED + "No pad was found here!");
				return true;
			}

			String name = StringUtils.join(args, " ");

			// The joined name is matched against this pad's destinations only, not against the
			// global registry.
			if(pad.removePad(name)) {
				p.sendMessage(ChatColor.GREEN + "Pad was removed!");
			} else {
				p.sendMessage(ChatColor.RED + "Pad could not be removed.");
			}
		
			return true;
		}
		 
	}
	
	private static class TypeCommand extends Command implements TabCompleter {
		
		public TypeCommand() {
			super("type");
		}

		@Override
		public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
			Player p = (Player)sender;
			if(!p.hasPermission("teleportpads.type")) {
				p.sendMessage(ChatColor.RED + "You don't have any permissions to change a teleport pad's type");
				return true;
			}
			// The pad is looked up before the argument count is checked, so a player off any pad
			// gets the "not found" message even without a type.
			Pad pad = TeleportPads.getPadAt(p.getLocation().subtract(0, 1, 0));
			
			if(pad == null) {
				p.sendMessage(ChatColor.RED + "No Teleport Pad was found here!");
				return true;
			}
			
			if(args.length < 1) {
				p.sendMessage(ChatColor.RED + "Correct Usage: /tpad type <typeName>");
				return true;
			}
			
			// Only the first argument is used; any further ones are ignored.
			String type = args[0];
			
			TeleportProceeder proceeder = getProceederByName(pad, type);
			if(proceeder == null) {
				p.sendMessage("This type does not exist!");
				return true;
			}
			
			// Replaces the proceeder with a new one bound to this pad and saves the pad.
			pad.setProceeder(proceeder);
			
			p.sendMessage(ChatColor.GREEN + "The teleport type was changed to '" + type + "'");
			
			return true;
			
			
		}
		
		/**
		 * Case-insensitive mapping from type name to a new proceeder bound to the pad;
		 * "PARTICLELINE", for example, gives a ParticleProceeder. An unknown name returns null.
		 */
		private static TeleportProceeder getProceederByName(Pad pad, String s) {
			if(s.equalsIgnoreCase("jump")) {
				return new JumpProceeder(pad);
			} else if(s.equalsIgnoreCase("jumpto")) {
				return new JumpToProceeder(pad);
			} else if(s.equalsIgnoreCase("rotation")) {
				return new RotationProceeder(pad);
			} else if(s.equalsIgnoreCase("default")) {
				return new TeleportProceeder(pad);
			} else if(s.equalsIgnoreCase("particleLine")) {
				return new ParticleProceeder(pad);
			} else {
				return null;
			}
		}
		
		/**
		 * The type names getProceederByName accepts, offered for tab completion.
		 */
		private static final List<String> PROCEEDER = new ArrayList<String>();
		
		static {
			PROCEEDER.add("jump");
			PROCEEDER.add("jumpto");
			PROCEEDER.add("rotation");
			PROCEEDER.add("default");
			PROCEEDER.add("particleLine");
		}

		@Override
		public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String alias,
				String[] args) {
			// Returns the whole list whatever the player has typed so far.
			return PROCEEDER;
		}
	}
	
	private static class IconCommand extends Command {
		
		private IconCommand() {
			super("icon");
		}

		@Override
		public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
			if(!sender.hasPermission("teleportpads.icon")) {
				sender.sendMessage(ChatColor.RED + "You don't have any permissions for setting a teleport pad's icon");
				return true;
			}
			Player p = (Player)sender;
			Pad pad = TeleportPads.getPadAt(p);
			if(pad == null) {
				p.sendMessage(ChatColor.RED + "No tpad was found here!");
				return true;
			}
			
			// The item in the player's main hand.
			ItemStack item = p.getItemInHand();
			if(item == null || item.getType() == Material.AIR) {
				p.sendMessage(ChatColor.AQUA + "Take the item you'd like to have as an icon in your hand.");
				return true;
			}
			
			// The held item becomes the icon, and the previous icon goes into the player's hand,
			// so the two are swapped. setIcon saves the pad.
			ItemStack currentIcon = pad.getIcon();
			
			pad.setIcon(item);
			
			p.setItemInHand(currentIcon);
			
			p.sendMessage(ChatColor.GREEN + "The Icon was changed!");
			
			return true;
		}
	}
	
	private static class TeleportCommand extends Command {
		
		private TeleportCommand() {
			// Registered as "teleport" with "tp" as a second name, which the usage message uses.
			super("teleport", "tp");
		}

		@Override
		public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
			Player p = (Player)sender;
			if(!p.hasPermission("teleportpads.teleport")) {
				p.sendMessage(ChatColor.RED + "You don't have any permissions to directly teleport to a teleport pad!");
				return true;
			}
			
			if(args.length < 1) {
				p.sendMessage(ChatColor.RED + "Correct usage: /tpad tp <name>");
				return true;
			}
			
			String name = StringUtils.join(args, " ");
			
			Pad pad = TeleportPads.getPadBy(name);
			
			if(pad == null) {
				p.sendMessage(ChatColor.RED + "No pad found with the name " + name);
				return true;
			}
			
			// Moves the player straight onto the pad without going through any proceeder, and
			// marks them as on the pad so its menu does not open.
			pad.teleportToMe(p);
			p.sendMessage(ChatColor.GREEN + "Teleported to: "+pad.getTranslatedName());
			
			return true;
		
		}

	}

}
