package camera;

import androidx.lifecycle.C_2;

import app.bridge.TaggedHolder;

/**
 * Replaces the previous wrapper, if any, with the new one on the holder's C_2.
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
        C_2 liveValue = (C_2) holder.primary;
        if (previous != null) {
            liveValue.removeObserver(previous);
        }
        liveValue.addObserver(wrapper);
    }
}
