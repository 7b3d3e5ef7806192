// Stand-in for Bukkit's JavaPlugin: the plugin's server, data folder, commands and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	public void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return this.server;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public FileConfiguration getConfig() {
		if(this.config == null) {
			reloadConfig();
		}
		return this.config;
	}

	public void reloadConfig() {
		this.config = new YamlConfiguration();
		File file = new File(this.dataFolder, "config.yml");
		try {
			YamlConfiguration defaults = new YamlConfiguration();
			// Without a bundled config.yml this throws, so the data folder's file is never loaded;
			// Bukkit loads the file and skips the defaults.
			defaults.load(getResource("config.yml"));
			this.config.setDefaults(defaults);
			if(file.exists()) {
				this.config.load(file);
			}
		} catch(Exception e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
		}
	}

	public PluginCommand getCommand(String name) {
		return this.commands.get(name);
	}
}
