// Stand-in for the measurement config flag constants.
package analytics;

public final class ConfigConstants {
    public static final ConfigKey REFERRER_EXPIRY = new ConfigKey("referrer_expiry", 7L * 24 * 3600 * 1000);
    public static final ConfigKey TRIGGER_URI_MAX_AGE = new ConfigKey("trigger_uri_max_age", 30L * 24 * 3600 * 1000);
    public static final ConfigKey REGISTER_TRIGGER_URIS = new ConfigKey("register_trigger_uris", Boolean.FALSE);
    public static final ConfigKey EVENT_EXPIRY = new ConfigKey("event_expiry", 28L * 24 * 3600 * 1000);
    public static final ConfigKey UPLOAD_INTERVAL = new ConfigKey("upload_interval", 3600L * 1000);
}
