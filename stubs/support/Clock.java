// Stand-in for the measurement clock; callers read System and SystemClock themselves after its null check.
package support;

public final class Clock {
}
