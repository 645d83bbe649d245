/*
 * A checked exception for capture failures, carrying a message and a cause.
 */
package core;

public class CaptureException extends Exception {
    public CaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
