// Stand-in for the measurement DMA consent settings value, serialized as "source:settings".
package analytics;

public final class ConsentSettings {
    /** Consent source; a lower number takes precedence, 100 is unset. */
    public final int source;
    public final String serialized;

    private ConsentSettings(int source, String serialized) {
        this.source = source;
        this.serialized = serialized;
    }

    public static ConsentSettings parse(String serialized) {
        try {
            return new ConsentSettings(Integer.parseInt(serialized.substring(0, serialized.indexOf(':'))), serialized);
        } catch (RuntimeException e) {
            return new ConsentSettings(100, null);
        }
    }

    @Override
    public String toString() {
        return serialized;
    }
}
