// A stand-in for the Bukkit server's event listener.
package org.bukkit.event;

public interface Listener{
}
