/*
 * Custom Bukkit event that carries a player, the living entity they act on and a damage amount,
 * all set once in the constructor and only read back through getters.
 */
package me.belvorix.darkbrotherhood2.event;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerAssassinateEntityEvent extends Event {
	/**
	 * Shared by every instance; Bukkit looks it up through the static getHandlerList when
	 * listeners register, so both accessors return this same list.
	 */
	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private LivingEntity entity;
	private double damage;

    public PlayerAssassinateEntityEvent(Player player, LivingEntity entity, double damage){
        this.player = player;
        this.entity = entity;
        this.damage = damage;
    } 
	
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
    
    public Player getPlayer() {
    	return(player);
    }
    
    public LivingEntity getEntity() {
    	return(entity);
    }
    
    public double getDamage() {
    	return(damage);
    }
}
