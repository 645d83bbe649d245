package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A live value: each observer gets the value that is set, and the current one when it is added.
 */
public class C_2 {
    private final List<Consumer<Object>> observers = new CopyOnWriteArrayList<>();
    private Object value;
    private boolean isSet;

    public void addObserver(Consumer<Object> observer) {
        observers.add(observer);
        if (isSet) {
            observer.accept(value);
        }
    }

    public void removeObserver(Consumer<Object> observer) {
        observers.remove(observer);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
        this.isSet = true;
        for (Consumer<Object> observer : observers) {
            observer.accept(value);
        }
    }
}
