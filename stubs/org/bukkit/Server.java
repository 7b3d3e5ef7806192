// Stand-in for Bukkit's Server: one world, its players, recipes and commands, the plugin loaded from
// plugin.yml on the class path, and a console start that reads commands from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final World world = new World();
	private final List<Player> players = new ArrayList<Player>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	public Player[] getOnlinePlayers() {
		return this.players.toArray(new Player[0]);
	}

	public void addRecipe(ShapedRecipe recipe) {
		this.recipes.add(recipe);
	}

	/**
	 * Only recipes added through addRecipe, in insertion order; a Bukkit server's iterator also
	 * yields its built-in recipes.
	 */
	public Iterator<Recipe> recipeIterator() {
		return this.recipes.iterator();
	}

	public ConsoleCommandSender getConsoleSender() {
		return this.console;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		// The label is matched case-sensitively, whereas Bukkit's command map lowercases it.
		PluginCommand command = this.commands.get(words[0]);
		// A command with no executor set gives false here, while in Bukkit a plugin command falls
		// back to its owning plugin.
		if(command == null || command.getExecutor() == null) {
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws Exception {
		InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml");
		Map<String, Object> description = (Map<String, Object>) new Yaml().load(in);
		in.close();
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if(declared != null) {
			for(String name : declared.keySet()) {
				this.commands.put(name, new PluginCommand(name));
			}
		}
		this.pluginsFolder.mkdirs();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(this.pluginsFolder, (String) description.get("name")), this.commands);
		return plugin;
	}

	public Player addPlayer(String name) {
		Player player = new Player(this.world, new Location(this.world, 0.5, 64, 0.5), name);
		this.players.add(player);
		return player;
	}

	public World getWorld() {
		return this.world;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		JavaPlugin plugin = server.loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if(!line.trim().isEmpty() && !server.dispatchCommand(server.console, line)) {
				System.out.println("Unknown command.");
			}
		}
		server.getPluginManager().disablePlugin(plugin);
	}
}
