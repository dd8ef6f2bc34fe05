// Stand-in for the gms-tasks continuation: makes the next value or result from a completed result.
package tasks;

public interface Continuation {
    Object then(AsyncResult result) throws Exception;
}
