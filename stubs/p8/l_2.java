// Stands in for kotlin's Function1 (shrunk name).
package p8;

public interface l_2 {
    Object g(Object arg);
}
