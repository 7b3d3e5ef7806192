// Stand-in for Bukkit's PluginManager: registers @EventHandler methods and calls them, enables and disables plugins.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		JavaPlugin plugin;
		Listener listener;
		Method method;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				Handler handler = new Handler();
				handler.plugin = plugin;
				handler.listener = listener;
				handler.method = method;
				this.handlers.add(handler);
			}
		}
	}

	public void callEvent(Event event) {
		// Handlers run in registration order, not by priority as in Bukkit.
		for(Handler handler : new ArrayList<Handler>(this.handlers)) {
			if(!handler.method.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
				continue;
			}
			try {
				handler.method.invoke(handler.listener, event);
			} catch(InvocationTargetException e) {
				if(e.getCause() instanceof RuntimeException) {
					throw (RuntimeException) e.getCause();
				}
				throw new RuntimeException(e.getCause());
			} catch(IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		Iterator<Handler> iterator = this.handlers.iterator();
		while(iterator.hasNext()) {
			if(iterator.next().plugin == plugin) {
				iterator.remove();
			}
		}
		plugin.getServer().getScheduler().cancelTasks(plugin);
	}
}
