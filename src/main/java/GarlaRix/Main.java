package GarlaRix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	/**
	 * This list is shared by every instance. Entries are compared by name, and
	 * toggleNoHalloween keeps each player in it at most once.
	 */
	static List<Player> noHalloweenList = new ArrayList<Player>();
	static List<ItemStack> itemList = new ArrayList<ItemStack>();
	
	static int schedulerID;
	static int numberOfZombies;
	static int zombieRadius;
	static int lightningRadius;
	static Long delay;
	static boolean displayJoinMessage;
	static boolean explosionEffect;
	static boolean pumpkinsOnHeads;
	static boolean spawnZombies;
	static boolean strikeLightning;
	static boolean giveItems;
	static boolean debug;
	static String joinMessage;
	
	static Random random = new Random();
	
	public void onEnable(){
		CommandHandler commandExecutor = new CommandHandler();
		getCommand("nohalloween").setExecutor(commandExecutor);
		getCommand("halloween").setExecutor(commandExecutor);
		this.getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		
		getConfig();
		
		displayJoinMessage = getConfig().getBoolean("displayJoinMessage", true);
		joinMessage = getConfig().getString("joinMessage", "Happy Halloween!");
		// loopTime is given in seconds. Multiplying by 20 gives server ticks, so the default 300
		// becomes 6000 ticks.
		delay = getConfig().getLong("loopTime", 300);
		delay = delay * 20;
		explosionEffect = getConfig().getBoolean("explosionEffect", true);
		pumpkinsOnHeads = getConfig().getBoolean("pumpkinsOnHeads", true);
		spawnZombies = getConfig().getBoolean("spawnZombies", true);
		numberOfZombies = getConfig().getInt("numberOfZombies", 5);
		zombieRadius = getConfig().getInt("zombieRadius", 10);
		strikeLightning = getConfig().getBoolean("strikeLightning", true);
		lightningRadius = getConfig().getInt("lightningRadius", 20);
		giveItems = getConfig().getBoolean("giveItems", false);
		// Only direct keys are read. Each key must be a numeric item id string. An entry whose
		// value is not an Integer amount is skipped.
		Map<String, Object> itemMap = getConfig().getConfigurationSection("itemList").getValues(false);
		itemList = Util.mapToList(itemMap);
		
		// The loaded values are written back to the config file.
		saveConfig();
		debug = getConfig().getBoolean("debug", false);
		
		// A delay of 0 schedules no repeating task, so events then come only from /halloween.
		// Otherwise the first run waits one full delay.
		if(delay != 0){
			schedulerID = this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
				public void run(){
					halloweenEvent();
				}}, delay, delay);
		}
		this.getLogger().info("Happy Halloween 2012 enabled!");
	}
	
	public void onDisable(){
		this.getLogger().info("Happy Halloween 2012 disabled!");
	}
	
	/**
	 * Selects a random target then runs them through the event.
	 */
	public static boolean halloweenEvent(){
		// notExcluded returns null instead of an empty array, so nextInt below always gets a
		// length of at least 1.
		Player[] targets = Util.notExcluded();
		if(debug){
			System.out.println("[Happy Halloween 2012] starting loop");
		}
		if(targets != null){
			//Select random index then select the Player at that index.
			int poorFellowIndex = random.nextInt(targets.length);
			Player poorFellow = targets[poorFellowIndex];
			if(debug){
				System.out.println("[Happy Halloween 2012] selected "+poorFellow.getName());
			}
			return halloweenEvent(poorFellow);
		}
		else{
			//There are no targets!
			if(debug){
				System.out.println("[Happy Halloween 2012] no suitable targets online");
			}
			return false;
		}
	}
	
	/**
	 * Executes the core of the event.
	 * @param poorFellow - A player object.
	 */
	public static boolean halloweenEvent(Player poorFellow){	
		// Returns false only for an excluded player. Otherwise it returns true whichever effects
		// are enabled.
		if(!Util.isOnNoHalloween(poorFellow)){
			if(explosionEffect){
				if(debug){
					System.out.println("[Happy Halloween 2012] creating explosion effect near: "+poorFellow.getName());
				}
				//Display explosion effect
				poorFellow.getWorld().createExplosion(poorFellow.getLocation(), 0, false);
			}
			// Only an empty helmet slot is filled, so an existing helmet is never replaced.
			if(pumpkinsOnHeads){
				//Put pumpkin on player's head.
				if(poorFellow.getInventory().getHelmet() == null && pumpkinsOnHeads){
					if(debug){
						System.out.println("[Happy Halloween 2012] placing a pumpkin on the head of: "+poorFellow.getName());
					}
					poorFellow.getInventory().setHelmet(new ItemStack(86));
				}
				else{
					if(debug){
						System.out.println("[Happy Halloween 2012] "+poorFellow.getName()+" already has an item on their head");
					}
				}
			}
			if(spawnZombies){
				if(debug){
					System.out.println("Spawning "+numberOfZombies+" zombies near "+poorFellow.getName());
				}
				for(int i = 0; i < numberOfZombies; i++){
					// The offset range is -r to r-1, so zombieRadius 10 gives -10 to 9.
					// nextInt needs a positive bound, so the radius must be at least 1.
					int xOffset = random.nextInt(zombieRadius * 2) - zombieRadius;
					int zOffset = random.nextInt(zombieRadius * 2) - zombieRadius;
					// The location is read again for each zombie, so a moving player shifts the
					// later spawns.
					Location playerLocation = poorFellow.getLocation();
					Location spawnLocation = new Location(playerLocation.getWorld(), playerLocation.getX() + xOffset, playerLocation.getY(), playerLocation.getZ() + zOffset);
					// This climbs one block at a time until the block's type id is 0, so the
					// zombie spawns at the first such block at or above the offset point.
					while(spawnLocation.getBlock().getTypeId() != 0){
						spawnLocation.setY(spawnLocation.getY() + 1);
					}
					poorFellow.getWorld().spawn(spawnLocation, Zombie.class);
				}
			}
			if(strikeLightning){
				if(debug){
					System.out.println("[Happy Halloween 2012] striking lightning near: "+poorFellow.getName());
				}
				// This uses the same range as the zombies, so lightningRadius 20 gives -20 to 19.
				// The radius must be at least 1.
				int xOffset = random.nextInt(lightningRadius * 2) - lightningRadius;
				int zOffset = random.nextInt(lightningRadius * 2) - lightningRadius;
				Location playerLocation = poorFellow.getLocation();
				Location strikeLocation = new Location(playerLocation.getWorld(), playerLocation.getX() + xOffset, playerLocation.getY(), playerLocation.getZ() + zOffset);
				while(strikeLocation.getBlock().getTypeId() != 0){
					strikeLocation.setY(strikeLocation.getY() + 1);
				}

				// This steps back below the first type-id-0 block. If the starting block already
				// had id 0, the strike lands one block below the player's height.
				strikeLocation.setY(strikeLocation.getY() - 1);
				playerLocation.getWorld().strikeLightning(strikeLocation);
			}
			if(giveItems){
				if(debug){
					System.out.println("[Happy Halloween 2012] giving items to: "+poorFellow.getName());
				}
				// Every configured stack is added on each run. Whatever does not fit is returned
				// by addItem and ignored.
				for(int i = 0; i < itemList.size(); i++){
					ItemStack item = itemList.get(i);
					poorFellow.getInventory().addItem(item);
				}
				return true;
			}
			else{
				return true;
			}
		}
		else{
			if(debug){
				System.out.println("[Happy Halloween 2012] " + poorFellow.getName() +" is on the exclusion list, quitting");
			}
			return false;
		}
	}
}
