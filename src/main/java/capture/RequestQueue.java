/*
 * Holds one mutable, untyped current element, null until assigned.
 */
package capture;

public class RequestQueue {
    public Object current;
}
