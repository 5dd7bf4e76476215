package org.midevia.teleportpads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Stand-in for the MCStats Metrics client that plug-ins carried. Its statistics server is gone, so
 * each report prints every graph's plotters with their values on the console instead of sending
 * them: once at start, then every 15 minutes.
 */
public class Metrics {
	private static final long REPORT_TICKS = 15 * 60 * 20;
	private final JavaPlugin plugin;
	private final List<Graph> graphs = new ArrayList<>();

	/** Declares the IOException of the client, which read its settings file here. */
	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public Graph createGraph(String name) {
		Graph graph = new Graph(name);
		graphs.add(graph);
		return graph;
	}

	public void start() {
		BukkitRunnable report = new BukkitRunnable() {
			@Override
			public void run() {
				for(Graph graph : graphs) {
					for(Plotter plotter : graph.plotters) {
						Bukkit.print("metrics: " + graph.name + ": " + plotter.name + " = " + plotter.getValue());
					}
				}
			}
		};
		report.run();
		// Reports on the server thread whatever the opt-out; the client posted asynchronously
		// unless opted out.
		report.runTaskTimer(plugin, REPORT_TICKS, REPORT_TICKS);
	}

	public static class Graph {
		private final String name;
		private final List<Plotter> plotters = new ArrayList<>();

		private Graph(String name) {
			this.name = name;
		}

		public void addPlotter(Plotter plotter) {
			plotters.add(plotter);
		}
	}

	public abstract static class Plotter {
		private final String name;

		public Plotter(String name) {
			this.name = name;
		}

		public abstract int getValue();
	}
}
