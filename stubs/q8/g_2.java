// Stands in for kotlin's Lambda base class (shrunk name).
package q8;

public abstract class g_2 {
    public final int arity;

    public g_2(int arity) {
        this.arity = arity;
    }
}
