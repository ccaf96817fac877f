// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    /**
     * Unlike Bukkit's load methods, this stub reads the file and defaults at construction.
     */
    public FileConfiguration(Path file, InputStream defaultsStream) throws IOException {
        if (Files.exists(file)) {
            flatten("", new Yaml().load(Files.readString(file)), values);
        }
        try (defaultsStream) {
            flatten("", new Yaml().load(defaultsStream), defaults);
        }
    }

    public String getString(String path) {
        Object value = values.getOrDefault(path, defaults.get(path));
        return value == null ? null : value.toString();
    }

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions(this);
    }

    void copyDefaults() {
        defaults.forEach(values::putIfAbsent);
    }

    /**
     * Keeps flat dotted keys, not Bukkit's nested sections.
     */
    private static void flatten(String prefix, Map<?, ?> map, Map<String, Object> into) {
        if (map != null) {
            map.forEach((key, value) -> {
                if (value instanceof Map) {
                    flatten(prefix + key + ".", (Map<?, ?>) value, into);
                } else {
                    into.put(prefix + key, value);
                }
            });
        }
    }
}
