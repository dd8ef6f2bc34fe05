// Stand-in for the gms-tasks failure listener.
package tasks;

public interface FailureListener {
    void onFailed(Exception error);
}
