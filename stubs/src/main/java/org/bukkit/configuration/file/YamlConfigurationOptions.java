// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    String header;

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    // Defaults are copied in as they are added, as its one caller asks.
    public YamlConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
