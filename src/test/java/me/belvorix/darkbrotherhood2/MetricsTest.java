/*
 * Catches Minecraft logger records that start with "Used Features" and checks two reports: all
 * zeros on the first tick, then, after one climb and two sneaking falls, 1 in the first count and
 * 2 in the fifth.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

public class MetricsTest extends PluginTest {

	@Test
	public void reportLogsTheUsedFeatureCounts() throws Exception {
		final List<String> reports = new ArrayList<String>();
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				if(record.getMessage().startsWith("Used Features")) {
					reports.add(record.getMessage());
				}
			}
			public void flush() {
			}
			public void close() {
			}
		});
		start(null);
		this.server.getScheduler().runTicks(1);
		assertEquals("Used Features: 0, 0, 0, 0, 0, 0", reports.get(0));
		Player player = op("Ezio");
		player.setSneaking(true);
		Block stone = this.world.getBlockAt(0, 64, 0);
		stone.setType(Material.STONE);
		// As a sneaking op beside stone, this click is a climb and each fall below is cut, so each
		// should be counted.
		rightClick(player, stone, BlockFace.EAST);
		call(new EntityDamageEvent(player, DamageCause.FALL, 10));
		call(new EntityDamageEvent(player, DamageCause.FALL, 10));
		// 17999 more ticks bring no second report; the next one, 18000 after the first, does.
		this.server.getScheduler().runTicks(17999);
		assertEquals(1, reports.size());
		this.server.getScheduler().runTicks(1);
		assertEquals("Used Features: 1, 0, 0, 0, 2, 0", reports.get(1));
	}
}
