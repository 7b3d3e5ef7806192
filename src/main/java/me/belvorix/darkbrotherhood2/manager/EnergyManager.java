/*
 * Tracks each player's energy in the plugin's shared playerEnergy map. When
 * Config.ENERGY_HUNGER_BAR is set, add and remove use the food level instead, capped at 20 and
 * floored at 0. In map mode, add and remove clamp the new value to 0 through ENERGY_MAXIMUM, store
 * it, and print the bar if ENERGY_BAR_SHOW is on. getEnergy seeds an unseen player at the maximum,
 * so callers never get a missing entry.
 */
package me.belvorix.darkbrotherhood2.manager;

import me.belvorix.darkbrotherhood2.Config;
import me.belvorix.darkbrotherhood2.DB2;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class EnergyManager {
	private DB2 db2;

	public EnergyManager(DB2 plugin){
		db2 = plugin;
	}

	public void printEnergy(Player player){
		int energy = getEnergy(player);
		
		String energyBar = ChatColor.GOLD + "[";
		// Draws ENERGY_MAXIMUM * ENERGY_BAR_LENGTH ticks and lights the first energy *
		// ENERGY_BAR_LENGTH of them; for example, a maximum of 10, a length of 2 and an energy of
		// 4 give 8 yellow ticks out of 20.
		for(int i = 1; i <= (Config.ENERGY_MAXIMUM * Config.ENERGY_BAR_LENGTH); i++) {
			if((energy * Config.ENERGY_BAR_LENGTH) >= i) {
				energyBar += ChatColor.YELLOW + "|";	
			} else {
				energyBar += ChatColor.GRAY + "|";
			}
		}
		energyBar += ChatColor.GOLD + "]";
		
		player.sendMessage("Energy: " + energyBar);
	}

	public int getEnergy(Player player){
		if(db2.playerEnergy.containsKey(player)) {
			return(db2.playerEnergy.get(player));
		} else {
			db2.playerEnergy.put(player, Config.ENERGY_MAXIMUM);
			return(Config.ENERGY_MAXIMUM);
		}
	}
	
	public void setEnergy(Player player, int energy){
		db2.playerEnergy.put(player, energy);
	}
	

	public void addEnergy(Player player, int energy){
		// A zero change returns early, so it neither writes the value nor prints the bar.
		if(energy == 0) { return; }
		
		if(Config.ENERGY_HUNGER_BAR){
			int newEnergy = player.getFoodLevel() + energy;
			// 20 is the full vanilla food bar, so any gain past it is cut off there.
			if(newEnergy > 20) {
				newEnergy = 20;
			}
			player.setFoodLevel(newEnergy);
		} else {
			int newEnergy = getEnergy(player) + energy;
			if(newEnergy > Config.ENERGY_MAXIMUM) {
				newEnergy = Config.ENERGY_MAXIMUM;
			}
			setEnergy(player, newEnergy);
			if(Config.ENERGY_BAR_SHOW) {
				printEnergy(player);
			}
		}
	}
	
	public void removeEnergy(Player player, int energy){
		if(energy == 0) { return; }
		
		if(Config.ENERGY_HUNGER_BAR) {
			int newEnergy = player.getFoodLevel() - energy;
			if(newEnergy < 0) {
				newEnergy = 0;
			}
			player.setFoodLevel(newEnergy);
		} else {
			int newEnergy = getEnergy(player) - energy;
			
			if(newEnergy < 0) {
				newEnergy = 0;
			}
			
			setEnergy(player, newEnergy);
			
			if(Config.ENERGY_BAR_SHOW && !Config.ENERGY_HUNGER_BAR){
				printEnergy(player);
			}
		}
	}
	
}
