/*
 * Gives out configuration objects that never come back null. Four getters fall back to a new
 * default instance on each call without storing it, so changes made to such a fallback are lost.
 * Only getDefaultIntPair caches its fallback, so later calls return that same object.
 */
package app.model.config;

public class ConfigHolder {
    private GeneralConfig config;
    private ViewConfig viewConfig;
    private AppConstants appConstants;
    private IntPair intPair;
    private ConfigSettings settings;

    public GeneralConfig getDefaultConfig() {
        // When config is null, each call builds a separate GeneralConfig.
        return config != null ? config : new GeneralConfig();
    }

    public ConfigSettings getDefaultSettings() {
        return settings != null ? settings : new ConfigSettings();
    }

    public AppConstants getDefaultAppConstants() {
        return appConstants != null ? appConstants : new AppConstants();
    }

    public ViewConfig getDefaultViewConfig() {
        return viewConfig != null ? viewConfig : new ViewConfig();
    }

    public IntPair getDefaultIntPair() {
        // The default pair is created once and kept, so edits to it persist across calls.
        if (intPair == null) {
            intPair = IntPair.defaultPair();
        }
        return intPair;
    }
}
