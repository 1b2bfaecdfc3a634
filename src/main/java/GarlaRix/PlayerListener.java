/*
 * Reads Main's static flag and message anew at each join, so the listener holds no state of its
 * own; servers reach it through its EventHandler mark.
 */
package GarlaRix;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener{
	/**
	 * Greets a player who joins with the join message, when it is turned on.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		if(Main.displayJoinMessage){
			event.getPlayer().sendMessage(Main.joinMessage);
		}
	}
}
