/*
 * Feeds the plugin's listeners hand-built damage and right-click events and checks the damage
 * left, the chat sent and the poison's effect over time. damage builds a plain 10-point event when
 * there is no damager and a 4-point entity event otherwise, then reads back what the listeners
 * left. zombie spawns one block south of the player's start, so yaw 0 faces away from the player,
 * putting them behind it, and yaw 180 faces them.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.belvorix.darkbrotherhood2.item.PoisonItem;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class CombatTest extends PluginTest {
	private Player player;

	@Before
	public void setUp() throws Exception {
		start(null);
		this.player = op("Ezio");
	}

	private double damage(Entity damager, Entity victim, DamageCause cause) {
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(victim, cause, 10) : new EntityDamageByEntityEvent(damager, victim, cause, 4);
		call(event);
		return event.getDamage();
	}

	private LivingEntity zombie(float yaw) {
		return (LivingEntity) this.world.spawnEntity(new Location(this.world, 0.5, 64, 1.5, yaw, 0), EntityType.ZOMBIE);
	}

	@Test
	public void leapOfFaithCutsSneakingFallDamageOnly() {
		this.player.setSneaking(true);
		double damage = damage(null, this.player, DamageCause.FALL);
		// The cut percent is only bounded by the test, so it is read from the message: at 55%, 5.5
		// is truncated to 5 and the fall does 5.
		Matcher resisted = Pattern.compile("Resisted (\\d+)% fall damage!").matcher(lastMessage(this.player));
		assertTrue(resisted.matches());
		int percent = Integer.parseInt(resisted.group(1));
		assertTrue(percent >= 50 && percent <= 90);
		assertEquals(10 - (int) (percent / 100.0 * 10), damage, 0);
		assertEquals(10, damage(null, this.player, DamageCause.ENTITY_ATTACK), 0);
		this.player.setSneaking(false);
		assertEquals(10, damage(null, this.player, DamageCause.FALL), 0);
		// A single message shows that the attack and the standing fall passed without one.
		assertEquals(1, this.player.getMessages().size());
	}

	@Test
	public void sneakAttackFromBehindAddsTheBonus() {
		this.player.setSneaking(true);
		// From behind, 4 becomes 24 with the 20 extra; facing the player or standing up, it stays
		// 4.
		assertEquals(24, damage(this.player, zombie(0), DamageCause.ENTITY_ATTACK), 0);
		assertEquals(ChatColor.GOLD + "Sneak attack for 20.0 extra damage!", lastMessage(this.player));
		assertEquals(4, damage(this.player, zombie(180), DamageCause.ENTITY_ATTACK), 0);
		this.player.setSneaking(false);
		assertEquals(4, damage(this.player, zombie(0), DamageCause.ENTITY_ATTACK), 0);
		assertEquals(1, this.player.getMessages().size());
	}

	@Test
	public void poisonedWeaponPoisonsTheNextVictimForTheDuration() {
		ItemStack poison = new PoisonItem(new ItemStack(Material.RED_MUSHROOM.getId(), 2)).getItemStack();
		this.player.setItemInHand(poison);
		// A block click with poison in hand does nothing; the air click after it uses one of the
		// two.
		rightClick(this.player, this.world.getBlockAt(0, 63, 0), BlockFace.UP);
		assertTrue(this.player.getMessages().isEmpty());
		rightClick(this.player, null, null);
		assertEquals(1, poison.getAmount());
		rightClick(this.player, null, null);
		assertEquals(ChatColor.DARK_PURPLE + "Your weapon is already poisoned!", lastMessage(this.player));
		assertEquals(1, poison.getAmount());
		LivingEntity zombie = zombie(180);
		damage(this.player, zombie, DamageCause.ENTITY_ATTACK);
		assertEquals(ChatColor.DARK_PURPLE + "The zombie has been poisoned!", lastMessage(this.player));
		// 240 ticks are 12 seconds, by which the zombie's 20 health is expected to be down to 10.
		this.server.getScheduler().runTicks(20 * 12);
		assertEquals(20 - 10, zombie.getHealth(), 0);
		rightClick(this.player, null, null);
		assertNull(this.player.getItemInHand());
		damage(this.player, op("Altair"), DamageCause.ENTITY_ATTACK);
		assertEquals(ChatColor.DARK_PURPLE + "Altair has been poisoned!", lastMessage(this.player));
	}
}
