// Stand-in for Bukkit's PlayerPickupItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerPickupItemEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Item item;
	private boolean cancelled;

	/**
	 * Drops remaining; Bukkit's event keeps it and returns it from getRemaining.
	 */
	public PlayerPickupItemEvent(Player player, Item item, int remaining) {
		this.player = player;
		this.item = item;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public Player getPlayer() {
		return this.player;
	}

	public Item getItem() {
		return this.item;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
