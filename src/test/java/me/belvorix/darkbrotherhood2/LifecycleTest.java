/*
 * Checks what enabling, /db reload and disabling leave behind: the written config, recipes,
 * command executor, energy timer, help text and emptied per-player state. Each test starts its own
 * server over a fresh temporary folder.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Iterator;

import me.belvorix.darkbrotherhood2.item.PoisonItem;
import me.belvorix.darkbrotherhood2.item.ShurikenItem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class LifecycleTest extends PluginTest {

	@Test
	public void startWritesTheConfigAndRegistersRecipesCommandAndTimer() throws Exception {
		start(null);
		// Parsing both files compares content, not formatting, so the first start must write the
		// bundled config.yml unchanged.
		Object written = new Yaml().load(new FileInputStream(new File(this.folder.getRoot(), "DarkBrotherhood2/config.yml")));
		assertEquals(new Yaml().load(this.db2.getResource("config.yml")), written);
		assertEquals(Arrays.asList(1, 4, 5, 24, 45, 98), Config.CLIMBING_BLOCKS);
		Iterator<Recipe> recipes = this.server.recipeIterator();
		// The recipe list keeps insertion order, so the shuriken recipe is expected before the
		// poison one.
		assertEquals(ShurikenItem.NAME, recipes.next().getResult().getItemMeta().getDisplayName());
		assertEquals(PoisonItem.NAME, recipes.next().getResult().getItemMeta().getDisplayName());
		assertSame(this.db2.commands, this.db2.getCommand("db").getExecutor());
		Player player = op("Ezio");
		this.db2.energy.setEnergy(player, 50);
		// 50 becomes 58 after 21 ticks: two timer runs of 4, one on the first tick and one 20
		// ticks later.
		this.server.getScheduler().runTicks(21);
		assertEquals(58, this.db2.energy.getEnergy(player));
	}

	@Test
	public void dbListsCommandsAndShowsEnergyToPlayersOnly() throws Exception {
		start(null);
		Player player = op("Ezio");
		assertTrue(this.server.dispatchCommand(player, "db"));
		// The help lines are read by position, reload third and energy fourth.
		assertTrue(player.getMessages().get(2).contains("/db reload"));
		assertTrue(player.getMessages().get(3).contains("/db energy"));
		this.server.dispatchCommand(player, "db energy");
		assertTrue(lastMessage(player).startsWith("Energy: "));
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true));
		try {
			// The console's reply goes to standard output, so System.out is captured here and
			// restored in finally.
			this.server.dispatchCommand(this.server.getConsoleSender(), "db energy");
		} finally {
			System.setOut(out);
		}
		assertEquals("Consoles don't have energy you dick!", console.toString().trim());
	}

	@Test
	public void reloadRereadsTheConfigAndLeavesOneListener() throws Exception {
		start(null);
		Player player = op("Ezio");
		// Sugar set to restore 10 is written without a restart, so gaining exactly 10 shows that
		// reload re-read the file and that only one listener answered; a second one would give 70.
		writeConfig("Energy:\n  Energy Item Restoration: 10\n");
		this.server.dispatchCommand(player, "db reload");
		assertEquals(ChatColor.GREEN + "DarkBrotherhood 2 reloaded.", lastMessage(player));
		this.db2.energy.setEnergy(player, 50);
		player.setItemInHand(new ItemStack(Material.SUGAR.getId(), 1));
		rightClick(player, null, null);
		assertEquals(60, this.db2.energy.getEnergy(player));
	}

	@Test
	public void disableBreaksClimbingGlassAndEmptiesCaches() throws Exception {
		start(null);
		Player player = op("Ezio");
		player.setSneaking(true);
		Block stone = this.world.getBlockAt(0, 64, 0);
		stone.setType(Material.STONE);
		rightClick(player, stone, BlockFace.EAST);
		Block glass = this.world.getBlockAt(1, 62, 0);
		assertEquals(Material.GLASS, glass.getType());
		// A tick lets the timer fill playerEnergy, so the check after disable sees it emptied.
		this.server.getScheduler().runTicks(1);
		assertFalse(this.db2.playerEnergy.isEmpty());
		this.server.getPluginManager().disablePlugin(this.db2);
		assertEquals(Material.AIR, glass.getType());
		assertTrue(this.db2.playerEnergy.isEmpty());
		assertTrue(this.db2.shuriken.isEmpty() && this.db2.stealthPlayers.isEmpty() && this.db2.poisoners.isEmpty() && this.db2.poisoned.isEmpty());
	}
}
