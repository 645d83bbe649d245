/*
 * Bridges LiveData change events to a camera Observer through a SequentialExecutor.
 */
package camera;

import base.SequentialExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands each value on through the executor to the observer while active.
 */
public class ObserverWrapper implements androidx.lifecycle.Observer<Object> {
    /**
     * Clearing this stops delivery, and values already queued on the executor are dropped too.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);
    private final SequentialExecutor executor;
    private final Observer observer;

    public ObserverWrapper(SequentialExecutor executor, Observer observer) {
        this.executor = executor;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        // Each value is queued so the observer sees values in arrival order, one at a time.
        executor.execute(() -> {
            // Checked when the task runs, not when it is queued, so clearing active also stops
            // pending deliveries.
            if (active.get()) {
                observer.onNewData(value);
            }
        });
    }
}
