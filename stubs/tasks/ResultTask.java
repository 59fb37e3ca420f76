// Stand-in for a Tasks API task: completes once with a result or a failure and then tells its listeners.
package tasks;

import android.app.Activity;

import com.google.android.gms.common.api.Status;

import api.RemoteApiException;
import j3.b_2;

import java.util.ArrayList;

public class ResultTask {
    /** Success listeners; notifyListeners runs them once the task is complete. */
    public final ArrayList<SuccessListenerEntry> listenerQueue = new ArrayList<>();
    private final ArrayList<b_2> completeListeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /**
     * Completing twice overwrites here; a Tasks API task throws on a second completion.
     */
    public void setResult(Object result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        onComplete();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        onComplete();
    }

    /** Whether the task is complete with a result. */
    public synchronized boolean f() {
        return complete && exception == null;
    }

    /** A failure is thrown as a RemoteApiException. */
    public synchronized Object getResult() {
        if (!complete)
            throw new IllegalStateException("Task is not yet complete");
        if (exception instanceof RemoteApiException)
            throw (RemoteApiException) exception;
        if (exception != null) {
            RemoteApiException failure = new RemoteApiException(new Status(exception.toString(), 8));
            failure.initCause(exception);
            throw failure;
        }
        return result;
    }

    /** Runs each queued entry once if the task is complete; otherwise completion runs them. */
    public void notifyListeners() {
        ArrayList<SuccessListenerEntry> entries;
        synchronized (this) {
            if (!complete)
                return;
            entries = new ArrayList<>(listenerQueue);
            listenerQueue.clear();
        }
        for (SuccessListenerEntry entry : entries)
            entry.onComplete(this);
    }

    /** The listener's g(this) runs on the main thread once the task is complete, also if it already is. */
    public void addListener(Activity activity, b_2 listener) {
        synchronized (this) {
            if (!complete) {
                completeListeners.add(listener);
                return;
            }
        }
        MainExecutors.MAIN.execute(() -> listener.g(this));
    }

    private void onComplete() {
        ArrayList<b_2> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(completeListeners);
            completeListeners.clear();
        }
        for (b_2 listener : waiting)
            MainExecutors.MAIN.execute(() -> listener.g(this));
        notifyListeners();
    }
}
