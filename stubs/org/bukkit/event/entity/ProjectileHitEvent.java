// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ProjectileHitEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Entity entity;

	public ProjectileHitEvent(Entity entity) {
		this.entity = entity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Gives any Entity; Bukkit's returns a Projectile.
	 */
	public Entity getEntity() {
		return this.entity;
	}

	public EntityType getEntityType() {
		return this.entity.getType();
	}
}
