package GarlaRix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Util {
	/**
	 * Searches the server by player names. Matches the start of a player name.
	 * @param targetName - the start of the player's name to search for.
	 * @return The player if found. Otherwise null.
	 */
	public static Player findPlayer(String targetName){
		//Store the list of players online right now.
		Player[] onlinePlayers = Bukkit.getOnlinePlayers();
		//Cycle through players looking at their names.
		for(int i = 0; i < onlinePlayers.length; i++){
			//If the name starts with targetName, return that player.
			if(onlinePlayers[i].getName().indexOf(targetName) == 0){
				// The first match in online order wins when several names share the prefix.
				return onlinePlayers[i];
			}
		}
		//If the method made it here without returning a player, return null.
		return null;
	}
	/**
	 * Converts a Map of item IDs to amounts into a List of ItemStacks.
	 * @param map - The Map of item IDs to amounts to convert
	 * @return A list of ItemStacks, or null if a key is not a String. Entries without an Integer value are skipped.
	 */
	public static List<ItemStack> mapToList(Map<String, Object> map) {
		Object[] keySet = map.keySet().toArray();
		List<ItemStack> list = new ArrayList<ItemStack>();
		for(int i = 0; i < keySet.length; i++)
		{
			if(!(keySet[i] instanceof String))
			{
				return null;
			}
			
			// A non-numeric key throws NumberFormatException.
			int itemID = Integer.parseInt(((String) keySet[i]));
			if(!(map.get(keySet[i]) instanceof Integer))
			{
				continue;
			}
			int itemAmount = ((Integer) map.get(keySet[i])).intValue();
			// For example, {"10": 3} becomes one stack of type 10 with amount 3.
			ItemStack item = new ItemStack(itemID, itemAmount);
						
			list.add(item);
		}
		return list;
	}
	
	/**
	 * Converts a List of ItemStacks to a Map of item IDs to amounts.
	 * @param list - The List to convert to a Map.
	 * @return A HashMap.
	 */
	public static Map<String, Object> listToMap(List<ItemStack> list) 
	{
		// Stacks of the same type id share one key, so only the last stack's amount is kept.
		Map<String, Object> map = new HashMap<String, Object>();
		
		for(int i = 0; i < list.size(); i++)
		{
			ItemStack currentItem = list.get(i);
			Integer itemID = currentItem.getTypeId();
			Integer amount = currentItem.getAmount();
			
			map.put(itemID.toString(), amount);
		}		
		return map;
	}
	/**
	 * @param player - The Player to check.
	 * @return true if the player has toggled halloween events off, otherwise false.
	 */
	public static boolean isOnNoHalloween(Player player){
		for(int i = 0; i < Main.noHalloweenList.size(); i++){
			// Comparison is by name, so a player who logs in again is still listed.
			if(Main.noHalloweenList.get(i).getName().equals(player.getName())){
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns all online players that haven't toggled halloween events off.
	 * @return An array of Player objects, or null if there are none.
	 */
	public static Player[] notExcluded(){
		Player[] onlinePlayers = Bukkit.getOnlinePlayers();
		List<Player> includedPlayers = new ArrayList<Player>();
		
		for(int i = 0; i < onlinePlayers.length; i++){
			if(!isOnNoHalloween(onlinePlayers[i])){
				includedPlayers.add(onlinePlayers[i]);
			}
		}
		
		// An empty result is returned as null, never as an empty array. Callers test for null.
		if(includedPlayers.size() > 0){
			Player[] returnArray = new Player[includedPlayers.size()];
			for(int i = 0; i< includedPlayers.size(); i++){
				returnArray[i] = includedPlayers.get(i);
			}
			return returnArray;
		}
		else{
			return null;
		}
	}
	/**
	 * toggles the presence of a player on the noHalloweenList
	 * @param player - The player to act on
	 * @return if the player is added to the list, return true, or false if the player is removed.
	 */
	public static boolean toggleNoHalloween(Player player){
		if(isOnNoHalloween(player)){
			// The player is in the list at most once, so removing the first match clears them.
			for(int i = 0; i < Main.noHalloweenList.size(); i++){
				if(Main.noHalloweenList.get(i).getName().equals(player.getName())){
					Main.noHalloweenList.remove(i);
					return false;
				}
			}
			return false;
		}
		else{
			Main.noHalloweenList.add(player);
			return true;
		}		
	}
	/**
	 * Counts the online players whose names start with the given text.
	 * @param targetName - the start of the player's name to search for.
	 * @return The number of matching players.
	 */
	public static int numberOfMatches(String targetName){
		int matches = 0;
		//Store the list of players online right now.
		Player[] onlinePlayers = Bukkit.getOnlinePlayers();
		//Cycle through players looking at their names.
		for(int i = 0; i < onlinePlayers.length; i++){
			//Count the player if their name starts with targetName.
			if(onlinePlayers[i].getName().indexOf(targetName) == 0){
				matches++;
			}
		}
		return matches;
	}
}
