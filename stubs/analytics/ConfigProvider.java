// Stand-in for the measurement config provider: per-app overrides of config flags (null for none).
package analytics;

public interface ConfigProvider {
    Object get(String appId, ConfigKey key);
}
