// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    // Keys become text, maps sections.
    protected MemorySection(Map<?, ?> values) {
        values.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map<?, ?> section ? new MemorySection(section) : value));
    }

    // The value at a dotted path, or null.
    public Object get(String path) {
        Object value = this;
        for (String key : path.split("\\.")) {
            value = value instanceof MemorySection section ? section.map.get(key) : null;
        }
        return value;
    }

    // Its callers ask for no deeper keys.
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> values.put(key, value instanceof MemorySection section ? section.toMap() : value));
        return values;
    }
}
