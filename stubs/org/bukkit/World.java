// Stand-in for Bukkit's World: blocks by position (AIR until set), the entities in it and one sky light level.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private int skyLight = 15;

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if(!this.blocks.containsKey(key)) {
			this.blocks.put(key, new Block(this, x, y, z));
		}
		return this.blocks.get(key);
	}

	public Block getBlockAt(Location location) {
		return getBlockAt((int) Math.floor(location.getX()), (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
	}

	public Item dropItem(Location location, ItemStack item) {
		return new Item(this, location, item);
	}

	/**
	 * Gives a LivingEntity for any type, ARROW included; Bukkit builds the matching class.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		return new LivingEntity(this, location, type);
	}

	public List<Entity> getEntities() {
		return this.entities;
	}

	/**
	 * Does nothing; Bukkit shows the effect to nearby players.
	 */
	public void playEffect(Location location, Effect effect, int data) {
	}

	public int getSkyLight() {
		return this.skyLight;
	}

	public void setSkyLight(int skyLight) {
		this.skyLight = skyLight;
	}
}
