package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit server API: settings read by dotted paths, where a value that is set
 * wins over the default at the same path.
 */
public class ConfigurationSection {

    protected final Map<String, Object> values;
    protected final Map<String, Object> defaults;

    public ConfigurationSection(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every entry is turned into text with String.valueOf, nulls and nested maps included.
        // Bukkit instead keeps only strings and primitive wrappers.
        if (get(path) instanceof List<?> entries) {
            for (Object entry : entries) {
                list.add(String.valueOf(entry));
            }
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        if (!(get(path) instanceof Map)) {
            return null;
        }
        return new ConfigurationSection(section(values, path), section(defaults, path));
    }

    /**
     * The keys directly in this section; deep keys are not listed in this stand-in.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>(defaults.keySet());
        keys.addAll(values.keySet());
        return keys;
    }

    private static Object find(Map<String, Object> map, String path) {
        Object node = map;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> section)) {
                return null;
            }
            node = section.get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Map<String, Object> map, String path) {
        return find(map, path) instanceof Map<?, ?> section ? (Map<String, Object>) section : new LinkedHashMap<>();
    }
}
