/*
 * Keeps a one-shot outcome and hands it to listeners. complete stores the outcome under the lock
 * and then calls the queued listeners, while addOnCompleteListener either queues under the same
 * lock or calls at once, so each listener runs once. continueWith builds chains by completing a
 * new task on the given executor.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completed once, with a result or an exception, by its TaskCompletionSource.
 */
public class TaskImpl extends Task {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    void complete(Object result, Exception exception) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        // Runs on the completing thread after the lock is released; the list no longer changes
        // because addOnCompleteListener stops queuing once complete is true.
        for (OnCompleteListener listener : listeners) {
            listener.onComplete(this);
        }
    }

    @Override
    public synchronized boolean isSuccessful() {
        // A task completed with setResult(null) still counts as successful; an incomplete one
        // never does.
        return complete && exception == null;
    }

    @Override
    public synchronized Object getResult() {
        return result;
    }

    /**
     * Once this task completes, the returned task is completed on the executor with what the
     * continuation gives or throws.
     */
    @Override
    public TaskImpl continueWith(Executor executor, Continuation continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        addOnCompleteListener(task -> executor.execute(() -> {
            try {
                // then receives this completed task, so it can read its result; a throw fails next
                // instead.
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next.getTask();
    }

    /**
     * A listener added once the task is complete is called at once.
     */
    @Override
    public void addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }
}
