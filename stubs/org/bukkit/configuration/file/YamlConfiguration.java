// Stand-in for Bukkit's YamlConfiguration: SnakeYAML parses and writes the maps, in block style.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@Override
	@SuppressWarnings("unchecked")
	protected void read(Reader reader) throws InvalidConfigurationException {
		Object data;
		try {
			data = new Yaml().load(reader);
		} catch(YAMLException e) {
			throw new InvalidConfigurationException("Malformed YAML", e);
		}
		if(data != null && !(data instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a map", null);
		}
		// The parsed map is kept as it stands, whereas Bukkit copies it into nested configuration
		// sections.
		this.root = data == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) data;
	}

	@Override
	protected void write(Writer writer) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		new Yaml(options).dump(this.root, writer);
	}
}
