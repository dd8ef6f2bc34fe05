// Stands in for kotlin's Unit.
package units;

public enum Unit {
    INSTANCE
}
