// Stand-in for Bukkit's ShapedRecipe: a result, rows of ingredient keys and what each key stands for.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();
	private String[] rows;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	/**
	 * Accepts any key; Bukkit's throws when the key is not in the shape.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		this.ingredients.put(key, new ItemStack(ingredient.getId(), 1));
		return this;
	}

	@Override
	public ItemStack getResult() {
		return this.result;
	}

	public String[] getShape() {
		return this.rows;
	}

	public Map<Character, ItemStack> getIngredientMap() {
		return this.ingredients;
	}
}
