package org.midevia.teleportpads.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.midevia.teleportpads.TeleportPads;

public class ItemCommand extends Command {

	public ItemCommand() {
		super("item");
	}

	@Override
	public boolean execute(CommandSender sender, org.bukkit.command.Command cmd, String[] args) {
		final Player p = (Player)sender;
		if(args.length < 1){
			p.sendMessage(ChatColor.GREEN + "Correct Usage: /tpad item < file name>");
			return true;
		}
		try {
			final File base = TeleportPads.instance.getDataFolder();
			final File file = new File(base, args[0]);
			if(!isInside(base, file)){
				p.sendMessage(ChatColor.RED + "File does not exist or couldn't be read!");
				return true;
			}
			// getItem returns null on a read error, and the resulting exception lands in the catch
			// below.
			ItemStack item = ItemTemplate.getItem(file).build();
			p.getInventory().addItem(item);
		} catch (Exception ex){
			p.sendMessage(ChatColor.RED + "File does not exist or couldn't be read!");
		}
		return true;
	}

	private static boolean isInside(File base, File file) throws IOException {
		final String basePath = base.getCanonicalPath();
		final String filePath = file.getCanonicalPath();
		// The appended separator stops a sibling folder such as "TeleportPadsX" from matching
		// "TeleportPads". Canonical paths resolve "..", so "../config.yml" is refused.
		final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
}
