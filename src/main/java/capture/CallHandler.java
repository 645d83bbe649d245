/*
 * A method call handler that forwards each call to a handler looked up in the holder at the moment
 * the call arrives.
 */
package capture;

import app.bridge.TaggedHolder;

import channel.MethodCallHandler;

import com.google.android.gms.internal.measurement.TaggedPair;

import embedding.ReplyCallback;

/**
 * Passes each call on to the MethodCallHandler in the holder's secondary slot, and answers
 * notImplemented while there is none.
 */
public class CallHandler implements MethodCallHandler {
    private final TaggedHolder holder;

    public CallHandler(int tag, TaggedHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onMethodCall(TaggedPair call, ReplyCallback result) {
        // Read on every call, so a handler placed in the holder later takes effect at once; the
        // cast fails if the slot holds any other type.
        MethodCallHandler handler = (MethodCallHandler) holder.secondary;
        if (handler == null) {
            // notImplemented responds with null bytes instead of an envelope.
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
