/*
 * Checks that a config.yml that fails to parse is reported on standard error while enable still
 * finishes with its initial values, and that a fixed file counts from the next enable. System.err
 * is swapped for a buffer only around start and restored in finally so later output is not lost.
 */
package me.belvorix.darkbrotherhood2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class ConfigTest extends PluginTest {

	@Test
	public void malformedConfigKeepsInitialValuesAndEditsApplyAtTheNextEnable() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		System.setErr(new PrintStream(report, true));
		try {
			start("Stealth: [unclosed\n");
		} finally {
			System.setErr(err);
		}
		assertTrue(report.toString().contains("InvalidConfigurationException"));
		assertNotNull(this.db2.getCommand("db").getExecutor());
		assertTrue(Config.STEALTH);
		assertTrue(Config.CLIMBING_BLOCKS.isEmpty());

		reconfigure("Stealth:\n  Enabled: false\nClimbing:\n  Climbable Blocks: [20]\n");
		assertFalse(Config.STEALTH);
		assertEquals(Arrays.asList(20), Config.CLIMBING_BLOCKS);
		assertTrue(Config.CLIMBING);
		assertEquals(20L, Config.STEALTH_DELAY);
	}
}
