// A stand-in for the Bukkit server's zombie.
package org.bukkit.entity;

/**
 * An empty class, where Bukkit's Zombie is an interface with methods.
 */
public class Zombie{
}
