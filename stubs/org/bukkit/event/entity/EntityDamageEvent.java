// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Cannot be cancelled here, unlike Bukkit's, which implements Cancellable.
 */
public class EntityDamageEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Entity entity;
	private final DamageCause cause;
	private double damage;

	public enum DamageCause {
		FALL, ENTITY_ATTACK
	}

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public Entity getEntity() {
		return this.entity;
	}

	public DamageCause getCause() {
		return this.cause;
	}

	public double getDamage() {
		return this.damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}
}
