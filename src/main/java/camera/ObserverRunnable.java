/*
 * A Runnable that moves observation of a MutableLiveData from one ObserverWrapper to another.
 */
package camera;

import androidx.lifecycle.MutableLiveData;

import app.bridge.TaggedHolder;

/**
 * Replaces the previous wrapper, if any, with the new one on the holder's MutableLiveData.
 */
public class ObserverRunnable implements Runnable {
    private final TaggedHolder holder;
    private final ObserverWrapper previous;
    private final ObserverWrapper wrapper;

    public ObserverRunnable(TaggedHolder holder, ObserverWrapper previous, ObserverWrapper wrapper, int tag) {
        this.holder = holder;
        this.previous = previous;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // The holder's primary slot must hold a MutableLiveData, or this cast throws
        // ClassCastException.
        MutableLiveData liveValue = (MutableLiveData) holder.primary;
        // previous is null on first registration; removing it first means the old wrapper gets no
        // further values.
        if (previous != null) {
            liveValue.removeObserver(previous);
        }
        // observeForever keeps the wrapper registered, regardless of any lifecycle, until it is
        // removed; LiveData requires these calls on the main thread.
        liveValue.observeForever(wrapper);
    }
}
