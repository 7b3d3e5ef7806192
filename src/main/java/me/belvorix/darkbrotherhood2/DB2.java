package me.belvorix.darkbrotherhood2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import me.belvorix.darkbrotherhood2.event.DBListener;
import me.belvorix.darkbrotherhood2.item.PoisonItem;
import me.belvorix.darkbrotherhood2.item.ShurikenItem;
import me.belvorix.darkbrotherhood2.manager.CommandManager;
import me.belvorix.darkbrotherhood2.manager.EnergyManager;
import me.belvorix.darkbrotherhood2.manager.PermissionManager;
import me.belvorix.darkbrotherhood2.manager.TimeManager;

import org.bukkit.block.Block;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; the listener and managers reach the shared caches through this instance.
 */
public class DB2 extends JavaPlugin {

	public static Logger log;
	
	public PluginManager pm; //Used to cache getPluginManager()
	public PermissionManager permissions; //Manages permissions throughout the plugin
	public TimeManager time; //Runs every second, for making timed stuff
	public EnergyManager energy; //Handles energy mechanics
	public CommandManager commands; //Handles commands
	
	public Config config;
	public File configFile;
	/**
	 * Unique ids, as strings, of arrows and dropped items that count as shuriken; lookups compare
	 * these strings.
	 */
	public ArrayList<String> shuriken; //Used to cache shuriken
	public ArrayList<Player> stealthPlayers; //Used to cache players invisible
	public ArrayList<Player> poisoners; //Used to stored players who have equipped poison
	public HashMap<LivingEntity, Integer> poisoned; //Used to store LivingEntity:PoisonDuration
	/**
	 * At most one glass block per player: setGlass breaks the previous one before storing the new
	 * one.
	 */
	public HashMap<Player, Block> glass; //Used to store block placed by climbing
	public HashMap<Player, Integer> playerEnergy; // Used to store and cache player energy as <Player, Energy>
	public String dataPath; //The path to this plugin's data storage
	
	public Metrics metrics; //Handles usage statistics
	
	@Override
	public void onDisable() {
		log.info("DarkBrotherhood 2 has been disabled.");
		
		shuriken.clear();
		stealthPlayers.clear();
		poisoners.clear();
		poisoned.clear();
		playerEnergy.clear();
		
		// Breaks every climbing glass block still standing, so none stay in the world after the
		// plugin stops; each drops as an item.
		for(Map.Entry<Player, Block> entry : glass.entrySet()) {
			entry.getValue().breakNaturally();
		}
		
	}
	
	@Override
	public void onEnable() {
		
		log = Logger.getLogger("Minecraft");
		
		//Managers
		pm = getServer().getPluginManager();
		time = new TimeManager(this);
		permissions = new PermissionManager(this);
		energy = new EnergyManager(this);
		commands = new CommandManager(this);
		config = new Config(this);
		
		//Caches
		shuriken = new ArrayList<String>();
		stealthPlayers = new ArrayList<Player>();
		poisoners = new ArrayList<Player>();
		poisoned = new HashMap<LivingEntity, Integer>();
		glass = new HashMap<Player, Block>();
		playerEnergy = new HashMap<Player, Integer>();
		
		//Register listeners
		pm.registerEvents(new DBListener(this), this);
		
		//Set up usage statistics
		try {
			metrics = new Metrics(this);
			Metrics.Graph graph = metrics.createGraph("Used Features");
			graph.addPlotter(MetricData.climbingPlotter());
			graph.addPlotter(MetricData.shurikenPlotter());
			graph.addPlotter(MetricData.assassinationPlotter());
			graph.addPlotter(MetricData.stealthPlotter());
			graph.addPlotter(MetricData.leapPlotter());
			graph.addPlotter(MetricData.poisonPlotter());
			
			metrics.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Read whether or not the metrics setup above threw.
		try {
			loadData();
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		
		//Get the ball rolling
		getServer().getScheduler().scheduleSyncRepeatingTask(this, time, 0L, 20L);
		
		
		// getCommand returns null unless db is declared in plugin.yml.
		getCommand("db").setExecutor(commands);
		
		getServer().addRecipe(ShurikenItem.getItemRecipe());
		getServer().addRecipe(PoisonItem.getItemRecipe());
		
		log.info("DarkBrotherhood 2 by ExampleDev is now enabled!");
	}
	
	/**
	 * On first run writes the bundled config.yml to the data folder; on every run loads the file
	 * and copies it into Config.
	 */
	private void loadData() throws IOException, InvalidConfigurationException {
    	
    	File folder = getDataFolder();
    	
    	if(!folder.exists()) {
    		folder.mkdir();
    	}
    	
    	this.dataPath = folder.getPath() + File.separator;
    	
    	this.configFile = new File(this.dataPath + "config.yml");
    	
    	if(!this.configFile.exists()) {
    		this.configFile.createNewFile();
    		
    		YamlConfiguration defaultConfig = new YamlConfiguration();
    		defaultConfig.load(this.getResource("config.yml"));
    		
    		getConfig().setDefaults(defaultConfig);
    		
    		defaultConfig.save(configFile);
    		getConfig().load(configFile);
    			
    		// Set after the bundled file was saved, so this list replaces whatever climbable list
    		// the bundled file has, and is written to disk with it.
    		List<Integer> climbableBlocks = new ArrayList<Integer>(Arrays.asList(1, 4, 5, 24, 45, 98)); //Stone, Cobblestone, Wood, Sandstone, Brick, Stone Brick
    		getConfig().set("Climbing.Climbable Blocks", climbableBlocks);
    		
    		getConfig().save(configFile);
    	}
    	
    	// Loaded on every start so edits to the file apply; Config.loadConfig must come after
    	// this.
    	getConfig().load(configFile);
    	
    	Config.loadConfig(this);
    }
	
	/**
	 * Breaking the previous block first keeps each player down to one glass block; the broken
	 * block drops as an item.
	 */
	public void setGlass(Player player, Block glassBlock) {
		if(this.glass.containsKey(player)) {
			this.glass.get(player).breakNaturally();
		}
		this.glass.put(player, glassBlock);
	}
	
}
