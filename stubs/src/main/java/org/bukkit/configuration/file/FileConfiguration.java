// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection implements Configuration {
    protected FileConfiguration(Map<?, ?> values) {
        super(values);
    }
}
