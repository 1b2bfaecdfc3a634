// A stand-in for the Bukkit server's player, which also serves as its inventory.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender{
	Location location;
	ItemStack helmet;
	
	public Player(String name, Location location){
		super(name, new HashSet<String>());
		this.location = location;
	}
	
	public World getWorld(){
		return location.getWorld();
	}
	
	public Location getLocation(){
		return location;
	}
	
	public Player getInventory(){
		return this;
	}
	
	public ItemStack getHelmet(){
		return helmet;
	}
	
	public void setHelmet(ItemStack helmet){
		this.helmet = helmet;
		// A null helmet throws here, unlike Bukkit, which clears the slot.
		System.out.println(getName() + " wears " + helmet.getTypeId());
	}
	
	public void addItem(ItemStack... items){
		for(ItemStack item : items){
			System.out.println(getName() + " gets " + item.getAmount() + " of " + item.getTypeId());
		}
	}
}
