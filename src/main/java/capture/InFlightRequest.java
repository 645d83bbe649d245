/*
 * An empty type with no state or behavior.
 */
package capture;

public class InFlightRequest {
}
