/*
 * Wraps an ItemStack and gives it the "Poison" display name, and builds a shaped crafting recipe
 * whose result is a one-item poison stack.
 */
package me.belvorix.darkbrotherhood2.item;

import me.belvorix.darkbrotherhood2.Config;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class PoisonItem {
	public static final String NAME = ChatColor.RESET + "Poison";
	/**
	 * Built once when the class loads; each call to getItemRecipe uses this same stack as the
	 * recipe result.
	 */
	public static final PoisonItem craftedPoison = new PoisonItem(new ItemStack(Config.POISON_ITEM, 1));
	
	private ItemStack item;
	
	/**
	 * Sets the display name on the passed stack itself, with no copy made, so the caller's stack
	 * ends up renamed too.
	 */
	public PoisonItem(ItemStack stack){
		item = stack;
		
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(NAME);
		item.setItemMeta(meta);
	}
	
	public static ShapedRecipe getItemRecipe() {
		// Spider eyes fill the four edge-centre slots around one configured poison material in the
		// middle, and the corners stay empty.
		return new ShapedRecipe(craftedPoison.getItemStack())
			.shape(new String[] {" s ", "sps", " s "})
			.setIngredient('s', Material.SPIDER_EYE)
			.setIngredient('p', Material.getMaterial(Config.POISON_ITEM)); 
	}
	
	public ItemStack getItemStack() {
		return item;
	}
}
