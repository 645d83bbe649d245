/*
 * Maps a successful result to a new TaskImpl.
 */
package tasks;

public interface SuccessContinuation {
    TaskImpl continueWithResult(Object result);
}
