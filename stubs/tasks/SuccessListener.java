// Stand-in for the gms-tasks success listener.
package tasks;

public interface SuccessListener {
    void onSucceeded(Object value);
}
