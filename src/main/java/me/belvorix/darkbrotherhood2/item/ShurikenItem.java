/*
 * Wraps an ItemStack and gives it the "Shuriken" display name, and builds a shaped crafting recipe
 * whose result is a four-item shuriken stack.
 */
package me.belvorix.darkbrotherhood2.item;

import me.belvorix.darkbrotherhood2.Config;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class ShurikenItem {
	public static final String NAME = ChatColor.RESET + "Shuriken";
	/**
	 * Stack of four, so one craft through getItemRecipe yields four shurikens; each recipe reuses
	 * this one stack as its result.
	 */
	public static final ShurikenItem craftedShuriken = new ShurikenItem(new ItemStack(Config.SHURIKEN_ITEM, 4));
	
	private ItemStack item;
	
	public ShurikenItem(ItemStack stack){
		item = stack;
		
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(NAME);
		item.setItemMeta(meta);
	}
	
	public static ShapedRecipe getItemRecipe() {
		// Four iron ingots sit around one configured shuriken material in the centre, and the
		// corners are empty.
		return new ShapedRecipe(craftedShuriken.getItemStack())
			.shape(new String[] {" i ", "ifi", " i "})
			.setIngredient('i', Material.IRON_INGOT)
			.setIngredient('f', Material.getMaterial(Config.SHURIKEN_ITEM)); 
	}
	
	public ItemStack getItemStack() {
		return item;
	}
}
