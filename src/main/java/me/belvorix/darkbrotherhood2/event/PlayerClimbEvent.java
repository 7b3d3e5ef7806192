/*
 * A Bukkit event carrying a player, a block and a block face, set once in the constructor with no
 * setters. getHandlers and the static getHandlerList return the same static HandlerList; Bukkit
 * needs both so listeners can register for this event class and be called.
 */
package me.belvorix.darkbrotherhood2.event;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerClimbEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private Block block;
	private BlockFace face;

    public PlayerClimbEvent(Player player, Block block, BlockFace face){
        this.player = player;
        this.block = block;
        this.face = face;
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
    
    public Block getBlock() {
    	return(block);
    }
    
    public BlockFace getFace() {
    	return(face);
    }
}
