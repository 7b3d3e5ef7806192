/*
 * Checks the shuriken and poison recipes, throwing shurikens as arrows, a landed arrow becoming a
 * dropped shuriken item, and the cost of picking a tracked one up. Whether the plugin tracks an
 * entity is read from db2.shuriken, which holds UUIDs as strings. The helpers work on the world's
 * entity list, taking its last entry as the newest.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.belvorix.darkbrotherhood2.item.PoisonItem;
import me.belvorix.darkbrotherhood2.item.ShurikenItem;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Before;
import org.junit.Test;

public class ShurikenTest extends PluginTest {
	private Player player;

	@Before
	public void setUp() throws Exception {
		start(null);
		this.player = op("Ezio");
	}

	private ItemStack hold(int amount) {
		ItemStack stack = new ShurikenItem(new ItemStack(Material.FLINT.getId(), amount)).getItemStack();
		this.player.setItemInHand(stack);
		return stack;
	}

	private <T extends Entity> List<T> entities(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for(Entity entity : this.world.getEntities()) {
			if(type.isInstance(entity)) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	private boolean tracked(Entity entity) {
		return this.db2.shuriken.contains(entity.getUniqueId().toString());
	}

	/** Throws one shuriken and lands it where it was thrown; returns the dropped item, if any. */
	private Item throwAndLand() {
		hold(1);
		rightClick(this.player, null, null);
		List<Arrow> arrows = entities(Arrow.class);
		// The last arrow is taken as the one just thrown, since earlier throws may still have
		// arrows in the world.
		call(new ProjectileHitEvent(arrows.get(arrows.size() - 1)));
		List<Item> items = entities(Item.class);
		return items.isEmpty() ? null : items.get(items.size() - 1);
	}

	@Test
	public void shurikenAndPoisonRecipes() {
		Iterator<Recipe> recipes = this.server.recipeIterator();
		ShapedRecipe shuriken = (ShapedRecipe) recipes.next();
		// Iron ingots on four sides of a flint give 4 shurikens, and spider eyes around a red
		// mushroom give one poison.
		assertArrayEquals(new String[] {" i ", "ifi", " i "}, shuriken.getShape());
		assertEquals(Material.IRON_INGOT, shuriken.getIngredientMap().get('i').getType());
		assertEquals(Material.FLINT, shuriken.getIngredientMap().get('f').getType());
		assertEquals(new ShurikenItem(new ItemStack(Material.FLINT.getId(), 4)).getItemStack(), shuriken.getResult());
		ShapedRecipe poison = (ShapedRecipe) recipes.next();
		assertArrayEquals(new String[] {" s ", "sps", " s "}, poison.getShape());
		assertEquals(Material.SPIDER_EYE, poison.getIngredientMap().get('s').getType());
		assertEquals(Material.RED_MUSHROOM, poison.getIngredientMap().get('p').getType());
		assertEquals(new PoisonItem(new ItemStack(Material.RED_MUSHROOM.getId(), 1)).getItemStack(), poison.getResult());
	}

	@Test
	public void throwLaunchesOneTrackedArrowPerShuriken() {
		ItemStack stack = hold(2);
		rightClick(this.player, null, null);
		// A stack of 2 leaves 1, a block click also throws and uses the last one, and plain flint,
		// unlike the ShurikenItem stack, throws nothing.
		assertEquals(1, stack.getAmount());
		assertTrue(tracked(entities(Arrow.class).get(0)));
		rightClick(this.player, this.world.getBlockAt(0, 63, 0), BlockFace.UP);
		assertEquals(2, entities(Arrow.class).size());
		assertNull(this.player.getItemInHand());
		this.player.setItemInHand(new ItemStack(Material.FLINT.getId(), 1));
		rightClick(this.player, null, null);
		assertEquals(2, entities(Arrow.class).size());
	}

	@Test
	public void landingReplacesTheArrowWithAShurikenTrackedOnlyAboveAir() throws Exception {
		Item item = throwAndLand();
		assertTrue(entities(Arrow.class).isEmpty());
		// The landed item matches a new one-shuriken stack and is tracked while 0, 63, 0 is air;
		// with stone there the next one is not, leaving one tracked UUID.
		assertEquals(new ShurikenItem(new ItemStack(Material.FLINT.getId(), 1)).getItemStack(), item.getItemStack());
		assertTrue(tracked(item));
		this.world.getBlockAt(0, 63, 0).setType(Material.STONE);
		assertFalse(tracked(throwAndLand()));
		assertEquals(1, this.db2.shuriken.size());
		Arrow stray = this.player.launchProjectile(Arrow.class);
		// An arrow not thrown as a shuriken is expected to stay after its hit.
		call(new ProjectileHitEvent(stray));
		assertTrue(this.world.getEntities().contains(stray));
		// With Drop off, a landing is expected to remove the arrow without adding an item, leaving
		// only the stray arrow.
		reconfigure("Shuriken:\n  Drop: false\n");
		int items = entities(Item.class).size();
		throwAndLand();
		assertEquals(items, entities(Item.class).size());
		assertEquals(Arrays.asList(stray), entities(Arrow.class));
	}

	@Test
	public void pickingUpAFlyingShurikenHurtsAndDestroysIt() {
		Item item = throwAndLand();
		PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(this.player, item, 0);
		call(pickup);
		// Picking up a tracked item is expected to be cancelled, leave the player at 18 health and
		// remove the item; a fresh drop of the same stack is untracked and picked up without harm.
		assertTrue(pickup.isCancelled());
		assertEquals(18, this.player.getHealth(), 0);
		assertFalse(this.world.getEntities().contains(item));
		Item plain = this.world.dropItem(this.player.getLocation(), item.getItemStack());
		pickup = new PlayerPickupItemEvent(this.player, plain, 0);
		call(pickup);
		assertFalse(pickup.isCancelled());
		assertEquals(18, this.player.getHealth(), 0);
	}
}
