/*
 * An Executor that runs each task at once on the calling thread.
 */
package cloudmsg;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
