// Stand-in for Bukkit's Arrow.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Bukkit's Arrow is an interface, whereas here it is a class built from a world and location.
 */
public class Arrow extends Entity {

	public Arrow(World world, Location location) {
		super(world, location, EntityType.ARROW);
	}
}
