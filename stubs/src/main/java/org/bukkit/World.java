// A stand-in for the Bukkit server's world: it prints what happens in it.
package org.bukkit;

public class World{
	/**
	 * setFire is ignored here, unlike Bukkit, where it can start fires.
	 */
	public void createExplosion(Location location, float power, boolean setFire){
		System.out.println("explosion of power " + power + " at " + location);
	}
	
	public <T> T spawn(Location location, Class<T> type){
		System.out.println("spawned " + type.getSimpleName() + " at " + location);
		try{
			return type.newInstance();
		}
		catch(Exception e){
			throw new IllegalArgumentException(e);
		}
	}
	
	public void strikeLightning(Location location){
		System.out.println("lightning at " + location);
	}
}
