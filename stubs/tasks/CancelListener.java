// Stand-in for the gms-tasks cancel listener.
package tasks;

public interface CancelListener {
    void onCanceled();
}
