// A stand-in for the Bukkit server's command, as plugin.yml declares it.
package org.bukkit.command;

public class Command{
	String name;
	String usage;
	CommandExecutor executor;
	
	public Command(String name, String usage){
		this.name = name;
		this.usage = usage;
	}
	
	public String getName(){
		return name;
	}
	
	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}
	
	// When the executor returns false, the sender gets the usage.
	public void execute(CommandSender sender, String label, String[] args){
		// Bukkit would first test the command's declared permission; this stub does not.
		if(!executor.onCommand(sender, this, label, args)){
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
