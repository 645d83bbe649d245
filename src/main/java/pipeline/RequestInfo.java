/*
 * Holds an untyped callbacks object, null until assigned.
 */
package pipeline;

public class RequestInfo {
    public Object callbacks;
}
