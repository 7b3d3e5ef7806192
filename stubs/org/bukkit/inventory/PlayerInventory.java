// Stand-in for Bukkit's PlayerInventory: the stacks a player carries and the one in hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	private ItemStack itemInHand;

	/**
	 * Appends without merging or slot limit; Bukkit fills slots and returns leftovers.
	 */
	public void addItem(ItemStack item) {
		this.contents.add(item);
	}

	public boolean contains(ItemStack item) {
		return this.contents.contains(item) || item.equals(this.itemInHand);
	}

	public void remove(ItemStack item) {
		this.contents.removeAll(Collections.singleton(item));
		if(item.equals(this.itemInHand)) {
			this.itemInHand = null;
		}
	}

	public ItemStack getItemInHand() {
		return this.itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		this.itemInHand = item;
	}
}
