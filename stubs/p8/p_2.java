// Stands in for kotlin's Function2 (shrunk name).
package p8;

public interface p_2 {
    Object f(Object first, Object second);
}
