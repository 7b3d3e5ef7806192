/*
 * Checks hiding while sneaking in the dark, seen through whether a second op can still see the
 * player: the delay before it starts, its energy cost, and the light, energy and hunger checks
 * that stop or end it. setUp turns sky light to 0, and sneak sets the flag and fires the toggle
 * event together.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.junit.Before;
import org.junit.Test;

public class StealthTest extends PluginTest {
	private Player player;
	private Player watcher;

	@Before
	public void setUp() throws Exception {
		start(null);
		this.player = op("Ezio");
		this.watcher = op("Altair");
		this.world.setSkyLight(0);
	}

	private void sneak(boolean sneaking) {
		this.player.setSneaking(sneaking);
		call(new PlayerToggleSneakEvent(this.player, sneaking));
	}

	private void seconds(int seconds) {
		this.server.getScheduler().runTicks(20 * seconds);
	}

	@Test
	public void sneakingInTheDarkHidesAfterTheDelayUntilStandingUp() {
		sneak(true);
		// Hiding is expected exactly 20 ticks after the sneak; entering takes 100 to 60, and each
		// later second adds 4 and costs 5, giving 59.
		this.server.getScheduler().runTicks(19);
		assertTrue(this.watcher.canSee(this.player));
		this.server.getScheduler().runTicks(1);
		assertFalse(this.watcher.canSee(this.player));
		assertEquals(60, this.db2.energy.getEnergy(this.player));
		assertEquals(ChatColor.GRAY + "You are now invisible!", lastMessage(this.player));
		seconds(1);
		assertEquals(60 + 4 - 5, this.db2.energy.getEnergy(this.player));
		sneak(false);
		assertTrue(this.watcher.canSee(this.player));
		assertEquals(ChatColor.DARK_RED + "You are no longer invisible!", lastMessage(this.player));
	}

	@Test
	public void timerEndsStealthOnLightOrLowEnergy() {
		this.world.getBlockAt(0, 63, 0).setType(Material.STONE);
		sneak(true);
		seconds(1);
		// Sky light 9 ends stealth at the next check while 8 allows it; energy 0 also ends it.
		this.world.setSkyLight(9);
		seconds(1);
		assertTrue(this.watcher.canSee(this.player));
		assertEquals(ChatColor.DARK_RED + "You are no longer invisible!", lastMessage(this.player));
		this.world.setSkyLight(8);
		sneak(false);
		sneak(true);
		seconds(1);
		assertFalse(this.watcher.canSee(this.player));
		this.db2.energy.setEnergy(this.player, 0);
		seconds(1);
		assertTrue(this.watcher.canSee(this.player));
	}

	@Test
	public void noStealthInBrightLightWithLowEnergyOrWhenStandingUpEarly() {
		sneak(true);
		// Standing up after 10 ticks, before the delay ends, is expected to cancel hiding at no
		// energy cost.
		this.server.getScheduler().runTicks(10);
		sneak(false);
		seconds(2);
		assertTrue(this.watcher.canSee(this.player));
		assertEquals(100, this.db2.energy.getEnergy(this.player));
		this.world.setSkyLight(9);
		sneak(true);
		seconds(2);
		assertTrue(this.watcher.canSee(this.player));
		sneak(false);
		this.world.setSkyLight(0);
		// Energy of 39 when the sneak starts is expected to block hiding, and failed attempts send
		// no message.
		this.db2.energy.setEnergy(this.player, 39);
		sneak(true);
		seconds(2);
		assertTrue(this.watcher.canSee(this.player));
		assertTrue(this.player.getMessages().isEmpty());
	}

	@Test
	public void hungerBarIsTheEnergyThatStealthNeeds() throws Exception {
		// On the hunger bar with an entry cost of 4, food 3 cannot hide, food 20 can, and food 0
		// ends stealth at the next check.
		reconfigure("Energy:\n  Use Hunger Bar: true\nStealth:\n  Initial Energy Usage: 4\n  Energy Usage Per Second: 5\n");
		this.player.setFoodLevel(3);
		sneak(true);
		seconds(1);
		assertTrue(this.watcher.canSee(this.player));
		sneak(false);
		this.player.setFoodLevel(20);
		sneak(true);
		seconds(1);
		assertFalse(this.watcher.canSee(this.player));
		this.player.setFoodLevel(0);
		seconds(1);
		assertTrue(this.watcher.canSee(this.player));
	}
}
