/*
 * Handles the "db" command label. With no arguments it prints a help box, "reload" restarts the
 * plugin through the plugin manager and then rereads its config, and "energy" shows the calling
 * player's energy bar through the energy manager. Any other label returns false, which lets Bukkit
 * report the command's usage. Under "db", every path returns true, so an unknown subcommand gets
 * no reply.
 */
package me.belvorix.darkbrotherhood2.manager;

import me.belvorix.darkbrotherhood2.DB2;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {
	private DB2 db2;

	public CommandManager(DB2 plugin){
		db2 = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(label.equalsIgnoreCase("db")) {
			if (args.length == 0){
				sender.sendMessage(ChatColor.GOLD + "____________.- " + ChatColor.BLUE + "DarkBrotherhood 2 Commands" + ChatColor.GOLD + " -.____________");
				sender.sendMessage(ChatColor.GOLD + "|***************************************************************|");
				sender.sendMessage(ChatColor.GOLD + "| " + ChatColor.WHITE + "/db reload " + ChatColor.GRAY + "- Reloads the plugin.                                    " + ChatColor.GOLD + "..|");
				sender.sendMessage(ChatColor.GOLD + "| " + ChatColor.WHITE + "/db energy " + ChatColor.GRAY + "- Shows your current energy.                       " + ChatColor.GOLD + "'|");
				sender.sendMessage(ChatColor.GOLD + "|____________________________________________________'|");
				return(true);
			}
			if(args[0].equalsIgnoreCase("reload")) {
				// Disables and then re-enables the plugin through the plugin manager before the
				// config is reread, and the success message is sent only after both steps.
				db2.pm.disablePlugin(db2);
				db2.pm.enablePlugin(db2);
				db2.reloadConfig();
				sender.sendMessage(ChatColor.GREEN + "DarkBrotherhood 2 reloaded.");
			}
			else if(args[0].equalsIgnoreCase("energy")) {
				// Energy is kept per Player, so a console sender is answered with a message here,
				// before the cast below.
				if(!(sender instanceof Player)) {
					sender.sendMessage("Consoles don't have energy you dick!");
					return(true);
				}
				
				db2.energy.printEnergy((Player)sender);
				return(true);
			}
			return(true);
		}
		return(false);
	}
}
