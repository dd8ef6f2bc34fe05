// Stand-in for the measurement user-property value holder.
package analytics;

public final class UserPropertyHolder {
    public final Object value;

    public UserPropertyHolder(Object value) {
        this.value = value;
    }
}
