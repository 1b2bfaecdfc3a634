// A stand-in for the Bukkit server's command sender: a player, or the console, which has every permission.
package org.bukkit.command;

import java.util.Set;

public class CommandSender{
	String name;
	public Set<String> permissions;
	
	public CommandSender(String name, Set<String> permissions){
		this.name = name;
		this.permissions = permissions;
	}
	
	public String getName(){
		return name;
	}
	
	public boolean hasPermission(String node){
		// plugin.yml permission defaults are never applied here, unlike Bukkit.
		return permissions == null || permissions.contains(node);
	}
	
	public void sendMessage(String message){
		System.out.println("to " + name + ": " + message);
	}
}
