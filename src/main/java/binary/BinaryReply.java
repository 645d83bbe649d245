/*
 * Receives the encoded reply bytes for a message; ReplyCallback and DartExecutor pass null when
 * nothing answers.
 */
package binary;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void respond(ByteBuffer reply);
}
