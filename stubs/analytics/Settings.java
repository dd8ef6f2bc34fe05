// Stand-in for the measurement config component: flag values, overridden by its provider.
package analytics;

public final class Settings {
    public ConfigProvider provider;

    private Object value(String appId, ConfigKey key) {
        return key.get(provider == null ? null : provider.get(appId, key));
    }

    public long getLong(String appId, ConfigKey key) {
        return (Long) value(appId, key);
    }

    public boolean isEnabled(String appId, ConfigKey key) {
        return (Boolean) value(appId, key);
    }
}
