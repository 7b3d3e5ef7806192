// Stand-in for Bukkit's BukkitScheduler: tasks run on server ticks, which runTicks advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, whose server loop advances ticks by itself, time here moves only when runTicks is
 * called, so no task runs until then.
 */
public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int nextId = 1;
	private long tick;

	private static class Task {
		JavaPlugin plugin;
		Runnable runnable;
		long due;
		long period;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
		return scheduleSyncRepeatingTask(plugin, runnable, delay, -1);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.plugin = plugin;
		task.runnable = runnable;
		task.due = this.tick + Math.max(1, delay);
		task.period = period;
		this.tasks.put(this.nextId, task);
		return this.nextId++;
	}

	public void cancelTask(int taskId) {
		this.tasks.remove(taskId);
	}

	public void cancelTasks(JavaPlugin plugin) {
		Iterator<Task> iterator = this.tasks.values().iterator();
		while(iterator.hasNext()) {
			if(iterator.next().plugin == plugin) {
				iterator.remove();
			}
		}
	}

	public void runTicks(long n) {
		for(long i = 0; i < n; i++) {
			this.tick++;
			for(Integer id : new ArrayList<Integer>(this.tasks.keySet())) {
				Task task = this.tasks.get(id);
				if(task == null || task.due > this.tick) {
					continue;
				}
				if(task.period < 0) {
					this.tasks.remove(id);
				} else {
					task.due += Math.max(1, task.period);
				}
				task.runnable.run();
			}
		}
	}
}
