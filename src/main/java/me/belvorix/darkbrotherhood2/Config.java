/*
 * Holds every plugin setting in public static fields that start with built-in defaults and are
 * read directly by the rest of the plugin. loadConfig overwrites most of them from the plugin's
 * loaded YAML configuration under fixed "Section.Key" paths, so it must run after that
 * configuration is loaded. The poison settings and ENERGY_MAXIMUM are not assigned there and keep
 * their initial values. isClimbable checks a block's numeric type id against the climbable list.
 */
package me.belvorix.darkbrotherhood2;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;

public class Config {

	public static boolean USE_PERMISSIONS = true;
	
	public static boolean CLIMBING = true;
	public static int CLIMBING_ENERGY_USAGE = 2;
	/**
	 * Numeric block type ids that can be climbed; the list starts empty, so nothing is climbable
	 * until loadConfig fills it.
	 */
	public static List<Integer> CLIMBING_BLOCKS = new ArrayList<Integer>();
	
	public static boolean ASSASSINATION = true;
	public static int ASSASSINATION_MULTIPLIER = 5;
	public static int ASSASSINATION_ENERGY_USAGE = 40;
	
	public static boolean SHURIKEN = true;
	public static int SHURIKEN_DAMAGE = 4;
	public static int SHURIKEN_ITEM = 318;
	public static int SHURIKEN_ENERGY_USAGE = 0;
	public static boolean SHURIKEN_DROP = true;
	public static boolean SHURIKEN_BOUNCE = true;
	
	public static boolean STEALTH = true;
	/**
	 * Ticks between starting to sneak and turning invisible; DBListener passes it to the scheduler
	 * as a delay, where 20 ticks make one second.
	 */
	public static long STEALTH_DELAY = 20L;
	public static int STEALTH_MAXIMUM_LIGHT = 8;
	public static int STEALTH_INITIAL_ENERGY_USAGE = 40;
	public static int STEALTH_ENERGY_USAGE_PER_SECOND = 5;
	
	public static boolean LEAP_OF_FAITH = true;
	/**
	 * Bounds for the random fall-damage reduction in DBListener: a roll of 1 to 99 is raised to
	 * the minimum or lowered to the maximum.
	 */
	public static int LEAP_MINIMUM_REDUCTION_PERCENT = 50;
	public static int LEAP_MAXIMUM_REDUCTION_PERCENT = 90;
	public static int LEAP_ENERGY_USAGE = 20;
	
	public static boolean POISON = true;
	public static int POISON_ITEM = 40;
	public static int POISON_DURATION_SECONDS = 10;
	public static int POISON_DAMAGE = 1;
	public static int POISON_ENERGY_USAGE = 0;
	
	public static boolean ENERGY = true;
	public static int ENERGY_MAXIMUM = 100;
	public static boolean ENERGY_HUNGER_BAR = false;
	public static int ENERGY_RESTORATION_PER_SECOND = 4;
	public static boolean ENERGY_USE_ITEM = true;
	public static int ENERGY_RESTORE_ITEM = 353;
	public static int ENERGY_ITEM_RESTORATION = 25;
	public static double ENERGY_BAR_LENGTH = 0.5;
	public static boolean ENERGY_BAR_SHOW = false;
	
	public Config(DB2 plugin) {
		
	}
	
	/**
	 * Keys missing from both the file and its defaults read as false, 0, 0.0 or an empty list
	 * through Bukkit's getters, so a partly filled file turns features off instead of keeping
	 * these field defaults.
	 */
	public static void loadConfig(DB2 plugin) {
		FileConfiguration config = plugin.getConfig();
		
		USE_PERMISSIONS = config.getBoolean("General.Use Permissions");
		
		CLIMBING = config.getBoolean("Climbing.Enabled");
		CLIMBING_ENERGY_USAGE = config.getInt("Climbing.Energy Usage");
		// Replaces the list object instead of adding to it, so an empty or missing entry leaves no
		// climbable blocks.
		CLIMBING_BLOCKS = config.getIntegerList("Climbing.Climbable Blocks");
		
		ASSASSINATION = config.getBoolean("Assassination.Enabled");
		ASSASSINATION_MULTIPLIER = config.getInt("Assassination.Multiplier");
		ASSASSINATION_ENERGY_USAGE = config.getInt("Assassination.Energy Usage");
		
		SHURIKEN = config.getBoolean("Shuriken.Enabled");
		SHURIKEN_DAMAGE = config.getInt("Shuriken.Damage");
		SHURIKEN_ITEM = config.getInt("Shuriken.Item");
		SHURIKEN_ENERGY_USAGE = config.getInt("Shuriken.Energy Usage");
		SHURIKEN_DROP = config.getBoolean("Shuriken.Drop");
		SHURIKEN_BOUNCE = config.getBoolean("Shuriken.Bounce");
		
		STEALTH = config.getBoolean("Stealth.Enabled");
		STEALTH_DELAY = config.getLong("Stealth.Delay Ticks");
		STEALTH_MAXIMUM_LIGHT = config.getInt("Stealth.Maximum Light");
		STEALTH_INITIAL_ENERGY_USAGE = config.getInt("Stealth.Initial Energy Usage");
		STEALTH_ENERGY_USAGE_PER_SECOND = config.getInt("Stealth.Energy Usage Per Second");
		
		LEAP_OF_FAITH = config.getBoolean("Leap of Faith.Enabled");
		LEAP_MINIMUM_REDUCTION_PERCENT = config.getInt("Leap of Faith.Minimum Reduction Percent");
		LEAP_MAXIMUM_REDUCTION_PERCENT = config.getInt("Leap of Faith.Maximum Reduction Percent");
		LEAP_ENERGY_USAGE = config.getInt("Leap of Faith.Energy Usage");
		
		ENERGY = config.getBoolean("Energy.Enabled");
		ENERGY_HUNGER_BAR = config.getBoolean("Energy.Use Hunger Bar");
		ENERGY_RESTORATION_PER_SECOND = config.getInt("Energy.Energy Restoration Per Second");
		ENERGY_USE_ITEM = config.getBoolean("Energy.Use Item");
		ENERGY_RESTORE_ITEM = config.getInt("Energy.Energy Restore Item");
		ENERGY_ITEM_RESTORATION = config.getInt("Energy.Energy Item Restoration");
		ENERGY_BAR_LENGTH = config.getDouble("Energy.Energy Bar Length Multiplier");
		ENERGY_BAR_SHOW = config.getBoolean("Energy.Always Show Energy Bar");
	}
	
	/**
	 * Autoboxing lets contains compare the type id by value, so id 4 matches a list holding 4.
	 */
	public static boolean isClimbable(Block block) {
		System.out.println(block.getTypeId());
		return CLIMBING_BLOCKS.contains(block.getTypeId());
	}
	
	
}
