/*
 * The write side of a PendingResult: set completes it with a value and setException with a
 * failure, and calls after the first completion have no effect.
 */
package concurrent;

import future.PendingResult;

public class Completer {
    private final PendingResult result;

    public Completer(PendingResult result) {
        this.result = result;
    }

    public void set(Object value) {
        result.complete(value);
    }

    public void setException(Throwable throwable) {
        result.completeExceptionally(throwable);
    }
}
