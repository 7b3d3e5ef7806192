// Stand-in for Bukkit's ConsoleCommandSender: prints each message on standard output without colour codes.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		System.out.println(message.replaceAll("\u00a7.", ""));
	}
}
