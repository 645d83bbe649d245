package capture;

import androidx.lifecycle.C_2;

import app.bridge.TaggedHolder;

import concurrent.Completer;

import core.Executors;

/**
 * Tag 2: completes the completer, on the main thread, with the current value of the holder's C_2.
 */
public class FutureResolver {
    private final TaggedHolder holder;

    public FutureResolver(int tag, TaggedHolder holder) {
        this.holder = holder;
    }

    public void attachCompleter(Completer completer) {
        Executors.mainThread().execute(() -> completer.set(((C_2) holder.primary).getValue()));
    }
}
