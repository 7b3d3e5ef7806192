// Stand-in for the MCStats Metrics client: the statistics server cannot be reached, so each graph is logged instead.
package me.belvorix.darkbrotherhood2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;
	private final List<Graph> graphs = new ArrayList<Graph>();

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public Graph createGraph(String name) {
		Graph graph = new Graph(name);
		this.graphs.add(graph);
		return graph;
	}

	public boolean start() {
		this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
			public void run() {
				for(Graph graph : graphs) {
					StringBuilder line = new StringBuilder(graph.name + ":");
					for(int i = 0; i < graph.plotters.size(); i++) {
						line.append(i == 0 ? " " : ", ").append(graph.plotters.get(i).getValue());
					}
					Logger.getLogger("Minecraft").info(line.toString());
				}
			}
		}, 0L, 18000L);
		// Always true here; the MCStats client returns false without scheduling when the server
		// has opted out.
		return true;
	}

	public static class Graph {
		private final String name;
		private final List<Plotter> plotters = new ArrayList<Plotter>();

		private Graph(String name) {
			this.name = name;
		}

		public void addPlotter(Plotter plotter) {
			this.plotters.add(plotter);
		}
	}

	public static abstract class Plotter {
		public abstract int getValue();
	}
}
