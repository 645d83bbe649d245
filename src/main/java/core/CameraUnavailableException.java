/*
 * A checked exception wrapping the failure that made a camera unavailable.
 */
package core;

public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(Throwable cause) {
        super(cause);
    }
}
