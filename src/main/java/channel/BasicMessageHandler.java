/*
 * Handles a decoded message and answers through the given TaggedPair's reply method.
 */
package channel;

import com.google.android.gms.internal.measurement.TaggedPair;

public interface BasicMessageHandler {
    void handleMessage(Object message, TaggedPair reply);
}
