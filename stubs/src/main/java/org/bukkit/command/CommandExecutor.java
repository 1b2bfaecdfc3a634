// A stand-in for the Bukkit server's command executor.
package org.bukkit.command;

public interface CommandExecutor{
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
