// Stand-in for the gms-tasks continuation listener: runs its continuation on a completed result into its own result.
package tasks;

public final class ContinuationTask implements SuccessListener, FailureListener, CancelListener {
    public final Continuation continuation;
    public final ResultImpl result = new ResultImpl();

    public ContinuationTask(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSucceeded(Object value) {
        result.setValue(value);
    }

    @Override
    public void onFailed(Exception error) {
        result.setError(error);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
