// Stand-in for Bukkit's Material: the block and item types the plugin and its config name, by type id.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), COBBLESTONE(4), WOOD(5), GLASS(20), SANDSTONE(24), RED_MUSHROOM(40), BRICK(45), SMOOTH_BRICK(98),
	IRON_INGOT(265), FLINT(318), SUGAR(353), SPIDER_EYE(375);

	private final int id;

	private Material(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public static Material getMaterial(int id) {
		for(Material material : values()) {
			if(material.id == id) {
				return material;
			}
		}
		return null;
	}
}
