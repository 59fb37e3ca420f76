// Stand-in for a queued success listener of a Tasks API task, with the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

public class SuccessListenerEntry {
    private final Executor executor;
    private final SuccessListener listener;

    public SuccessListenerEntry(Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** On success the listener gets the result on the executor; a failure is not passed on. */
    public void onComplete(ResultTask task) {
        if (!task.f())
            return;
        final Object result = task.getResult();
        executor.execute(() -> listener.onSuccess(result));
    }
}
