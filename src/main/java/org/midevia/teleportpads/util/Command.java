package org.midevia.teleportpads.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Command executor that hands off to a registered subcommand, with the rest of the arguments, when
 * an argument names one.
 */
public abstract class Command implements CommandExecutor, TabCompleter {
	    private String command; 
	    private String[] alias;
	    private List<Command> subCommandList;

	        /**
	         * Creates a new Instance of the Command and sets the Primary Command
	         * @param command The Primary Command
	         */
	        public Command(String command) {
	            this(command, new String[0]);
	        }

	        /**
	         * Creates a new Instance of the Command and sets the Primary Command and the Alias' aswell
	         * @param command The Primary Command
	         * @param alias All Aliases of the Command
	         */
	        public Command(String command, String ... alias) {
	            this.command = command;
	            this.alias = alias;
	            this.subCommandList = new ArrayList<Command>();
	        }
	        /**
	         * Called, when the command was executed
	         * @param sender The person or thing that executed the Command
	         * @param command The Command that was executed
	         * @param args The arguments of the Command
	         * @return Wheter the command was executed correctly
	         */
	        public abstract boolean execute(CommandSender sender, org.bukkit.command.Command command, String[] args);

	        @Override
	        public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
	            // Subcommands are called with a null command, which skips this name check.
	            if(command != null) {
	                if(!command.getName().equalsIgnoreCase(this.command)) {
	                	return false; 
	                }
	            }
	            if(args.length > 0) {
	                // Every argument is searched, not only the first; the first one matching a
	                // subcommand wins.
	                for(int a = 0; a < args.length; a++) {
	                    String arg = args[a];
	                    for(Command subCommand : this.subCommandList) {
	                        // Name matching ignores case, alias matching is case sensitive.
	                        if(subCommand.getCommandName().equalsIgnoreCase(arg) || Arrays.asList(subCommand.getAlias()).contains(arg)) {
	                            // The subcommand gets the arguments after the matched one.
	                            String[] newArgs = new String[args.length - a - 1];
	                            for(int i = a + 1; i < args.length; i++) {
	                                newArgs[i - a - 1] = args[i];
	                            }
	                            // The matched argument is passed on as the label.
	                            return subCommand.onCommand(sender, null, arg, newArgs);
	                        }
	                    }
	                }
	                return this.execute(sender, command, args);
	            }else{
	                return this.execute(sender, command, args);
	            }
	        }

	        public String getCommandName() {
	            return this.command;
	        }

	        public String[] getAlias() {
	            return this.alias;
	        }

	        /**
	         * Refuses the same instance twice and any name already used, ignoring case; aliases
	         * are not checked.
	         */
	        public boolean addSubCommand(Command subCommand) {
	            if(this.subCommandList.contains(subCommand)) return false;
	            for(Command sc : this.subCommandList) {
	                if(sc.getCommandName().equalsIgnoreCase(subCommand.getCommandName())) {
	                    return false;
	                }
	            }
	            this.subCommandList.add(subCommand);
	            return true;
	        }
	        /**
	         * Not read anywhere in this class.
	         */
	        private final static List<String> PROCEEDER = new ArrayList<String>();
	        static {
	        	PROCEEDER.add("jump");
	        	PROCEEDER.add("jumpto");
	        	PROCEEDER.add("rotation");
	        	PROCEEDER.add("default");
	        	PROCEEDER.add("particleLine");
	        }
	        @Override
	        public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
	            // With no arguments null is returned, and also when no argument names a
	            // subcommand.
	            if(args.length == 0) return null;
	            for(int a = 0; a < args.length; a++) {
	                String arg = args[a];
                    for(Command subCommand : this.subCommandList) {
                        if(subCommand.getCommandName().equalsIgnoreCase(arg) || Arrays.asList(subCommand.getAlias()).contains(arg)) {
                            String[] newArgs = new String[args.length - a - 1];
                            for(int i = a + 1; i < args.length; i++) {
                                newArgs[i - a - 1] = args[i];
                            }
                            return subCommand.onTabComplete(sender, command, label, newArgs);
                        }
                    }
                }
            return null;
	        } 
}
