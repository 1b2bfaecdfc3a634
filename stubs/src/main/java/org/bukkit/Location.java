// A stand-in for the Bukkit server's location, which also serves as the block at that place.
package org.bukkit;

public class Location{
	World world;
	double x, y, z;
	
	public Location(World world, double x, double y, double z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public World getWorld(){
		return world;
	}
	
	public double getX(){
		return x;
	}
	
	public double getY(){
		return y;
	}
	
	public double getZ(){
		return z;
	}
	
	public void setY(double y){
		this.y = y;
	}
	
	public Location getBlock(){
		return this;
	}
	
	// The world is flat: stone (1) below y 64, air (0) from there up.
	public int getTypeId(){
		return y < 64 ? 1 : 0;
	}
	
	public String toString(){
		return x + " " + y + " " + z;
	}
}
