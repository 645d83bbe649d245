/*
 * Pairs a request with a semaphore; both fields are public and start null.
 */
package capture;

import pipeline.RequestInfo;

import java.util.concurrent.Semaphore;

public class RequestRunner {
    public RequestInfo request;
    public Semaphore tracker;
}
