/*
 * Source of camera data: observers are registered with an executor, and fetchData returns a
 * PendingResult.
 */
package camera;

import future.PendingResult;

import java.util.concurrent.Executor;

public interface Observable {
    void addObserver(Executor executor, Observer observer);

    void removeObserver(Observer observer);

    PendingResult fetchData();
}
