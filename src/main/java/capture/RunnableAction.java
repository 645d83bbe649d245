/*
 * The Runnable counterpart of ObserverRunnable that undoes its observeForever registration; values
 * already queued by the wrapper still arrive unless its active flag is cleared.
 */
package capture;

import androidx.lifecycle.MutableLiveData;

import app.bridge.TaggedHolder;

import camera.ObserverWrapper;

/**
 * Tag 9: removes the wrapper from the holder's MutableLiveData.
 */
public class RunnableAction implements Runnable {
    private final TaggedHolder holder;
    private final ObserverWrapper wrapper;

    public RunnableAction(TaggedHolder holder, int tag, ObserverWrapper wrapper) {
        this.holder = holder;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        ((MutableLiveData) holder.primary).removeObserver(wrapper);
    }
}
