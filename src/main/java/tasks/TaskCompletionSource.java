/*
 * Owns a single TaskImpl and completes it once, with either a result or an exception.
 */
package tasks;

public class TaskCompletionSource {
    private final TaskImpl task = new TaskImpl();

    public TaskImpl getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
