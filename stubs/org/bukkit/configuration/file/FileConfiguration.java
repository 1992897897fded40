package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server API: a YAML settings file over the defaults a plugin bundles.
 */
public class FileConfiguration extends ConfigurationSection {

    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        super(values, defaults);
    }

    /**
     * In this stand-in the options are set on the configuration itself.
     */
    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean value) {
        copyDefaults = value;
    }

    /**
     * Writes the values, with the missing defaults added to them when copyDefaults is on.
     */
    public void save(File file) throws IOException {
        if (copyDefaults) {
            addMissing(values, defaults);
        }
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, writer);
        }
    }

    /**
     * Reads and closes a YAML stream; nothing to read gives an empty map.
     */
    public static Map<String, Object> read(InputStream in) {
        try (in) {
            Map<String, Object> map = in == null ? null : new Yaml().load(in);
            return map == null ? new LinkedHashMap<>() : map;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void addMissing(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = into.putIfAbsent(entry.getKey(), entry.getValue());
            if (value instanceof Map && entry.getValue() instanceof Map) {
                addMissing((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
            }
        }
    }
}
