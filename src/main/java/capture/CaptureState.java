/*
 * A single mutable flag recording whether a capture was aborted.
 */
package capture;

public class CaptureState {
    public boolean aborted;
}
