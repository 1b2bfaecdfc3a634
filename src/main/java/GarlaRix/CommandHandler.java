/*
 * Routes the plugin's two commands to handlers that answer the sender in chat. /nohalloween
 * toggles the calling player's exclusion through Util, and /halloween either pranks a player named
 * by prefix or lets Main choose a random player who is not excluded. Paths that reply return true,
 * so the server does not print the command's usage text.
 */
package GarlaRix;

import static GarlaRix.Main.debug;
import static GarlaRix.Main.halloweenEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(cmd.getName().equals("nohalloween")){
			return noHalloweenCommand(sender, args);
		}
		else if(cmd.getName().equals("halloween")){
			return halloweenEventCommand(sender, args);
		}
		else{
			Bukkit.broadcastMessage(cmd.getName());
		}
		return false;
	}
	
	public boolean noHalloweenCommand(CommandSender sender, String[] args){
		if(sender instanceof Player){
			if(sender.hasPermission("halloween.nohalloween")){
				// toggleNoHalloween returns true when the player was added, so true means the
				// player is now excluded.
				if(Util.toggleNoHalloween((Player)sender)){
					sender.sendMessage(ChatColor.GREEN +"You are now excluded from Halloween events!");
					return true;
				}
				else{
					sender.sendMessage(ChatColor.GREEN +"You are now included in Halloween events!");
					return true;
				}
			}
			else{
				sender.sendMessage(ChatColor.RED +"You don't have permission to do this!");
				return true;
			}
		}
		else{
			sender.sendMessage(ChatColor.RED +"You must be a player to use this command!");
			return true;
		}
	}

	public boolean halloweenEventCommand(CommandSender sender, String[] args){
		if(debug){
			System.out.println("[Happy Halloween 2012] "+sender.getName()+" executed /halloween");
		}
		if(sender.hasPermission("halloween.trigger")){
			if(args.length >= 1){
				if(debug){
					System.out.println("[Happy Halloween 2012] target given");
				}
				Player target = Util.findPlayer(args[0]);
				// findPlayer returns the first online name that starts with the argument, so the
				// target is used only when that prefix is unique; "Al" with Alex and Alice online
				// gives matches 2 and the ambiguity reply.
				int matches = Util.numberOfMatches(args[0]);
				
				if(target != null && matches <= 1){
					if(debug){
						System.out.println("[Happy Halloween 2012] running event on: "+target.getName());
					}
					// halloweenEvent(target) returns false only when the target is on the
					// exclusion list.
					if(halloweenEvent(target)){
						sender.sendMessage(ChatColor.GREEN + target.getName() +" has been pranked!");
					}
					else{
						sender.sendMessage(ChatColor.RED + target.getName() +" is excluded from Halloween events!");
					}
					return true;
				}
				else if(matches > 1){
					if(debug){
						Bukkit.getServer().getLogger().info("[Happy Halloween 2012] too many matches for given player name: "+'"'+args[0]+'"');
					}
					sender.sendMessage(ChatColor.RED +"Too many possible matches!");
					return true;
				}
				else if(target == null){
					if(debug){
						Bukkit.getServer().getLogger().info("[Happy Halloween 2012] player not found: "+'"'+args[0]+'"');
					}
					sender.sendMessage(ChatColor.RED +"\""+ args[0] +'"'+" was not found!");
					return true;
				}
			}
			else{
				// With no argument, Main picks the target itself; false means no online player is
				// eligible.
				if(halloweenEvent()){
					sender.sendMessage(ChatColor.GREEN +"Halloween events triggered!");
					return true;
				}
				else{
					sender.sendMessage(ChatColor.RED +"There are no players to target!");
					return true;
				}
			}
		}
		else{
			if(debug){
				Bukkit.getServer().getLogger().info("[Happy Halloween 2012] "+sender.getName()+" was denied access");
			}
			sender.sendMessage(ChatColor.RED +"You don't have permission to do this!");
			return true;
		}
		// The three target branches above cover every combination of target and matches, so this
		// return only satisfies the compiler.
		return false;
	}
}
