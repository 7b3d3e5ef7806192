// Stand-in for Bukkit's Block: one spot of a world holding a type id.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private int typeId;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getZ() {
		return this.z;
	}

	public World getWorld() {
		return this.world;
	}

	public Material getType() {
		return Material.getMaterial(this.typeId);
	}

	public int getTypeId() {
		return this.typeId;
	}

	public void setType(Material type) {
		this.typeId = type.getId();
	}

	public boolean setTypeId(int typeId) {
		this.typeId = typeId;
		return true;
	}

	// Sky light reaches air and glass; a solid block holds none.
	public byte getLightFromSky() {
		return (byte) (this.typeId == 0 || this.typeId == Material.GLASS.getId() ? this.world.getSkyLight() : 0);
	}

	/**
	 * Drops one stack of the block's own type id, while Bukkit drops what that block normally
	 * yields, which can differ.
	 */
	public boolean breakNaturally() {
		if(this.typeId == 0) {
			return false;
		}
		this.world.dropItem(new Location(this.world, this.x + 0.5, this.y + 0.5, this.z + 0.5), new ItemStack(this.typeId, 1));
		this.typeId = 0;
		return true;
	}
}
