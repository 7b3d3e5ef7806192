/*
 * Base of the tests: start builds a new Server over the rule's temporary folder, loads the plugin
 * and enables it, and the helpers write config, restart, fire events and read chat. server, world
 * and db2 stay null until start runs, so every helper other than start must follow it.
 */
package me.belvorix.darkbrotherhood2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the plugin as the stand-in server does: plugin.yml, then enable.
 */
public abstract class PluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected World world;
	protected DB2 db2;

	/** Writes the given YAML as config.yml first, as a server admin would. */
	protected void start(String config) throws Exception {
		this.server = new Server(this.folder.getRoot());
		this.world = this.server.getWorld();
		this.db2 = (DB2) this.server.loadPlugin();
		// The config goes in after load, because the data folder comes from the plugin, and before
		// enable, which reads it.
		if(config != null) {
			writeConfig(config);
		}
		this.server.getPluginManager().enablePlugin(this.db2);
	}

	protected void writeConfig(String config) throws IOException {
		// The plugin's own folder may not exist on a first start, so it is made first.
		this.db2.getDataFolder().mkdirs();
		FileWriter writer = new FileWriter(new File(this.db2.getDataFolder(), "config.yml"));
		writer.write(config);
		writer.close();
	}

	/** Edits config.yml and restarts the plugin, as an admin does. */
	protected void reconfigure(String config) throws IOException {
		writeConfig(config);
		this.server.getPluginManager().disablePlugin(this.db2);
		this.server.getPluginManager().enablePlugin(this.db2);
	}

	protected String lastMessage(Player player) {
		return player.getMessages().get(player.getMessages().size() - 1);
	}

	protected Player op(String name) {
		Player player = this.server.addPlayer(name);
		player.setOp(true);
		return player;
	}

	protected void call(Event event) {
		this.server.getPluginManager().callEvent(event);
	}

	protected void rightClick(Player player, Block block, BlockFace face) {
		// A null block makes a right-click in air, otherwise on that block; the item is whatever
		// is in hand.
		call(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, player.getItemInHand(), block, face));
	}
}
