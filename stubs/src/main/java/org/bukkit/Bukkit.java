// A stand-in for the Bukkit server: one flat world, the players who join at its console, and the host's part in loading the plug-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit{
	static Bukkit server;
	static Logger logger = Logger.getLogger("Minecraft");
	static{
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler(){
			public void publish(LogRecord record){
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}
			public void flush(){
			}
			public void close(){
			}
		});
	}
	
	JavaPlugin plugin;
	World world = new World();
	CommandSender console = new CommandSender("CONSOLE", null);
	List<Player> players = new ArrayList<Player>();
	List<Listener> listeners = new ArrayList<Listener>();
	// Each repeating task with the tick it is next due at and its period.
	Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	long ticks;
	
	public static Player[] getOnlinePlayers(){
		return server.players.toArray(new Player[0]);
	}
	
	/**
	 * Returns nothing here, unlike Bukkit, which returns how many received the message.
	 */
	public static void broadcastMessage(String message){
		for(Player player : server.players){
			player.sendMessage(message);
		}
		server.console.sendMessage(message);
	}
	
	public static Bukkit getServer(){
		return server;
	}
	
	public Bukkit getPluginManager(){
		return this;
	}
	
	/**
	 * The plugin argument is ignored, unlike Bukkit, which ties the listener's handlers to that
	 * plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	
	public Bukkit getScheduler(){
		return this;
	}
	
	/**
	 * Returns the count of held tasks rather than the task id Bukkit gives, and the plugin
	 * argument is ignored.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		tasks.put(task, new long[]{ticks + delay, period});
		return tasks.size();
	}
	
	public Logger getLogger(){
		return logger;
	}
	
	/**
	 * Runs a new server: loads the plug-in that plugin.yml on the class path names, then reads console
	 * lines until "stop" or the end of input.
	 */
	public static void main(String[] args) throws Exception{
		server = new Bukkit();
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).newInstance();
		plugin.initialize(server, new File("plugins", (String)description.get("name")), description);
		server.plugin = plugin;
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		String line;
		while(in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")){
			server.console(line.split(" +"));
		}
		plugin.onDisable();
	}
	
	void console(String[] words) throws Exception{
		if(words[0].equals("join")){
			Player player = new Player(words[1], new Location(world, 0.5, 64, 0.5));
			players.add(player);
			PlayerJoinEvent event = new PlayerJoinEvent(player);
			for(Listener listener : listeners){
				for(Method method : listener.getClass().getMethods()){
					if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
						method.invoke(listener, event);
					}
				}
			}
		}
		else if(words[0].equals("perm")){
			player(words[1]).permissions.add(words[2]);
		}
		else if(words[0].equals("as")){
			dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
		}
		else if(words[0].equals("tick")){
			for(int i = Integer.parseInt(words[1]); i > 0; i--){
				ticks++;
				for(Map.Entry<Runnable, long[]> task : tasks.entrySet()){
					if(task.getValue()[0] == ticks){
						task.getValue()[0] += task.getValue()[1];
						task.getKey().run();
					}
				}
			}
		}
		else{
			dispatch(console, words);
		}
	}
	
	Player player(String name){
		for(Player player : players){
			if(player.getName().equals(name)){
				return player;
			}
		}
		return null;
	}
	
	void dispatch(CommandSender sender, String[] words){
		Command command = plugin.getCommand(words[0]);
		if(command == null){
			sender.sendMessage("Unknown command");
		}
		else{
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
