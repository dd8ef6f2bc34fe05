// Stands in for kotlin's Function2 as a suspend lambda implements it (receiver, completion).
package functions;

public interface SuspendBlock {
    Object invoke(Object receiver, Object completion);
}
