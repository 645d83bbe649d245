/*
 * A binary codec shared by plain messages and method calls. encode writes an optional envelope
 * byte and then each value through write, and read walks the same layout back, recursing into
 * lists and maps. Multi-byte numbers are written in DataOutputStream's big-endian order, which
 * matches ByteBuffer's default order on reading. The codec holds no state, so INSTANCE can be
 * shared.
 */
package channel;

import com.google.android.gms.internal.measurement.TaggedPair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each value is a type byte, then the value: null, booleans, ints, longs, doubles, strings, lists
 * and maps. A call is the method name then its arguments; an envelope starts with 0 for success or
 * 1 for an error.
 */
public final class StandardMethodCodec implements MethodCodec, MessageCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // -1 means no envelope byte, so a plain message is just the encoded value.
        return encode(-1, message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        // A null buffer decodes to null; otherwise reading starts at the buffer's position and
        // advances it.
        return message == null ? null : read(message);
    }

    @Override
    public TaggedPair decodeMethodCall(ByteBuffer call) {
        // The first value must be a string, or the cast throws ClassCastException; the arguments
        // value follows it directly.
        String method = (String) read(call);
        return new TaggedPair(method, read(call));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(0, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String message, String details) {
        // For example, error("bad", null) gives byte 1, then type 6, the length 3 as four bytes
        // and the three UTF-8 bytes, then type 0.
        return encode(1, message, details);
    }

    private static ByteBuffer encode(int envelope, Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Only envelope values 0 and 1 reach this write, and ByteArrayOutputStream.write keeps
        // only the low byte.
        if (envelope >= 0) {
            bytes.write(envelope);
        }
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            for (Object value : values) {
                write(out, value);
            }
        } catch (IOException e) {
            // Writing into a ByteArrayOutputStream does not throw IOException, so this wrapping
            // only satisfies the checked signature of write.
            throw new UncheckedIOException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        // Each value starts with a one-byte type tag: 0 null, 1 true, 2 false, 3 int, 4 long, 5
        // double, 6 string, 7 list, 8 map.
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            // For example, Integer 5 encodes as the five bytes 03 00 00 00 05.
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.write(4);
            out.writeLong((Long) value);
        } else if (value instanceof Double) {
            out.write(5);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            // The length is the UTF-8 byte count, not the char count, so "é" writes length 2.
            byte[] utf8 = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.write(6);
            out.writeInt(utf8.length);
            out.write(utf8);
        } else if (value instanceof List) {
            out.write(7);
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.write(8);
            out.writeInt(((Map<?, ?>) value).size());
            // Entries follow the map's iteration order, each written as key then value.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static Object read(ByteBuffer in) {
        // A buffer that ends early makes ByteBuffer throw BufferUnderflowException instead of the
        // corruption error below.
        byte type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                // Reads use the buffer's byte order, which must be big-endian to match what
                // DataOutputStream wrote.
                return in.getInt();
            case 4:
                return in.getLong();
            case 5:
                return in.getDouble();
            case 6: {
                // A negative length makes array creation throw NegativeArraySizeException.
                byte[] utf8 = new byte[in.getInt()];
                in.get(utf8);
                return new String(utf8, StandardCharsets.UTF_8);
            }
            case 7: {
                int size = in.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case 8: {
                int size = in.getInt();
                // LinkedHashMap keeps the encoded entry order; a repeated key keeps its first
                // position and takes the later value.
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the key is read before the value.
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                // Any tag outside 0 to 8 lands here; for example, a leading byte 9.
                throw new IllegalArgumentException("Message corrupted: type " + type);
        }
    }
}
