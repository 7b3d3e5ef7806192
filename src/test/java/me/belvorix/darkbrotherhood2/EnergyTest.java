/*
 * Checks how energy rises from the repeating timer and from sugar, its cap at 100, and the
 * settings that put it on the hunger bar or show the bar after each change. eatSugar holds 5 sugar
 * and clicks air; yellowBars counts yellow bar marks by splitting on them, with limit -1 so marks
 * at the very end still count.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertEquals;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class EnergyTest extends PluginTest {
	private Player player;

	@Before
	public void setUp() throws Exception {
		start(null);
		this.player = op("Ezio");
	}

	private void eatSugar() {
		this.player.setItemInHand(new ItemStack(Material.SUGAR.getId(), 5));
		rightClick(this.player, null, null);
	}

	private int yellowBars(String message) {
		return message.split(ChatColor.YELLOW + "\\|", -1).length - 1;
	}

	@Test
	public void timerAndSugarRestoreEnergyUpToTheMaximum() {
		this.db2.energy.setEnergy(this.player, 50);
		this.server.getScheduler().runTicks(1);
		assertEquals(54, this.db2.energy.getEnergy(this.player));
		eatSugar();
		assertEquals(79, this.db2.energy.getEnergy(this.player));
		assertEquals(4, this.player.getItemInHand().getAmount());
		assertEquals(39, yellowBars(lastMessage(this.player)));
		this.server.getScheduler().runTicks(20 * 6);
		assertEquals(100, this.db2.energy.getEnergy(this.player));
	}

	@Test
	public void hungerBarTakesTheChangesInstead() throws Exception {
		reconfigure("Energy:\n  Use Hunger Bar: true\n");
		this.db2.energy.setEnergy(this.player, 50);
		this.player.setFoodLevel(10);
		this.server.getScheduler().runTicks(1);
		// On the hunger bar, food 10 gains 4 in a tick, removing 20 stops at 0, and sugar fills it
		// to 20, while stored energy stays at 50.
		assertEquals(14, this.player.getFoodLevel());
		this.db2.energy.removeEnergy(this.player, 20);
		assertEquals(0, this.player.getFoodLevel());
		eatSugar();
		assertEquals(20, this.player.getFoodLevel());
		assertEquals(50, this.db2.energy.getEnergy(this.player));
	}

	@Test
	public void alwaysShownBarShowsTheEnergyAfterEachChange() throws Exception {
		reconfigure("Energy:\n  Always Show Energy Bar: true\n");
		this.db2.energy.setEnergy(this.player, 0);
		this.server.getScheduler().runTicks(1);
		// 0 becomes 4 after a tick and shows 2 bars, 2 shows 1, and 79 showed 39: half the energy,
		// rounded down.
		assertEquals(2, yellowBars(lastMessage(this.player)));
		this.db2.energy.removeEnergy(this.player, 2);
		assertEquals(1, yellowBars(lastMessage(this.player)));
		assertEquals(2, this.player.getMessages().size());
	}
}
