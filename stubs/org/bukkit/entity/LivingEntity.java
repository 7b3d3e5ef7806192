// Stand-in for Bukkit's LivingEntity: an entity with 20 health that damage takes from.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class LivingEntity extends Entity {
	private double health = 20;

	public LivingEntity(World world, Location location, EntityType type) {
		super(world, location, type);
	}

	public void damage(double amount) {
		this.health = Math.max(0, this.health - amount);
	}

	public double getHealth() {
		return this.health;
	}
}
