/*
 * Uses a sneaking 10-point fall as the probe: with Use Permissions on, a non-op needs DB2.leap or
 * DB2.* and DB2.climb alone is not enough; with it off, only op counts and granted nodes are
 * ignored.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

public class PermissionTest extends PluginTest {

	/** A sneaking fall, which leap of faith cuts only for a permitted player. */
	private boolean leaps(Player player) {
		player.setSneaking(true);
		EntityDamageEvent fall = new EntityDamageEvent(player, DamageCause.FALL, 10);
		call(fall);
		return fall.getDamage() < 10;
	}

	@Test
	public void usePermissionsNeedsTheFeatureNodeOrTheWildcard() throws Exception {
		start(null);
		// addPlayer, unlike op, leaves the player without op, so only granted nodes can allow the
		// leap.
		Player player = this.server.addPlayer("Ezio");
		assertFalse(leaps(player));
		player.grant("DB2.climb");
		assertFalse(leaps(player));
		player.grant("DB2.leap");
		assertTrue(leaps(player));
		Player other = this.server.addPlayer("Altair");
		other.grant("DB2.*");
		assertTrue(leaps(other));
	}

	@Test
	public void withoutPermissionsOnlyOpsMay() throws Exception {
		start("General:\n  Use Permissions: false\n");
		Player player = this.server.addPlayer("Ezio");
		player.grant("DB2.*");
		assertFalse(leaps(player));
		player.setOp(true);
		assertTrue(leaps(player));
	}
}
