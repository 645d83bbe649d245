/*
 * Owns a queue that runs deferred actions one after another as a chain of tasks.
 */
package installation;

import engine.DeferredAction;

import tasks.TaskCompletionSource;
import tasks.TaskImpl;

import java.util.concurrent.ForkJoinPool;

public class IdService {
    public final Queue queue = new Queue();

    /**
     * Runs each action after those chained before it, off the caller's thread.
     */
    public static final class Queue {
        private TaskImpl last;

        Queue() {
            TaskCompletionSource start = new TaskCompletionSource();
            // Seeded with a task already completed with null, so the first chained action can run
            // at once.
            start.setResult(null);
            last = start.getTask();
        }

        public synchronized TaskImpl chain(DeferredAction action) {
            // Each continuation waits for the previous task and runs on the common ForkJoinPool;
            // the lock keeps two callers from chaining onto the same task.
            last = last.continueWith(ForkJoinPool.commonPool(), action);
            return last;
        }
    }
}
