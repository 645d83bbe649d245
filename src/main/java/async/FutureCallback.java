/*
 * Callback pair for an asynchronous result, with one method for success and one for failure.
 */
package async;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
