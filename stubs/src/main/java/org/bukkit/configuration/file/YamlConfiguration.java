// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    private YamlConfiguration(Map<?, ?> values) {
        super(values);
    }

    // A file that is missing or can't be read gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<?, ?> values = new Yaml().load(reader);
            return new YamlConfiguration(values == null ? Map.of() : values);
        } catch (IOException e) {
            return new YamlConfiguration(Map.of());
        }
    }

    public void addDefault(String path, Object value) {
        // Stored at once as one top-level key, even for a dotted path, where Bukkit keeps defaults
        // apart and nests by dots.
        map.putIfAbsent(path, value);
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
        Files.writeString(file.toPath(), header + new Yaml().dump(toMap()));
    }
}
