// Stand-in for Bukkit's InvalidConfigurationException.
package org.bukkit.configuration;

/**
 * Only the message-and-cause constructor exists here, while Bukkit also offers no-argument,
 * message-only and cause-only ones.
 */
public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
