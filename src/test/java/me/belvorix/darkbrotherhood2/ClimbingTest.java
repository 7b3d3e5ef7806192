/*
 * Checks, through hand-built right-click events, when clicking a face of a block moves a player
 * and puts glass under them. setUp makes a sneaking op and a stone block at 0, 64, 0 for every
 * test to click. Each player is expected to have at most one glass, which turns back to air at
 * their next climb, at a top-face click or when they stop sneaking.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertEquals;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class ClimbingTest extends PluginTest {
	private Player player;
	private Block stone;

	@Before
	public void setUp() throws Exception {
		start(null);
		this.player = op("Ezio");
		this.player.setSneaking(true);
		this.stone = this.world.getBlockAt(0, 64, 0);
		this.stone.setType(Material.STONE);
	}

	@Test
	public void climbMovesBesideTheFaceOneLowerAndPlacesGlassUnder() {
		// Starting in the block north of the stone keeps x and z, so the check sees only the drop
		// from 64 to 63 and the kept yaw and pitch.
		this.player.teleport(new Location(this.world, 0.5, 64, -0.5, 90, 10));
		rightClick(this.player, this.stone, BlockFace.NORTH);
		Location at = this.player.getLocation();
		assertEquals("0.5 63.0 -0.5 90.0 10.0", at.getX() + " " + at.getY() + " " + at.getZ() + " " + at.getYaw() + " " + at.getPitch());
		assertEquals(Material.GLASS, this.world.getBlockAt(0, 62, -1).getType());
	}

	@Test
	public void oneGlassPerPlayerBrokenByTheNextClimbStandingUpOrTheTopFace() {
		rightClick(this.player, this.stone, BlockFace.EAST);
		Block first = this.world.getBlockAt(1, 62, 0);
		rightClick(this.player, this.stone, BlockFace.SOUTH);
		Block second = this.world.getBlockAt(0, 62, 1);
		assertEquals(Material.AIR, first.getType());
		assertEquals(Material.GLASS, second.getType());
		// A top-face click is expected to lift the player to 65, onto the stone, and clear the
		// glass.
		rightClick(this.player, this.stone, BlockFace.UP);
		assertEquals(Material.AIR, second.getType());
		assertEquals(Material.STONE, this.stone.getType());
		assertEquals(65, this.player.getLocation().getY(), 0);
		rightClick(this.player, this.stone, BlockFace.WEST);
		this.player.setSneaking(false);
		call(new PlayerToggleSneakEvent(this.player, false));
		assertEquals(Material.AIR, this.world.getBlockAt(-1, 62, 0).getType());
	}

	@Test
	public void noClimbWithAnItemStandingOnUnlistedBlocksOrWithoutPermission() {
		// The four clicks below each lack one need in turn: an empty hand, sneaking, a listed
		// block and permission; y still at 64 shows none of them moved the player.
		this.player.setItemInHand(new ItemStack(Material.FLINT.getId(), 1));
		rightClick(this.player, this.stone, BlockFace.EAST);
		this.player.setItemInHand(null);
		this.player.setSneaking(false);
		rightClick(this.player, this.stone, BlockFace.EAST);
		this.player.setSneaking(true);
		this.stone.setType(Material.GLASS);
		rightClick(this.player, this.stone, BlockFace.EAST);
		this.stone.setType(Material.STONE);
		this.player.setOp(false);
		rightClick(this.player, this.stone, BlockFace.EAST);
		assertEquals(64, this.player.getLocation().getY(), 0);
		this.player.grant("DB2.climb");
		rightClick(this.player, this.stone, BlockFace.EAST);
		assertEquals(63, this.player.getLocation().getY(), 0);
	}
}
