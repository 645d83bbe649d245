/*
 * Serializes tasks over a delegate executor. Tasks wait in a queue, and a single drain loop,
 * submitted to the delegate, runs them.
 */
package base;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one at a time, in order, on the delegate.
 */
public class SequentialExecutor implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /**
     * True from the moment a drain is handed to the delegate until drain finds the queue empty;
     * guarded by this object's lock.
     */
    private boolean running;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(task);
        // Only the first submission while idle starts a drain, so two tasks never run at once.
        if (!running) {
            running = true;
            delegate.execute(this::drain);
        }
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (this) {
                task = tasks.poll();
                if (task == null) {
                    running = false;
                    return;
                }
            }
            // Runs outside the lock so that a task can submit more work, which this same loop then
            // picks up.
            task.run();
        }
    }
}
