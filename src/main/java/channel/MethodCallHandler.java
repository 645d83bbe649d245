/*
 * Handles a decoded method call and reports its outcome through the ReplyCallback.
 */
package channel;

import com.google.android.gms.internal.measurement.TaggedPair;

import embedding.ReplyCallback;

public interface MethodCallHandler {
    void onMethodCall(TaggedPair call, ReplyCallback result);
}
