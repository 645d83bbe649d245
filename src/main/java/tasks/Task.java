/*
 * An abstract asynchronous result offering success and result queries, continuations run on an
 * executor, and completion listeners.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Task continueWith(Executor executor, Continuation continuation);

    public abstract void addOnCompleteListener(OnCompleteListener listener);
}
