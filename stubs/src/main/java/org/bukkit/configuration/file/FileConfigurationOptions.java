// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private final FileConfiguration configuration;

    FileConfigurationOptions(FileConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * This copies the defaults at once; Bukkit's copyDefaults only sets a flag, which false
     * clears.
     */
    public FileConfigurationOptions copyDefaults(boolean value) {
        if (value) {
            configuration.copyDefaults();
        }
        return this;
    }
}
