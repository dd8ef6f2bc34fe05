// Stands in for kotlin's Function1 under a second shrunk name.
package x8;

public interface o_2 extends p8.l_2 {
}
