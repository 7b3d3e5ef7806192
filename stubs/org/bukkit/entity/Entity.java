// Stand-in for Bukkit's Entity: a thing in a world, listed in its entities until removed.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final UUID uniqueId = UUID.randomUUID();
	private final World world;
	private final EntityType type;
	private Location location;

	public Entity(World world, Location location, EntityType type) {
		this.world = world;
		this.type = type;
		teleport(location);
		world.getEntities().add(this);
	}

	public UUID getUniqueId() {
		return this.uniqueId;
	}

	public World getWorld() {
		return this.world;
	}

	public Location getLocation() {
		return copy(this.location);
	}

	/**
	 * Always succeeds here; Bukkit's teleport can return false and leave the entity where it was.
	 */
	public boolean teleport(Location location) {
		this.location = copy(location);
		return true;
	}

	private Location copy(Location l) {
		return new Location(this.world, l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
	}

	public void remove() {
		this.world.getEntities().remove(this);
	}

	public EntityType getType() {
		return this.type;
	}
}
