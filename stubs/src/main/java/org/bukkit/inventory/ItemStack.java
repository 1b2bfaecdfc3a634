// A stand-in for the Bukkit server's item stack: an item id and an amount.
package org.bukkit.inventory;

public class ItemStack{
	int type;
	int amount;
	
	public ItemStack(int type){
		this(type, 1);
	}
	
	public ItemStack(int type, int amount){
		this.type = type;
		this.amount = amount;
	}
	
	public int getTypeId(){
		return type;
	}
	
	public int getAmount(){
		return amount;
	}
}
