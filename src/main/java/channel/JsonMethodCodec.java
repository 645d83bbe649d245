/*
 * Converts method calls and reply envelopes to and from UTF-8 JSON text using org.json. The codec
 * keeps no state, so the single INSTANCE can be shared.
 */
package channel;

import com.google.android.gms.internal.measurement.TaggedPair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * UTF-8 JSON: a call is {"method": name, "args": value}, a success envelope [value] and an error
 * envelope [message, details].
 */
public final class JsonMethodCodec implements MethodCodec {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    @Override
    public TaggedPair decodeMethodCall(ByteBuffer call) {
        try {
            // Decoding consumes the buffer from its position to its limit.
            JSONObject json = new JSONObject(StandardCharsets.UTF_8.decode(call).toString());
            // opt gives null for a missing key and JSONObject.NULL for an explicit null, and both
            // become a null argument; for example {"method":"open"} decodes to method open with
            // null arguments.
            Object arguments = json.opt("args");
            return new TaggedPair(json.getString("method"), arguments == JSONObject.NULL ? null : arguments);
        } catch (JSONException e) {
            // A malformed body or a missing method string surfaces as IllegalArgumentException,
            // with the JSONException kept as its cause.
            throw new IllegalArgumentException("Invalid method call", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // JSONObject.wrap turns maps, collections and arrays into JSON values, and null into JSON
        // null, so a null result encodes as [null].
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String message, String details) {
        return encode(new JSONArray().put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    private static ByteBuffer encode(JSONArray envelope) {
        return ByteBuffer.wrap(envelope.toString().getBytes(StandardCharsets.UTF_8));
    }
}
