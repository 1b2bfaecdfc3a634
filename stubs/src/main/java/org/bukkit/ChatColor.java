// A stand-in for the Bukkit server's chat colours.
package org.bukkit;

public enum ChatColor{
	/**
	 * Only two colours here, unlike Bukkit's full set.
	 */
	GREEN('a'), RED('c');
	
	char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	public String toString(){
		return "\u00A7" + code;
	}
}
