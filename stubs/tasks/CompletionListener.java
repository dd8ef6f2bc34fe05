// Stand-in for the gms-tasks completion listener.
package tasks;

public interface CompletionListener {
    void onCompleted(AsyncResult result);
}
