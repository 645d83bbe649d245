/*
 * A Continuation that passes the previous task's result through unchanged.
 */
package cloudmsg;

import tasks.Continuation;
import tasks.Task;

public enum ResultContinuation implements Continuation {
    INSTANCE;

    @Override
    public Object then(Task task) {
        return task.getResult();
    }
}
