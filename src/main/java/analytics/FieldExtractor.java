/*
 * Function returning a UserPropertyHolder's value; any other input throws ClassCastException.
 */
package analytics;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    public FieldExtractor() {
    }

    @Override
    public final Object apply(Object t) {
        return ((UserPropertyHolder) t).value;
    }
}
