/*
 * Decodes method calls and encodes their outcomes as success or error envelopes; the JSON and
 * standard codecs implement it.
 */
package channel;

import com.google.android.gms.internal.measurement.TaggedPair;

import java.nio.ByteBuffer;

public interface MethodCodec {
    TaggedPair decodeMethodCall(ByteBuffer call);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String message, String details);
}
