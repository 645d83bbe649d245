/*
 * Receives each new data value that an observable hands on.
 */
package camera;

public interface Observer {
    void onNewData(Object value);
}
