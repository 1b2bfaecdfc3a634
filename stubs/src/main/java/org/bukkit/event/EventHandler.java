// A stand-in for the Bukkit server's mark of an event handler method.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * No priority or ignoreCancelled elements here, unlike Bukkit's annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler{
}
