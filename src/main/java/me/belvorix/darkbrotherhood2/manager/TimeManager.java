/*
 * Runnable whose run performs one step of the plugin's timed effects: poison damage, energy
 * regeneration for every online player, and stealth upkeep, each behind its own Config switch. It
 * works on the plugin's shared poisoned map and stealthPlayers collection. Poison counts are
 * measured in remaining runs of this runnable.
 */
package me.belvorix.darkbrotherhood2.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.belvorix.darkbrotherhood2.Config;
import me.belvorix.darkbrotherhood2.DB2;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class TimeManager implements Runnable {
	private final DB2 db2;

	public TimeManager(DB2 plugin) {
		db2 = plugin;
	}

	public void run() {
		if (Config.POISON) {
			doPoison();
		}
		if (Config.ENERGY) {
			doEnergy();
		}
		if (Config.STEALTH) {
			doStealth();
		}
	}
	
	public void doPoison() {
		// An explicit iterator lets expired entries be removed during the walk without a
		// ConcurrentModificationException.
		Iterator<Map.Entry<LivingEntity, Integer>> iterator = db2.poisoned.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<LivingEntity, Integer> entry = iterator.next();
			LivingEntity entity = entry.getKey();
			int seconds = entry.getValue();
			
			entity.damage(Config.POISON_DAMAGE);
			
			// Damage lands before the decrement, so an entry holding 3 is hit on three runs: 3→2,
			// 2→1, and then 1→0, when the entry is removed.
			seconds--;
			if(seconds <= 0) {
				iterator.remove();
				continue;
			}
			entry.setValue(seconds);
		}
	}
	
	public void doEnergy() {
		for(Player player : db2.getServer().getOnlinePlayers()) {
			db2.energy.addEnergy(player, Config.ENERGY_RESTORATION_PER_SECOND);
		}
	}
	
	public void doStealth() {
		// Players are collected here and unstealthed after the loop, because removing them from
		// stealthPlayers while iterating over it would break the iteration.
		List<Player> removalQueue = new ArrayList<Player>();
		
		// Go through all the stealth players
		for(Player player : db2.stealthPlayers) {
			
			// Check for enough energy and whether the sky light at the player's feet is above the threshold
			if((Config.ENERGY_HUNGER_BAR ? player.getFoodLevel() : db2.energy.getEnergy(player)) < Config.STEALTH_ENERGY_USAGE_PER_SECOND ||
				player.getWorld().getBlockAt(player.getLocation()).getLightFromSky() > Config.STEALTH_MAXIMUM_LIGHT) {
				removalQueue.add(player);
				continue;
			}
			
			// Remove energy after we check the minimum threshold
			db2.energy.removeEnergy(player, Config.STEALTH_ENERGY_USAGE_PER_SECOND);
		}
		
		// Unstealth batches of players when done
		for(Player player : removalQueue) {
			// Every online player is told to show the removed player again, undoing the hiding
			// before the entry is dropped.
			Player[] onlinePlayers = db2.getServer().getOnlinePlayers();
			for(int i = 0; i < onlinePlayers.length; i++) {
				onlinePlayers[i].showPlayer(player);
			}
			db2.stealthPlayers.remove(player);
			player.sendMessage(ChatColor.DARK_RED + "You are no longer invisible!");
		}
		
		removalQueue.clear();
	}
}
