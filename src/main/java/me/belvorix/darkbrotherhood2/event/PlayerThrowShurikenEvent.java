/*
 * Custom Bukkit event that carries the throwing player and the ShurikenItem wrapper, with one
 * static handler list shared by all instances, as the Bukkit event system expects.
 */
package me.belvorix.darkbrotherhood2.event;

import me.belvorix.darkbrotherhood2.item.ShurikenItem;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerThrowShurikenEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private ShurikenItem item;

    public PlayerThrowShurikenEvent(Player player, ShurikenItem item){
        this.player = player;
        this.item = item;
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
    
    public ShurikenItem getItem() {
    	return item;
    }
    
    /**
     * Reads the material from the wrapped stack on every call, so it needs a non-null item whose
     * ItemStack is set.
     */
    public Material getItemType() {
    	return item.getItemStack().getType();
    }
}
