package channel;

import com.google.android.gms.internal.measurement.O1_2;

import java.nio.ByteBuffer;

public interface MethodCodec {
    O1_2 decodeMethodCall(ByteBuffer call);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String message, String details);
}
