// Stand-in for Bukkit's ItemStack: a type id, an amount and a display name; equal stacks match in all three.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final int typeId;
	private int amount;
	private String displayName;

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	public int getTypeId() {
		return this.typeId;
	}

	public Material getType() {
		return Material.getMaterial(this.typeId);
	}

	public int getAmount() {
		return this.amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return this.displayName != null;
	}

	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(this.displayName);
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.displayName = meta.getDisplayName();
		return true;
	}

	@Override
	public boolean equals(Object other) {
		if(!(other instanceof ItemStack)) {
			return false;
		}
		ItemStack stack = (ItemStack) other;
		// A missing name and the name "null" count as equal here, which Bukkit's comparison of
		// item meta does not do.
		return this.typeId == stack.typeId && this.amount == stack.amount && String.valueOf(this.displayName).equals(String.valueOf(stack.displayName));
	}

	@Override
	public int hashCode() {
		return this.typeId * 31 + this.amount;
	}
}
