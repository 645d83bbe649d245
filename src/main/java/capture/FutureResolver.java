/*
 * Used by Helpers.futureOf to turn a live data value into a PendingResult.
 */
package capture;

import androidx.lifecycle.MutableLiveData;

import app.bridge.TaggedHolder;

import concurrent.Completer;

import core.Executors;

/**
 * Tag 2: completes the completer, on the main thread, with the holder's current live data value.
 */
public class FutureResolver {
    private final TaggedHolder holder;

    public FutureResolver(int tag, TaggedHolder holder) {
        this.holder = holder;
    }

    public void attachCompleter(Completer completer) {
        // getValue runs only when the main looper reaches this task, so the completer gets null if
        // no value was ever set.
        Executors.mainThread().execute(() -> completer.set(((MutableLiveData) holder.primary).getValue()));
    }
}
